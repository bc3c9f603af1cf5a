/*
 * Binds item_signin: a ConstraintLayout root with a gold icon, a gold-number text, a week text and
 * a plain View named vBg. inflate builds the tree and passes it to bind. bind checks four child
 * IDs in order and either constructs the binding or throws an exception naming the first absent
 * ID.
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

public final class ItemSigninBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root cast to ConstraintLayout, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivGold;

  @NonNull
  public final TextView tvGoldNum;

  @NonNull
  public final TextView tvWeek;

  /**
   * Typed as View, so any view class under R.id.v_bg is accepted without a cast failure.
   */
  @NonNull
  public final View vBg;

  /**
   * Only bind constructs instances, once all four lookups have returned views.
   */
  private ItemSigninBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivGold, @NonNull TextView tvGoldNum, @NonNull TextView tvWeek,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivGold = ivGold;
    this.tvGoldNum = tvGoldNum;
    this.tvWeek = tvWeek;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is returned because attach is false; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSigninBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Any other root type gives ClassCastException before the lookups.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.iv_gold;
      ImageView ivGold = ViewBindings.findChildViewById(rootView, id);
      if (ivGold == null) {
        break missingId;
      }

      id = R.id.tv_gold_num;
      TextView tvGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Last lookup: if only v_bg is missing, the message names it after the three earlier views
      // were found.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemSigninBinding((ConstraintLayout) rootView, cl, ivGold, tvGoldNum, tvWeek, vBg);
    }
    // id holds the failed lookup's ID here; its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
