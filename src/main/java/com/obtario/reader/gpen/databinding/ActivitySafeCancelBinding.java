/*
 * Gives typed access to the views of R.layout.activity_safe_cancel, whose ConstraintLayout root
 * holds two ImageViews and three TextViews. inflate creates the tree and delegates to bind. bind
 * resolves each child by ID in order and throws with the name of the first one not found.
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

public final class ActivitySafeCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Found directly by its own ID rather than through an IncludeTitleBinding, so it is a plain
   * ImageView field.
   */
  @NonNull
  public final ImageView ivIncludeTitleBack;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivitySafeCancelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivIncludeTitleBack, @NonNull TextView tvId, @NonNull TextView tvNickName,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIncludeTitleBack = ivIncludeTitleBack;
    this.tvId = tvId;
    this.tvNickName = tvNickName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and applied by hand, so the returned root is this layout even when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_safe_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeCancelBinding bind(@NonNull View rootView) {
    int id;
    // Single exit for all failures: each step stores its ID before searching, so the break leaves
    // id pointing at the view that was not found.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_include_title_back;
      ImageView ivIncludeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySafeCancelBinding((ConstraintLayout) rootView, ivAvatar,
          ivIncludeTitleBack, tvId, tvNickName, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
