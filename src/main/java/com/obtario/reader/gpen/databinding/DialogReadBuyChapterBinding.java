/*
 * Binds the 24 child views of the dialog_read_buy_chapter layout, whose root is a LinearLayout, to
 * typed public fields. inflate builds the tree from the layout resource, optionally adds it to a
 * parent and passes the root to bind. bind looks up each child by id in a fixed order and stops at
 * the first one not found, throwing an exception that names it. A binding therefore exists only
 * when every child is present, and its fields never change after construction. Field names come
 * from the ids by dropping underscores and capitalising the letter that follows.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.indicator.IndicatorDotView;
import com.melvitix.tools.widget.RoundTextView;
import com.melvitix.tools.widget.nestedscrolling.HorizontalSpringLayout;

/**
 * A view binding for the layout {@code dialog_read_buy_chapter.xml}.
 */
public final class DialogReadBuyChapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout only after all 24 lookups
   * succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgCouponTime;

  @NonNull
  public final TextView colon;

  @NonNull
  public final TextView colon1;

  @NonNull
  public final ImageView enter;

  /**
   * A ConstraintLayout Group, which applies its own visibility and elevation to the views it
   * references in the layout.
   */
  @NonNull
  public final Group gpCouponTime;

  @NonNull
  public final TextView hour;

  @NonNull
  public final HorizontalSpringLayout hsl0;

  @NonNull
  public final HorizontalSpringLayout hslRc;

  @NonNull
  public final IndicatorDotView indicatorView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final TextView minute;

  /**
   * bind sets no adapter on this ViewPager2, so it shows no pages until a caller supplies one.
   */
  @NonNull
  public final ViewPager2 rcVipPrivilege;

  /**
   * No adapter is set here either; items appear only after a caller attaches one.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundTextView tvAdUnlock;

  @NonNull
  public final TextView tvAutoBuy;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCouponTime;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvUnlockPrice;

  /**
   * Private, with 25 parameters, 13 of them TextView; bind is its only caller and has checked
   * every argument for null.
   */
  private DialogReadBuyChapterBinding(@NonNull LinearLayout rootView, @NonNull View bgCouponTime,
      @NonNull TextView colon, @NonNull TextView colon1, @NonNull ImageView enter,
      @NonNull Group gpCouponTime, @NonNull TextView hour, @NonNull HorizontalSpringLayout hsl0,
      @NonNull HorizontalSpringLayout hslRc, @NonNull IndicatorDotView indicatorView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTick, @NonNull TextView minute,
      @NonNull ViewPager2 rcVipPrivilege, @NonNull RecyclerView rv, @NonNull TextView second,
      @NonNull TextView title, @NonNull RoundTextView tvAdUnlock, @NonNull TextView tvAutoBuy,
      @NonNull TextView tvBalance, @NonNull TextView tvCouponTime, @NonNull TextView tvLookMore,
      @NonNull TextView tvOpen, @NonNull TextView tvUnlock, @NonNull TextView tvUnlockPrice) {
    this.rootView = rootView;
    this.bgCouponTime = bgCouponTime;
    this.colon = colon;
    this.colon1 = colon1;
    this.enter = enter;
    this.gpCouponTime = gpCouponTime;
    this.hour = hour;
    this.hsl0 = hsl0;
    this.hslRc = hslRc;
    this.indicatorView = indicatorView;
    this.ivClose = ivClose;
    this.ivTick = ivTick;
    this.minute = minute;
    this.rcVipPrivilege = rcVipPrivilege;
    this.rv = rv;
    this.second = second;
    this.title = title;
    this.tvAdUnlock = tvAdUnlock;
    this.tvAutoBuy = tvAutoBuy;
    this.tvBalance = tvBalance;
    this.tvCouponTime = tvCouponTime;
    this.tvLookMore = tvLookMore;
    this.tvOpen = tvOpen;
    this.tvUnlock = tvUnlock;
    this.tvUnlockPrice = tvUnlockPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadBuyChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReadBuyChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is added at most once, in the next step, while the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_read_buy_chapter, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadBuyChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the exception below; the only other exit is
    // the return at its end.
    missingId: {
      id = R.id.bg_coupon_time;
      View bgCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (bgCouponTime == null) {
        break missingId;
      }

      id = R.id.colon;
      TextView colon = ViewBindings.findChildViewById(rootView, id);
      if (colon == null) {
        break missingId;
      }

      // The id colon_1 becomes field colon1: the underscore is dropped, and since a digit follows,
      // nothing is capitalised.
      id = R.id.colon_1;
      TextView colon1 = ViewBindings.findChildViewById(rootView, id);
      if (colon1 == null) {
        break missingId;
      }

      id = R.id.enter;
      ImageView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      // A Group is found like any other view, so a layout without it fails bind even though it
      // draws nothing itself.
      id = R.id.gp_coupon_time;
      Group gpCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (gpCouponTime == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // hsl_0 maps to hsl0 and hsl_rc to hslRc below, so the two fields of the same type differ
      // only by their suffix.
      id = R.id.hsl_0;
      HorizontalSpringLayout hsl0 = ViewBindings.findChildViewById(rootView, id);
      if (hsl0 == null) {
        break missingId;
      }

      id = R.id.hsl_rc;
      HorizontalSpringLayout hslRc = ViewBindings.findChildViewById(rootView, id);
      if (hslRc == null) {
        break missingId;
      }

      // This id is already camelCase with no underscores, so the field keeps exactly the id's
      // name.
      id = R.id.indicatorView;
      IndicatorDotView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.rc_vip_privilege;
      ViewPager2 rcVipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (rcVipPrivilege == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ad_unlock;
      RoundTextView tvAdUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvAdUnlock == null) {
        break missingId;
      }

      id = R.id.tv_auto_buy;
      TextView tvAutoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBuy == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      TextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_price;
      TextView tvUnlockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPrice == null) {
        break missingId;
      }

      // The many TextView parameters make a swapped pair compile silently and bind the wrong
      // views, so this argument order must track the constructor's.
      return new DialogReadBuyChapterBinding((LinearLayout) rootView, bgCouponTime, colon, colon1,
          enter, gpCouponTime, hour, hsl0, hslRc, indicatorView, ivClose, ivTick, minute,
          rcVipPrivilege, rv, second, title, tvAdUnlock, tvAutoBuy, tvBalance, tvCouponTime,
          tvLookMore, tvOpen, tvUnlock, tvUnlockPrice);
    }
    // The id variable still holds the lookup that failed; getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
