/*
 * Inflates item_home_hot_grid_child and binds its ConstraintLayout root, which is also exposed as
 * homeHotGridChildRoot, plus four required children. bind checks a badge ImageView, a cover
 * ImageView and two TextViews in a fixed order. It builds the holder only if none is missing. The
 * first absent view ends the search with a NullPointerException naming its resource.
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

public final class ItemHomeHotGridChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes one cast root for both; changing it
   * through either reference affects the other.
   */
  @NonNull
  public final ConstraintLayout homeHotGridChildRoot;

  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once every lookup has returned a view.
   */
  private ItemHomeHotGridChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeHotGridChildRoot, @NonNull ImageView ivBadgeIcon,
      @NonNull ImageView ivCover, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.homeHotGridChildRoot = homeHotGridChildRoot;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivCover = ivCover;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotGridChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotGridChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout params; the addView below attaches it, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_home_hot_grid_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotGridChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // even when every child exists.
      ConstraintLayout homeHotGridChildRoot = (ConstraintLayout) rootView;

      // Each lookup first stores its id. For example, if both ImageViews are found but
      // tv_sub_title is missing, the break leaves id as R.id.tv_sub_title, and tv_title is never
      // checked.
      id = R.id.iv_badge_icon;
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeHotGridChildBinding((ConstraintLayout) rootView, homeHotGridChildRoot,
          ivBadgeIcon, ivCover, tvSubTitle, tvTitle);
    }
    // getResourceName expands the stored integer id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
