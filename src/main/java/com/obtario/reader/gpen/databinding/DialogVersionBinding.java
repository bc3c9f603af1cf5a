/*
 * Binds dialog_version: a ConstraintLayout holding four Groups, a ProgressView and eight text
 * views. bind looks up all thirteen children in a fixed order and builds the binding only when
 * each one exists; the constructor just stores them. Because every child is required, a layout
 * that drops any of these IDs makes bind throw instead of returning a partly filled binding.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.ProgressView;
import com.obtario.reader.gpen.R;

public final class DialogVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copy;

  /**
   * Group is the ConstraintLayout helper that sets visibility for the views it references, so
   * these four fields let callers switch whole sets of views together.
   */
  @NonNull
  public final Group gDownloaded;

  @NonNull
  public final Group gForceUpdate;

  @NonNull
  public final Group gPromptUpdate;

  @NonNull
  public final Group gUpdating;

  /**
   * bind checks that a view with ID pv exists and that it is a ProgressView; any other type fails
   * with ClassCastException at the lookup.
   */
  @NonNull
  public final ProgressView pv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNotUpgrade;

  @NonNull
  public final TextView tvNowUpgrade;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * The parameter order must match the call at the end of bind. Swapping two TextView arguments
   * would still compile but would bind the wrong views.
   */
  private DialogVersionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copy,
      @NonNull Group gDownloaded, @NonNull Group gForceUpdate, @NonNull Group gPromptUpdate,
      @NonNull Group gUpdating, @NonNull ProgressView pv, @NonNull TextView tvContent,
      @NonNull TextView tvNotUpgrade, @NonNull TextView tvNowUpgrade, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleSub, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.copy = copy;
    this.gDownloaded = gDownloaded;
    this.gForceUpdate = gForceUpdate;
    this.gPromptUpdate = gPromptUpdate;
    this.gUpdating = gUpdating;
    this.pv = pv;
    this.tvContent = tvContent;
    this.tvNotUpgrade = tvNotUpgrade;
    this.tvNowUpgrade = tvNowUpgrade;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen checks run in the order copy, g_downloaded, g_force_update, g_prompt_update,
    // g_updating, pv, then the text views. The first missing ID stops the block; for example, a
    // layout lacking both pv and tv_title reports only pv.
    missingId: {
      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.g_downloaded;
      Group gDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (gDownloaded == null) {
        break missingId;
      }

      id = R.id.g_force_update;
      Group gForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (gForceUpdate == null) {
        break missingId;
      }

      id = R.id.g_prompt_update;
      Group gPromptUpdate = ViewBindings.findChildViewById(rootView, id);
      if (gPromptUpdate == null) {
        break missingId;
      }

      id = R.id.g_updating;
      Group gUpdating = ViewBindings.findChildViewById(rootView, id);
      if (gUpdating == null) {
        break missingId;
      }

      id = R.id.pv;
      // findChildViewById infers ProgressView from this assignment, so a view of another type with
      // this ID throws ClassCastException here rather than the missing-ID message.
      ProgressView pv = ViewBindings.findChildViewById(rootView, id);
      if (pv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_upgrade;
      TextView tvNotUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNotUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_now_upgrade;
      TextView tvNowUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNowUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Casts the root only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogVersionBinding((ConstraintLayout) rootView, copy, gDownloaded, gForceUpdate,
          gPromptUpdate, gUpdating, pv, tvContent, tvNotUpgrade, tvNowUpgrade, tvProgress, tvTitle,
          tvTitleSub, tvUpgrade);
    }
    // getResourceName turns the ID of the first missing view into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
