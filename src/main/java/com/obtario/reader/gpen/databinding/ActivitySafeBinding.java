/*
 * Gives typed access to the views of R.layout.activity_safe. Its ConstraintLayout root holds an
 * EditText, a FrameLayout, a SwitchView, a TextView and an included title. inflate builds the tree
 * and passes it to bind, which looks up the five children in a fixed order. bind either builds the
 * binding or throws a NullPointerException naming the first absent ID.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.SwitchView;
import com.obtario.reader.gpen.R;

public final class ActivitySafeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flPrivacy;

  @NonNull
  public final IncludeTitleBinding include;

  /**
   * Typed as SwitchView, so bind's assignment throws ClassCastException if the view under
   * s_privacy is of another type.
   */
  @NonNull
  public final SwitchView sPrivacy;

  @NonNull
  public final TextView tvCancel;

  private ActivitySafeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPassword,
      @NonNull FrameLayout flPrivacy, @NonNull IncludeTitleBinding include,
      @NonNull SwitchView sPrivacy, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.flPrivacy = flPrivacy;
    this.include = include;
    this.sPrivacy = sPrivacy;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root receives matching layout params; attach is forced to false
    // and done manually below.
    View root = inflater.inflate(R.layout.activity_safe, parent, false);
    // If attachToParent is true and parent is null, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run et_password, fl_privacy, include, s_privacy, tv_cancel, and a break exits with
    // id at the first missing one. For example, if only s_privacy is absent, the message names
    // s_privacy and tv_cancel is never searched.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fl_privacy;
      FrameLayout flPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (flPrivacy == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wraps the include in IncludeTitleBinding before continuing; an exception from that call
      // leaves bind directly instead of reaching the message below.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.s_privacy;
      SwitchView sPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (sPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivitySafeBinding((ConstraintLayout) rootView, etPassword, flPrivacy,
          binding_include, sPrivacy, tvCancel);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
