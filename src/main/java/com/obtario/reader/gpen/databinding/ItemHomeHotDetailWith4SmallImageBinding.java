/*
 * Inflates item_home_hot_detail_with_4_small_image and binds seven required children under a
 * ConstraintLayout root: a Group, two ImageViews, a RecyclerView and three TextViews. inflate
 * always delegates to bind, which looks the children up one by one in a fixed order. Each failed
 * lookup jumps straight to a single throw, so one exception message covers every missing case. A
 * holder is returned only when all seven views exist.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class ItemHomeHotDetailWith4SmallImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupMainComic;

  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMainComicDesc;

  @NonNull
  public final TextView tvMainComicName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so each instance has passed all seven lookups in bind.
   */
  private ItemHomeHotDetailWith4SmallImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMainComic, @NonNull ImageView ivBadgeIcon, @NonNull ImageView ivCover,
      @NonNull RecyclerView rv, @NonNull TextView tvMainComicDesc,
      @NonNull TextView tvMainComicName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupMainComic = groupMainComic;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivCover = ivCover;
    this.rv = rv;
    this.tvMainComicDesc = tvMainComicDesc;
    this.tvMainComicName = tvMainComicName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotDetailWith4SmallImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotDetailWith4SmallImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create layout params; the addView call below does
    // the attaching and fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_hot_detail_with_4_small_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotDetailWith4SmallImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Group is required like the ordinary views, so a layout without it throws before any
      // image, list or text view is searched.
      id = R.id.group_main_comic;
      Group groupMainComic = ViewBindings.findChildViewById(rootView, id);
      if (groupMainComic == null) {
        break missingId;
      }

      id = R.id.iv_badge_icon;
      ImageView ivBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // id tracks the lookup in progress. For example, if the first four lookups succeed and
      // tv_main_comic_desc is missing, id holds that id at the break, the name and title are never
      // searched, and the message names tv_main_comic_desc.
      id = R.id.tv_main_comic_desc;
      TextView tvMainComicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMainComicDesc == null) {
        break missingId;
      }

      id = R.id.tv_main_comic_name;
      TextView tvMainComicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainComicName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast here assumes a ConstraintLayout root; a different root type throws
      // ClassCastException at this point, not the missing-view exception.
      return new ItemHomeHotDetailWith4SmallImageBinding((ConstraintLayout) rootView,
          groupMainComic, ivBadgeIcon, ivCover, rv, tvMainComicDesc, tvMainComicName, tvTitle);
    }
    // Turns the last attempted id into its full resource name, for example of the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
