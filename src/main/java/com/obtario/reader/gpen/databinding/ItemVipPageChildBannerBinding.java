/*
 * Binds item_vip_page_child_banner, resolving seven children by ID under a ConstraintLayout root:
 * a background View, three images and three text views. They are stored in final public fields.
 * inflate and bind share one path, so whether the caller inflates fresh or binds an existing row,
 * every field is non-null on return or the call throws. Lookups run in field order, which decides
 * which ID the error names when several are missing.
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

public final class ItemVipPageChildBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class under the bg ID is accepted.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLeaveTag;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTag;

  private ItemVipPageChildBannerBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLeaveTag, @NonNull ImageView ivTag,
      @NonNull TextView tvContent, @NonNull TextView tvNickName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivAvatar = ivAvatar;
    this.ivLeaveTag = ivLeaveTag;
    this.ivTag = ivTag;
    this.tvContent = tvContent;
    this.tvNickName = tvNickName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPageChildBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPageChildBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so bind always receives the layout's own root.
    // When the inflater attaches directly, it returns the parent instead, and bind would get the
    // wrong view.
    View root = inflater.inflate(R.layout.item_vip_page_child_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPageChildBannerBinding bind(@NonNull View rootView) {
    int id;
    // All lookups sit inside this labeled block, so the success path returns from within it and
    // the block can only be left through a break.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_leave_tag;
      ImageView ivLeaveTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaveTag == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemVipPageChildBannerBinding((ConstraintLayout) rootView, bg, ivAvatar,
          ivLeaveTag, ivTag, tvContent, tvNickName, tvTag);
    }
    // If both iv_tag and tv_content are missing, only iv_tag is reported, because its check runs
    // first and stops the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
