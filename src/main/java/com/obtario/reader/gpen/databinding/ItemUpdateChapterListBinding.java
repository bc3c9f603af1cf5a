/*
 * Binds item_update_chapter_list, whose ConstraintLayout root holds a constraint Group, three
 * ImageViews and three TextViews. inflate produces the tree without attaching, adds it to the
 * parent if asked, and passes it to bind. bind resolves seven child IDs in order and throws on the
 * first missing one. The root is exposed twice, through getRoot and through
 * clItemUpdateChapterList, and both are the same object.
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

public final class ItemUpdateChapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind; unlike the other views it is not found by ID.
   */
  @NonNull
  public final ConstraintLayout clItemUpdateChapterList;

  /**
   * A ConstraintLayout Group, which is a View in the tree and so is found by the same ID lookup as
   * the others.
   */
  @NonNull
  public final Group groupSvip;

  @NonNull
  public final ImageView ivAdvancedChapter;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSvip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; every instance comes from bind with all eight views resolved.
   */
  private ItemUpdateChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemUpdateChapterList, @NonNull Group groupSvip,
      @NonNull ImageView ivAdvancedChapter, @NonNull ImageView ivLock, @NonNull ImageView ivTips,
      @NonNull TextView tvNew, @NonNull TextView tvSvip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clItemUpdateChapterList = clItemUpdateChapterList;
    this.groupSvip = groupSvip;
    this.ivAdvancedChapter = ivAdvancedChapter;
    this.ivLock = ivLock;
    this.ivTips = ivTips;
    this.tvNew = tvNew;
    this.tvSvip = tvSvip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so the result is the item root; the parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.item_update_chapter_list, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateChapterListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root of another type fails with ClassCastException before any lookup.
      ConstraintLayout clItemUpdateChapterList = (ConstraintLayout) rootView;

      // The Group is looked up before the images and texts, so its absence is the one reported
      // even when others are missing too.
      id = R.id.group_svip;
      Group groupSvip = ViewBindings.findChildViewById(rootView, id);
      if (groupSvip == null) {
        break missingId;
      }

      // The ImageViews are checked in the order iv_advanced_chapter, iv_lock, iv_tips, ahead of
      // the texts; for example, a layout lacking iv_lock and tv_new reports iv_lock.
      id = R.id.iv_advanced_chapter;
      ImageView ivAdvancedChapter = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvancedChapter == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_svip;
      TextView tvSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvSvip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUpdateChapterListBinding((ConstraintLayout) rootView, clItemUpdateChapterList,
          groupSvip, ivAdvancedChapter, ivLock, ivTips, tvNew, tvSvip, tvTitle);
    }
    // Reached only by break; the message ends with the resource name of the ID saved in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
