/*
 * Holds typed references to four ID'd views of R.layout.dialog_subtitle_one_button under a
 * FrameLayout root: a NestedScrollView and three TextViews. inflate builds the tree and calls
 * bind, which resolves each view once and passes them to the private constructor; the references
 * never change afterwards, and getRoot hands back the top view for display.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class DialogSubtitleOneButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * svSubTitle and tvSubTitle are found independently, so nothing here checks that one sits inside
   * the other.
   */
  @NonNull
  public final NestedScrollView svSubTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvSubTitle;

  private DialogSubtitleOneButtonBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView svSubTitle, @NonNull TextView title, @NonNull TextView tvLeft,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.svSubTitle = svSubTitle;
    this.title = title;
    this.tvLeft = tvLeft;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout attributes have nothing to build params from, and the view
   * stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static DialogSubtitleOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_subtitle_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleOneButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every search so the error path knows which one failed; since title
      // is searched before tv_left, a layout missing both reports title.
      id = R.id.sv_sub_title;
      NestedScrollView svSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (svSubTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Reached only after all four searches returned views; a root that is not a FrameLayout
      // fails this cast.
      return new DialogSubtitleOneButtonBinding((FrameLayout) rootView, svSubTitle, title, tvLeft,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
