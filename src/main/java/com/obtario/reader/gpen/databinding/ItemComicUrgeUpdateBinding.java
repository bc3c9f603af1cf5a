/*
 * Wraps the item_comic_urge_update layout: a ConstraintLayout root holding a Lottie
 * LottieAnimationView stored as ivLike, one ImageView and two TextViews. inflate inflates the
 * layout and passes its root to bind; bind resolves the four children in order and throws an
 * exception naming the first id it cannot find. ivLike is an animation view rather than a plain
 * ImageView, so callers drive it through the LottieAnimationView API.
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

import com.airbnb.lottie.LottieAnimationView;
import com.obtario.reader.gpen.R;

public final class ItemComicUrgeUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivLike;

  @NonNull
  public final ImageView ivUrge;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvUrge;

  private ItemComicUrgeUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivLike, @NonNull ImageView ivUrge, @NonNull TextView tvLike,
      @NonNull TextView tvUrge) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivUrge = ivUrge;
    this.tvLike = tvLike;
    this.tvUrge = tvUrge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComicUrgeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicUrgeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. A true attachToParent requires a non-null parent,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.item_comic_urge_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicUrgeUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_like;
      // findChildViewById is generic, and its result type is taken from this variable. A view with
      // this id that is not a LottieAnimationView therefore throws ClassCastException at this
      // assignment instead of returning null.
      LottieAnimationView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // The order is like, urge, tv_like, tv_urge. A break at any step leaves id on that step's
      // id, so the message names exactly the view that was absent.
      id = R.id.iv_urge;
      ImageView ivUrge = ViewBindings.findChildViewById(rootView, id);
      if (ivUrge == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_urge;
      TextView tvUrge = ViewBindings.findChildViewById(rootView, id);
      if (tvUrge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemComicUrgeUpdateBinding((ConstraintLayout) rootView, ivLike, ivUrge, tvLike,
          tvUrge);
    }
    // Reached only through a break. getResourceName renders the failing id as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
