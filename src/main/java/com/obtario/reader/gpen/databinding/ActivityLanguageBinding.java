/*
 * Binds the views of the activity_language layout, an ImmersiveLayout2, an ImageView, a
 * RecyclerView, a RoundTextView and a TextView, to typed public fields. inflate creates the view
 * tree and bind resolves these five required children by id in a fixed order, stopping at the
 * first one not found. The private constructor only stores what bind found, and getRoot hands back
 * the root ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.ImmersiveLayout2;
import com.melvitix.tools.widget.RoundTextView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImmersiveLayout2 imLy;

  @NonNull
  public final ImageView ivBackOff;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RoundTextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImmersiveLayout2 imLy, @NonNull ImageView ivBackOff, @NonNull RecyclerView rv,
      @NonNull RoundTextView tvSave, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imLy = imLy;
    this.ivBackOff = ivBackOff;
    this.rv = rv;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; the parent, when given,
    // still supplies layout params, and attaching is left to addView, which fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.im_ly;
      // Lookups search the root's children and their subtrees, not the root itself; a root that is
      // not a ViewGroup makes every lookup return null, so the first id, im_ly, is the one
      // reported.
      ImmersiveLayout2 imLy = ViewBindings.findChildViewById(rootView, id);
      if (imLy == null) {
        break missingId;
      }

      id = R.id.iv_back_off;
      ImageView ivBackOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBackOff == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RoundTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((ConstraintLayout) rootView, imLy, ivBackOff, rv, tvSave,
          tvTitle);
    }
    // id still holds the failed lookup's value; with tv_save missing, for instance, the message
    // names tv_save and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
