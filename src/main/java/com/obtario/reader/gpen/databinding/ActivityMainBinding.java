/*
 * Binds the activity_main layout: seven children found by id, a RecyclerView, a FrameLayout, a
 * CouponFloatView, an ImageView, an OpenBookView, a DragFloatActionView and a plain View, plus the
 * root ConstraintLayout exposed a second time as rl. inflate builds the tree and bind resolves the
 * ids in order, throwing on the first missing one, before the private constructor stores them.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.CouponFloatView;
import com.obtario.reader.gpen.mvvm.view.widget.DragFloatActionView;
import com.obtario.reader.gpen.mvvm.view.widget.OpenBookView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cbn;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final CouponFloatView floatCoupon;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final OpenBookView obv;

  @NonNull
  public final DragFloatActionView openVip;

  /**
   * rl is the same object as rootView and what getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final View vMask;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView cbn,
      @NonNull FrameLayout fl, @NonNull CouponFloatView floatCoupon, @NonNull ImageView ivTemp,
      @NonNull OpenBookView obv, @NonNull DragFloatActionView openVip,
      @NonNull ConstraintLayout rl, @NonNull View vMask) {
    this.rootView = rootView;
    this.cbn = cbn;
    this.fl = fl;
    this.floatCoupon = floatCoupon;
    this.ivTemp = ivTemp;
    this.obv = obv;
    this.openVip = openVip;
    this.rl = rl;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root, which bind needs; the flag is
    // honoured afterwards by addView on the parent, so the parent must not be null then.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cbn;
      // cbn is typed RecyclerView, so the view under that id must be one or the assignment throws
      // ClassCastException.
      RecyclerView cbn = ViewBindings.findChildViewById(rootView, id);
      if (cbn == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.float_coupon;
      CouponFloatView floatCoupon = ViewBindings.findChildViewById(rootView, id);
      if (floatCoupon == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.obv;
      OpenBookView obv = ViewBindings.findChildViewById(rootView, id);
      if (obv == null) {
        break missingId;
      }

      id = R.id.open_vip;
      DragFloatActionView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      // rl needs no lookup, so id is not updated and this step cannot take the missing-id path;
      // the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rl = (ConstraintLayout) rootView;

      id = R.id.v_mask;
      // v_mask is the last lookup; a missing mask is reported only when all six earlier ids
      // resolved.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, cbn, fl, floatCoupon, ivTemp, obv,
          openVip, rl, vMask);
    }
    // With float_coupon absent, cbn and fl are found, id equals R.id.float_coupon, and the
    // exception names that resource; iv_temp through v_mask are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
