/*
 * Gives typed access to the views of R.layout.activity_setting. Its ConstraintLayout root holds
 * two ImageViews, a RelativeLayout, a SwitchView and eleven TextViews. inflate builds the tree and
 * passes it to bind, which checks fifteen child IDs in a fixed order and builds the binding only
 * if all are found. A missing ID stops the checks and is reported by resource name in a
 * NullPointerException, and a root of another type fails the ConstraintLayout cast. Callers read
 * the public final fields, which never change.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.SwitchView;
import com.obtario.reader.gpen.R;

/**
 * All fifteen view fields plus the root are assigned once in the constructor; none is null on an
 * instance returned by bind.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackOff;

  /**
   * Declared as RelativeLayout, so bind's assignment throws ClassCastException if the view under
   * rl_user is another container type.
   */
  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final SwitchView sSwitch;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvChangeLanguage;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNotLogin;

  @NonNull
  public final TextView tvSafe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and bind is the only caller; eleven of the parameters are TextViews, so a swapped
   * argument would not be caught at compile time.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBackOff, @NonNull RelativeLayout rlUser, @NonNull SwitchView sSwitch,
      @NonNull TextView tvAbout, @NonNull TextView tvCacheSize, @NonNull TextView tvChangeLanguage,
      @NonNull TextView tvClearCache, @NonNull TextView tvCurrentLanguage, @NonNull TextView tvId,
      @NonNull TextView tvLogout, @NonNull TextView tvNickName, @NonNull TextView tvNotLogin,
      @NonNull TextView tvSafe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBackOff = ivBackOff;
    this.rlUser = rlUser;
    this.sSwitch = sSwitch;
    this.tvAbout = tvAbout;
    this.tvCacheSize = tvCacheSize;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvClearCache = tvClearCache;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvNickName = tvNickName;
    this.tvNotLogin = tvNotLogin;
    this.tvSafe = tvSafe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the explicit addView below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, bind throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Single failure exit: every step writes its ID into id before the search, so a break leaves
    // the failing ID for the message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back_off;
      ImageView ivBackOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBackOff == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.s_switch;
      SwitchView sSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sSwitch == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      TextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_current_language;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_not_login;
      TextView tvNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvSafe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order mirrors the constructor, and the root is cast to ConstraintLayout here.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivAvatar, ivBackOff, rlUser,
          sSwitch, tvAbout, tvCacheSize, tvChangeLanguage, tvClearCache, tvCurrentLanguage, tvId,
          tvLogout, tvNickName, tvNotLogin, tvSafe, tvTitle);
    }
    // For example, if tv_logout is missing, iv_avatar through tv_nick_name were found,
    // tv_not_login onward were never searched, and the message carries tv_logout's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing view, though getResourceName above can
    // itself throw Resources.NotFoundException if the resources do not know the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
