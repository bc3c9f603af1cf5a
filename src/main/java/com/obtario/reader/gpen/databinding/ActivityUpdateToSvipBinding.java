/*
 * Binds the activity_update_to_svip layout: a ConstraintLayout root with an included title section
 * and four further required views. bind looks up the include as a plain View and wraps it in
 * IncludeTitleBinding before checking the rest, so the include field is a nested binding rather
 * than a view. inflate builds the tree and ends in bind, and a missing ID raises a
 * NullPointerException naming it.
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

public final class ActivityUpdateToSvipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included title layout; its own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivSvip;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpgrade;

  private ActivityUpdateToSvipBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivSvip, @NonNull TextView tvPrice,
      @NonNull TextView tvTip, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.include = include;
    this.ivSvip = ivSvip;
    this.tvPrice = tvPrice;
    this.tvTip = tvTip;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateToSvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateToSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; addView then attaches it
    // only on request.
    View root = inflater.inflate(R.layout.activity_update_to_svip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateToSvipBinding bind(@NonNull View rootView) {
    // For a missing tv_tip, id holds R.id.tv_tip at the break, and its resource name ends the
    // message.
    int id;
    missingId: {
      id = R.id.include;
      // The include's ID finds the included layout's root, so only its presence is checked here;
      // its typed children are bound by the next call.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure inside IncludeTitleBinding.bind surfaces
      // before iv_svip and the text views are checked.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_svip;
      ImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityUpdateToSvipBinding((ConstraintLayout) rootView, binding_include, ivSvip,
          tvPrice, tvTip, tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
