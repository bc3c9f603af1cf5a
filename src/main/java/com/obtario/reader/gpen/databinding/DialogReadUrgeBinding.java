/*
 * Binds the three ID'd views of R.layout.dialog_read_urge, one ImageView and two TextViews below a
 * ConstraintLayout root, to final fields. inflate creates the tree and calls bind, which either
 * builds the binding from views found beneath the root or throws naming the first absent ID, so a
 * returned object never holds a null field.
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

public final class DialogReadUrgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivComicImage;

  @NonNull
  public final TextView tvGoToSee;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, after every view passed in was confirmed non-null.
   */
  private DialogReadUrgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComicImage, @NonNull TextView tvGoToSee, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivComicImage = ivComicImage;
    this.tvGoToSee = tvGoToSee;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadUrgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Any parent given only shapes the root's layout params during inflation; actual attaching goes
   * through addView below, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogReadUrgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_read_urge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReadUrgeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Searches go iv_comic_image, tv_go_to_see, tv_title, with id reassigned first each time, so
      // a layout lacking both the image and tv_title is reported as missing iv_comic_image.
      id = R.id.iv_comic_image;
      ImageView ivComicImage = ViewBindings.findChildViewById(rootView, id);
      if (ivComicImage == null) {
        break missingId;
      }

      id = R.id.tv_go_to_see;
      TextView tvGoToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSee == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new DialogReadUrgeBinding((ConstraintLayout) rootView, ivComicImage, tvGoToSee,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
