/*
 * Binds the view_coupon_float layout to two image views, a RoundLayout from the shared tools
 * widgets and a text view. inflate turns the layout into a view tree, and bind resolves every
 * child by id before it builds the holder. A binding is therefore either complete or not created
 * at all.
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

import com.melvitix.tools.widget.RoundLayout;
import com.obtario.reader.gpen.R;

public final class ViewCouponFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundLayout rlTime;

  @NonNull
  public final TextView tvTime;

  private ViewCouponFloatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivClose, @NonNull RoundLayout rlTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivClose = ivClose;
    this.rlTime = rlTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout params, but attachToRoot is false.
    // Attaching happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_coupon_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_time;
      // The generic lookup takes its type from the assignment, so a view with this id that is not
      // a RoundLayout throws ClassCastException instead of reaching the missing-view path.
      RoundLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewCouponFloatBinding((ConstraintLayout) rootView, iv, ivClose, rlTime, tvTime);
    }
    // This point is reached only by a break, with id naming the first absent child in the order
    // iv, iv_close, rl_time, tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
