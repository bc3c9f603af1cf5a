/*
 * Holds direct references to the views of the item_read_vip_commodity layout, so callers can set
 * prices, titles and the check icon without repeated lookups. Both inflate overloads build the
 * view tree from that layout and hand it to bind. bind resolves eight child IDs in a fixed order
 * and only then calls the private constructor. Callers may also call bind on a tree they inflated
 * themselves. A binding never changes after construction, and its root and cl fields point to the
 * same ConstraintLayout.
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

public final class ItemReadVipCommodityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object it puts in cl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind casts the root itself to fill this field, so it is identical to the
   * result of getRoot.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivIsCheck;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView purchasePercentage;

  @NonNull
  public final TextView svipItemTitle;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSvipSuggestions;

  /**
   * Private so that instances only come from bind, which checks that every argument was found
   * before any field is set.
   */
  private ItemReadVipCommodityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView ivIsCheck, @NonNull TextView originalPrice,
      @NonNull TextView priceUnit, @NonNull TextView purchasePercentage,
      @NonNull TextView svipItemTitle, @NonNull TextView tvOff, @NonNull TextView tvPrice,
      @NonNull TextView tvSvipSuggestions) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivIsCheck = ivIsCheck;
    this.originalPrice = originalPrice;
    this.priceUnit = priceUnit;
    this.purchasePercentage = purchasePercentage;
    this.svipItemTitle = svipItemTitle;
    this.tvOff = tvOff;
    this.tvPrice = tvPrice;
    this.tvSvipSuggestions = tvSvipSuggestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadVipCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadVipCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so inflate returns the layout's own root
    // rather than the parent, while the parent still supplies layout params; addView below does
    // the attaching, so bind always receives the item root.
    View root = inflater.inflate(R.layout.item_read_vip_commodity, parent, false);
    // attachToParent true requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadVipCommodityBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; when a lookup fails, the break leaves it holding that ID for
    // the error message.
    int id;
    // Every break leaves this labeled block and falls through to the throw below; only the path
    // where every view is found reaches the return.
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any child
      // lookup.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // Lookups run in this order, so if several views are missing only the first is reported; for
      // example, with both tv_off and tv_price missing, the message names tv_off.
      id = R.id.iv_is_check;
      ImageView ivIsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCheck == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.purchase_percentage;
      TextView purchasePercentage = ViewBindings.findChildViewById(rootView, id);
      if (purchasePercentage == null) {
        break missingId;
      }

      id = R.id.svip_item_title;
      TextView svipItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (svipItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_svip_suggestions;
      TextView tvSvipSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipSuggestions == null) {
        break missingId;
      }

      return new ItemReadVipCommodityBinding((ConstraintLayout) rootView, cl, ivIsCheck,
          originalPrice, priceUnit, purchasePercentage, svipItemTitle, tvOff, tvPrice,
          tvSvipSuggestions);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with the
    // resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
