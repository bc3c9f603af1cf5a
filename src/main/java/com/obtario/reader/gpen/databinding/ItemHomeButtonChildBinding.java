/*
 * Wraps the item_home_button_child layout: a ConstraintLayout root, also exposed as cl, holding an
 * ImageView iv0 and a TextView tv0. inflate inflates the layout and delegates to bind, which also
 * accepts an existing root. bind checks the root's type, then looks up iv0 and tv0 in that order,
 * throwing an exception that names the first id it cannot find.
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

public final class ItemHomeButtonChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView iv0;

  @NonNull
  public final TextView tv0;

  private ItemHomeButtonChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView iv0, @NonNull TextView tv0) {
    this.rootView = rootView;
    this.cl = cl;
    this.iv0 = iv0;
    this.tv0 = tv0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeButtonChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeButtonChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params. The root is attached by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_button_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeButtonChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl is the root itself, cast. A root that is not a ConstraintLayout fails here with
      // ClassCastException before either lookup runs.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // If iv0 is absent, the block exits with id on R.id.iv0, tv0 is never looked up, and the
      // message names iv0.
      id = R.id.iv0;
      ImageView iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      return new ItemHomeButtonChildBinding((ConstraintLayout) rootView, cl, iv0, tv0);
    }
    // id holds the failing id, and getResourceName renders it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
