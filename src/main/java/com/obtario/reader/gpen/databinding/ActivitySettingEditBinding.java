/*
 * Binds the activity_setting_edit layout to typed references. inflate creates the view tree and
 * passes its root to bind, which looks up nine required child views by ID and gives them, with the
 * root, to the private constructor. Every field is final and set once, so a binding is a fixed
 * snapshot of one inflated tree. A missing child stops bind with a NullPointerException naming
 * that ID, and a root that is not a ConstraintLayout fails the cast in bind.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class ActivitySettingEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView ivIncludeTitleBack;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView sex;

  @NonNull
  public final ImageView sexEnter;

  @NonNull
  public final TextView tvIdInfo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSexInfo;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the arguments are
   * not checked again here.
   */
  private ActivitySettingEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull EditText etNickName, @NonNull ImageView ivIncludeTitleBack, @NonNull TextView right,
      @NonNull TextView sex, @NonNull ImageView sexEnter, @NonNull TextView tvIdInfo,
      @NonNull TextView tvNum, @NonNull TextView tvSexInfo) {
    this.rootView = rootView;
    this.et = et;
    this.etNickName = etNickName;
    this.ivIncludeTitleBack = ivIncludeTitleBack;
    this.right = right;
    this.sex = sex;
    this.sexEnter = sexEnter;
    this.tvIdInfo = tvIdInfo;
    this.tvNum = tvNum;
    this.tvSexInfo = tvSexInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned tree is detached and the caller must add getRoot
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, because LayoutInflater
    // then returns the layout's own root rather than the parent, and bind needs that root. The
    // parent is still passed so the root gets layout params for it, and the add is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_setting_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the first view that was not
    // found; the order of the lookups decides which ID is reported when several are missing.
    int id;
    // Any null lookup breaks out of this block to the throw below, and only a complete set of
    // views reaches the return.
    missingId: {
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.iv_include_title_back;
      ImageView ivIncludeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeTitleBack == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_enter;
      ImageView sexEnter = ViewBindings.findChildViewById(rootView, id);
      if (sexEnter == null) {
        break missingId;
      }

      id = R.id.tv_id_info;
      TextView tvIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdInfo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_sex_info;
      TextView tvSexInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSexInfo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySettingEditBinding((ConstraintLayout) rootView, et, etNickName,
          ivIncludeTitleBack, right, sex, sexEnter, tvIdInfo, tvNum, tvSexInfo);
    }
    // getResourceName gives the full package:type/entry name, so if et_nick_name is absent the
    // message ends with the app package followed by :id/et_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
