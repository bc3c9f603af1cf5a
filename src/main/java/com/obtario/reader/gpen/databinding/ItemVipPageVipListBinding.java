/*
 * Binds item_vip_page_vip_list, a ConstraintLayout root holding a RecyclerView and a title text
 * view. bind looks them up in that order after inflate builds the tree.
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

import com.obtario.reader.gpen.R;

public final class ItemVipPageVipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Returned without an adapter or layout manager; this class only finds the view.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView vipTitle;

  private ItemVipPageVipListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPageVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPageVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_page_vip_list, parent, false);
    if (attachToParent) {
      // Inflation ran with attach set to false, so the root is added exactly once. Passing true
      // with a null parent reaches this line and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPageVipListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException, but only after both lookups have succeeded.
      return new ItemVipPageVipListBinding((ConstraintLayout) rootView, rv, vipTitle);
    }
    // If both rv and vip_title are missing, the message names rv, the first ID checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
