/*
 * Inflates the item_home_vip_hor_scroll_child layout and binds its root plus eight descendants:
 * two ConstraintLayout Groups, two ImageViews and three TextViews. The root is cast and exposed as
 * cl because ViewBindings.findChildViewById looks only below it. bind then resolves the Groups
 * first and the images and texts after, stopping at the first missing ID with a
 * NullPointerException. Callers get an immutable set of non-null views.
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

public final class ItemHomeVipHorScrollChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Group helpers hold no children. Changing the visibility of groupComicContent or groupSeeMore
   * applies that visibility to every view each one references, so one call switches a whole set of
   * views.
   */
  @NonNull
  public final Group groupComicContent;

  @NonNull
  public final Group groupSeeMore;

  @NonNull
  public final ImageView ivBadgeIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeVipHorScrollChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull Group groupComicContent, @NonNull Group groupSeeMore,
      @NonNull ImageView ivBadgeIcon, @NonNull ImageView ivCover, @NonNull TextView tvSeeMore,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl = cl;
    this.groupComicContent = groupComicContent;
    this.groupSeeMore = groupSeeMore;
    this.ivBadgeIcon = ivBadgeIcon;
    this.ivCover = ivCover;
    this.tvSeeMore = tvSeeMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVipHorScrollChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVipHorScrollChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is returned. With attachToParent true, the root is
    // added to parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_vip_hor_scroll_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVipHorScrollChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl and rootView are the same object. A root of another type fails this cast with a
      // ClassCastException before any lookup.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // Both Groups are resolved first, so a layout missing group_see_more fails before any image
      // or text view is checked.
      id = R.id.group_comic_content;
      Group groupComicContent = ViewBindings.findChildViewById(rootView, id);
      if (groupComicContent == null) {
        break missingId;
      }

      id = R.id.group_see_more;
      Group groupSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (groupSeeMore == null) {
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

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeVipHorScrollChildBinding((ConstraintLayout) rootView, cl,
          groupComicContent, groupSeeMore, ivBadgeIcon, ivCover, tvSeeMore, tvSubTitle, tvTitle);
    }
    // Reached only through a break. The stored ID becomes its qualified resource name in the
    // message, for example one ending in tv_see_more when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
