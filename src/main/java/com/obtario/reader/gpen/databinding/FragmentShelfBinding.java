/*
 * Binds fragment_shelf: two FrameLayouts (fl_content and fl_top), a Material TabLayout and an edit
 * text view under a ConstraintLayout root. inflate creates and optionally attaches the tree. bind
 * then checks the four IDs in order and either returns the binding or throws, naming the first
 * missing ID.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obtario.reader.gpen.R;

public final class FragmentShelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks only that these containers exist and are FrameLayouts; what is placed inside them
   * is up to callers.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flTop;

  /**
   * A Material TabLayout found by ID tl; a view of another type there throws ClassCastException in
   * bind.
   */
  @NonNull
  public final TabLayout tl;

  @NonNull
  public final TextView tvEdit;

  private FragmentShelfBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flTop, @NonNull TabLayout tl, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flTop = flTop;
    this.tl = tl;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent provides layout params, and the explicit addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShelfBinding bind(@NonNull View rootView) {
    int id;
    // The order is fl_content, fl_top, tl, tv_edit. If fl_top and tv_edit are both missing, only
    // fl_top is reported, because the block stops at the first break.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_shelf's root is not a
      // ConstraintLayout.
      return new FragmentShelfBinding((ConstraintLayout) rootView, flContent, flTop, tl, tvEdit);
    }
    // Converts the leftover id into a resource name so the NullPointerException names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
