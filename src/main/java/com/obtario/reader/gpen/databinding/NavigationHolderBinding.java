/*
 * Binds the navigation_holder layout to two image views, a text view and a plain View. inflate
 * creates the tree and bind resolves each child by id in a fixed order, throwing
 * NullPointerException at the first one that is absent. On success, all four fields and the root
 * are non-null and final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class NavigationHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View vBg;

  private NavigationHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNormal,
      @NonNull ImageView ivSelect, @NonNull TextView tv, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivNormal = ivNormal;
    this.ivSelect = ivSelect;
    this.tv = tv;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false still gives the root layout params
    // from the parent. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHolderBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and
    // reaches the error path after the block.
    int id;
    missingId: {
      id = R.id.iv_normal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // vBg is typed as plain View, so a view of any class that carries this id is accepted.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Only the root is cast here, so a root of any other type throws ClassCastException after
      // all lookups have passed.
      return new NavigationHolderBinding((ConstraintLayout) rootView, ivNormal, ivSelect, tv, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
