/*
 * Binds item_vip_page_rights_v2, whose ConstraintLayout root holds a RoundLayout, two
 * RecyclerViews and a text view. bind reuses the root as cl and finds the other four children by
 * ID, so cl can never cause a missing-ID error. The two lists come back as plain RecyclerView
 * references. No adapter or layout manager is set here, so whoever uses the binding must attach
 * them.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.RoundLayout;
import com.obtario.reader.gpen.R;

public final class ItemVipPageRightsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView and getRoot, since bind fills it from the cast root rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RoundLayout rlSvip;

  @NonNull
  public final RecyclerView rvRights;

  @NonNull
  public final RecyclerView rvSvipRights;

  @NonNull
  public final TextView tvTips;

  private ItemVipPageRightsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull RoundLayout rlSvip, @NonNull RecyclerView rvRights,
      @NonNull RecyclerView rvSvipRights, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cl = cl;
    this.rlSvip = rlSvip;
    this.rvRights = rvRights;
    this.rvSvipRights = rvSvipRights;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPageRightsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPageRightsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_page_rights_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPageRightsV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup, so a wrong root type fails with ClassCastException rather than
      // the missing-view NullPointerException.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.rl_svip;
      RoundLayout rlSvip = ViewBindings.findChildViewById(rootView, id);
      if (rlSvip == null) {
        break missingId;
      }

      id = R.id.rv_rights;
      RecyclerView rvRights = ViewBindings.findChildViewById(rootView, id);
      if (rvRights == null) {
        break missingId;
      }

      id = R.id.rv_svip_rights;
      RecyclerView rvSvipRights = ViewBindings.findChildViewById(rootView, id);
      if (rvSvipRights == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemVipPageRightsV2Binding((ConstraintLayout) rootView, cl, rlSvip, rvRights,
          rvSvipRights, tvTips);
    }
    // For example, a layout without rv_svip_rights passes the rl_svip and rv_rights checks, then
    // breaks with id equal to R.id.rv_svip_rights, so tv_tips is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
