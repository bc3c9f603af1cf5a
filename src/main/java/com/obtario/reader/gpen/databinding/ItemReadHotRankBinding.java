/*
 * Gives typed access to the item_read_hot_rank layout: an image, four text views and the root
 * ConstraintLayout, which bind exposes both through getRoot and as the itemReadHotRankRoot field.
 * Either inflate overload passes the new view to bind, and bind can also wrap a view inflated
 * elsewhere. It looks up the children in a fixed order and returns an instance only when all are
 * non-null; a missing child stops the search and raises a NullPointerException carrying that
 * child's resource name.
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

public final class ItemReadHotRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the cast root rather than by id.
   */
  @NonNull
  public final ConstraintLayout itemReadHotRankRoot;

  @NonNull
  public final ImageView ivComicImage;

  @NonNull
  public final TextView tvComicReadCount;

  @NonNull
  public final TextView tvComicTag;

  @NonNull
  public final TextView tvComicTitle;

  @NonNull
  public final TextView tvRankNum;

  private ItemReadHotRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemReadHotRankRoot, @NonNull ImageView ivComicImage,
      @NonNull TextView tvComicReadCount, @NonNull TextView tvComicTag,
      @NonNull TextView tvComicTitle, @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.itemReadHotRankRoot = itemReadHotRankRoot;
    this.ivComicImage = ivComicImage;
    this.tvComicReadCount = tvComicReadCount;
    this.tvComicTag = tvComicTag;
    this.tvComicTitle = tvComicTitle;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadHotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; a true attachToParent relies on the addView below and so on a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_read_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadHotRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any child is searched.
      ConstraintLayout itemReadHotRankRoot = (ConstraintLayout) rootView;

      id = R.id.iv_comic_image;
      ImageView ivComicImage = ViewBindings.findChildViewById(rootView, id);
      if (ivComicImage == null) {
        break missingId;
      }

      id = R.id.tv_comic_read_count;
      TextView tvComicReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvComicReadCount == null) {
        break missingId;
      }

      id = R.id.tv_comic_tag;
      TextView tvComicTag = ViewBindings.findChildViewById(rootView, id);
      if (tvComicTag == null) {
        break missingId;
      }

      id = R.id.tv_comic_title;
      TextView tvComicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComicTitle == null) {
        break missingId;
      }

      // Last check: reaching it means the image and the three other texts were all found.
      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      return new ItemReadHotRankBinding((ConstraintLayout) rootView, itemReadHotRankRoot,
          ivComicImage, tvComicReadCount, tvComicTag, tvComicTitle, tvRankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
