/*
 * Collects the six ID'd views of R.layout.dialog_teenager, a plain View, two ImageViews and three
 * TextViews below a FrameLayout root, into final fields. Each inflate path builds the tree and
 * defers to bind, which looks up every view beneath the root and constructs the binding only when
 * all six are present, otherwise throwing with the missing ID's name. After that the object simply
 * holds the references; it adds no listeners and changes no view.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class DialogTeenagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bg is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvOpenTeenager;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private DialogTeenagerBinding(@NonNull FrameLayout rootView, @NonNull View bg,
      @NonNull ImageView iv, @NonNull ImageView ivEnter, @NonNull TextView tv,
      @NonNull TextView tvKnow, @NonNull TextView tvOpenTeenager) {
    this.rootView = rootView;
    this.bg = bg;
    this.iv = iv;
    this.ivEnter = ivEnter;
    this.tv = tv;
    this.tvKnow = tvKnow;
    this.tvOpenTeenager = tvOpenTeenager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root get parent-specific layout params while the
    // attach step stays under the flag below.
    View root = inflater.inflate(R.layout.dialog_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run bg, iv, iv_enter, tv, tv_know, tv_open_teenager; if tv and tv_know are both
      // missing, tv is named because the break happens at its check.
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_open_teenager;
      TextView tvOpenTeenager = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTeenager == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; other root types throw a ClassCastException at this
      // cast.
      return new DialogTeenagerBinding((FrameLayout) rootView, bg, iv, ivEnter, tv, tvKnow,
          tvOpenTeenager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
