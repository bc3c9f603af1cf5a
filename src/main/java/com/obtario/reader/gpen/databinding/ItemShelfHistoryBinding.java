/*
 * Binds item_shelf_history, a ConstraintLayout root with a check icon, a cover image and three
 * text views. inflate inflates without attaching, optionally adds the tree to the parent, and
 * hands it to bind. bind finds each child by ID in order and throws on the first one missing.
 * After construction the fields are final, and cl and getRoot refer to one object.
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

public final class ItemShelfHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root in bind, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCover;

  /**
   * Looked up under R.id.tv_sub_titleitle in bind; a layout without that ID makes bind throw.
   */
  @NonNull
  public final TextView tvSubTitleitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind passes the root as both rootView and cl.
   */
  private ItemShelfHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivCheck, @NonNull ImageView ivCover, @NonNull TextView tvSubTitleitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivCheck = ivCheck;
    this.ivCover = ivCover;
    this.tvSubTitleitle = tvSubTitleitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the result is always the item root even when a parent is given.
    View root = inflater.inflate(R.layout.item_shelf_history, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves this block with id holding that lookup's ID and reaches the
    // throw.
    missingId: {
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Checked third, so a missing tv_sub_titleitle is reported only if iv_check and iv_cover
      // were both found.
      id = R.id.tv_sub_titleitle;
      TextView tvSubTitleitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShelfHistoryBinding((ConstraintLayout) rootView, cl, ivCheck, ivCover,
          tvSubTitleitle, tvTime, tvTitle);
    }
    // Resolves the saved ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
