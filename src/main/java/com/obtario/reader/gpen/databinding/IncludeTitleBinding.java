/*
 * Wraps the include_title layout, whose root must be a ConstraintLayout, and keeps typed
 * references to its back ImageView and title TextView. An instance comes either from inflate,
 * which inflates the layout and passes its root to bind, or from calling bind directly on a root
 * that is already inflated. bind looks up each child by id and either builds the binding or throws
 * an exception naming the first id it could not find.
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

public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIncludeTitleBack;

  @NonNull
  public final TextView tvIncludeTitle;

  private IncludeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIncludeTitleBack, @NonNull TextView tvIncludeTitle) {
    this.rootView = rootView;
    this.ivIncludeTitleBack = ivIncludeTitleBack;
    this.tvIncludeTitle = tvIncludeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching happens only on request, and if attachToParent is true with a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it on the id that came back null.
    // For example, if tv_include_title is absent, the message names that id and not the back
    // button's.
    missingId: {
      id = R.id.iv_include_title_back;
      ImageView ivIncludeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_include_title;
      TextView tvIncludeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncludeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new IncludeTitleBinding((ConstraintLayout) rootView, ivIncludeTitleBack,
          tvIncludeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
