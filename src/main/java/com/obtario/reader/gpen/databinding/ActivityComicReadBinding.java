/*
 * Holds typed references to the views of the comic reading layout. inflate creates it and passes
 * it to bind, which finds six required views by id, binds the controller view through its own
 * binding type, and builds the holder. The first id not found ends bind with a
 * NullPointerException naming it.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.reader.lib.comic.view.ComicView;
import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.CouponFloatView;
import com.obtario.reader.gpen.mvvm.view.widget.DragFloatActionView;

public final class ActivityComicReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: the controller child is wrapped by
   * ViewReadControllerBinding.bind.
   */
  @NonNull
  public final ViewReadControllerBinding controller;

  @NonNull
  public final ComicView cv;

  @NonNull
  public final CouponFloatView floatCoupon;

  @NonNull
  public final DragFloatActionView openVip;

  @NonNull
  public final DragFloatActionView rankFloat;

  @NonNull
  public final RelativeLayout rlBannerAd;

  /**
   * Reached only through bind, which passes every view after its null check.
   */
  private ActivityComicReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewReadControllerBinding controller, @NonNull ComicView cv,
      @NonNull CouponFloatView floatCoupon, @NonNull DragFloatActionView openVip,
      @NonNull DragFloatActionView rankFloat, @NonNull RelativeLayout rlBannerAd) {
    this.rootView = rootView;
    this.controller = controller;
    this.cv = cv;
    this.floatCoupon = floatCoupon;
    this.openVip = openVip;
    this.rankFloat = rankFloat;
    this.rlBannerAd = rlBannerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComicReadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the add happens below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_comic_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComicReadBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a step breaks out the error path below reports
    // that step's id.
    missingId: {
      id = R.id.controller;
      // Found as a plain View because it is handed to ViewReadControllerBinding.bind rather than
      // stored.
      View controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }
      ViewReadControllerBinding binding_controller = ViewReadControllerBinding.bind(controller);

      id = R.id.cv;
      ComicView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.float_coupon;
      CouponFloatView floatCoupon = ViewBindings.findChildViewById(rootView, id);
      if (floatCoupon == null) {
        break missingId;
      }

      id = R.id.open_vip;
      DragFloatActionView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.rank_float;
      DragFloatActionView rankFloat = ViewBindings.findChildViewById(rootView, id);
      if (rankFloat == null) {
        break missingId;
      }

      id = R.id.rl_banner_ad;
      RelativeLayout rlBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (rlBannerAd == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a ConstraintLayout.
      return new ActivityComicReadBinding((ConstraintLayout) rootView, binding_controller, cv,
          floatCoupon, openVip, rankFloat, rlBannerAd);
    }
    // Example: without rank_float, id is R.id.rank_float and the exception message carries its
    // full resource name; rl_banner_ad is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
