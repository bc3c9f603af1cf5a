/*
 * Binds the dialog_exit_read_collect layout to six required children under a ConstraintLayout
 * root: a constraint Group, an image, three text views and a plain View. inflate creates the tree,
 * and bind looks up each ID in order, building the binding only when all of them exist. The first
 * missing ID is reported in a NullPointerException.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class DialogExitReadCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility applies to the views the layout lists in it.
   */
  @NonNull
  public final Group groupVip;

  @NonNull
  public final ImageView ivVipEnter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvVip;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewVipBg;

  private DialogExitReadCollectBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupVip,
      @NonNull ImageView ivVipEnter, @NonNull TextView tvConfirm, @NonNull TextView tvExit,
      @NonNull TextView tvVip, @NonNull View viewVipBg) {
    this.rootView = rootView;
    this.groupVip = groupVip;
    this.ivVipEnter = ivVipEnter;
    this.tvConfirm = tvConfirm;
    this.tvExit = tvExit;
    this.tvVip = tvVip;
    this.viewVipBg = viewVipBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitReadCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitReadCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, is returned for bind.
    View root = inflater.inflate(R.layout.dialog_exit_read_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitReadCollectBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; a missing view_vip_bg, checked last, leaves id at
    // R.id.view_vip_bg for the message.
    int id;
    missingId: {
      id = R.id.group_vip;
      // The generic lookup is cast to Group at this assignment, so a different widget under this
      // ID throws ClassCastException rather than breaking out.
      Group groupVip = ViewBindings.findChildViewById(rootView, id);
      if (groupVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_enter;
      ImageView ivVipEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivVipEnter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.view_vip_bg;
      View viewVipBg = ViewBindings.findChildViewById(rootView, id);
      if (viewVipBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogExitReadCollectBinding((ConstraintLayout) rootView, groupVip, ivVipEnter,
          tvConfirm, tvExit, tvVip, viewVipBg);
    }
    // Builds the message from the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
