/*
 * Binds dialog_time_limited_upgrade_vip: a close image, a RecyclerView and two text views under a
 * ConstraintLayout root. Both inflate overloads funnel into bind. bind resolves the four children
 * in a fixed order and either returns a fully populated binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class DialogTimeLimitedUpgradeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and, once bind has returned, non-null; all of them point into the
   * same tree as getRoot.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSvipRights;

  @NonNull
  public final TextView tvPriceNeedTitle;

  @NonNull
  public final TextView tvUpgradeBtn;

  private DialogTimeLimitedUpgradeVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvSvipRights,
      @NonNull TextView tvPriceNeedTitle, @NonNull TextView tvUpgradeBtn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSvipRights = rvSvipRights;
    this.tvPriceNeedTitle = tvPriceNeedTitle;
    this.tvUpgradeBtn = tvUpgradeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogTimeLimitedUpgradeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeLimitedUpgradeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; attaching happens only on the next line.
    View root = inflater.inflate(R.layout.dialog_time_limited_upgrade_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeLimitedUpgradeVipBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for the error: checks run iv_close, rv_svip_rights,
    // tv_price_need_title, tv_upgrade_btn, and the first failure stops the rest. If both
    // tv_price_need_title and tv_upgrade_btn are absent, only tv_price_need_title is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_svip_rights;
      RecyclerView rvSvipRights = ViewBindings.findChildViewById(rootView, id);
      if (rvSvipRights == null) {
        break missingId;
      }

      id = R.id.tv_price_need_title;
      TextView tvPriceNeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceNeedTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_btn;
      TextView tvUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeBtn == null) {
        break missingId;
      }

      return new DialogTimeLimitedUpgradeVipBinding((ConstraintLayout) rootView, ivClose,
          rvSvipRights, tvPriceNeedTitle, tvUpgradeBtn);
    }
    // Runs only after a break; on success the return inside the block skips it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
