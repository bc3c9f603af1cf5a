/*
 * Binds the fragment_home_novel layout: inflate creates the view tree, and bind looks up ten child
 * views by id, then passes them with the root to the private constructor. One field,
 * fragmentHomeUpdateRoot, is not looked up at all but is the root itself, so it and getRoot return
 * the same ConstraintLayout.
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

import com.airbnb.lottie.LottieAnimationView;
import com.obtario.reader.gpen.R;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

public final class FragmentHomeNovelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSvipTip;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup, so
   * it can never be missing.
   */
  @NonNull
  public final ConstraintLayout fragmentHomeUpdateRoot;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final LottieAnimationView ivNoData;

  @NonNull
  public final ImageView ivSvipArrow;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SpringLayout sl;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSvipTitle;

  /**
   * Private; instances come only from bind, once every lookup has returned non-null.
   */
  private FragmentHomeNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSvipTip, @NonNull ConstraintLayout fragmentHomeUpdateRoot,
      @NonNull Group groupNoData, @NonNull ImageView ivBg, @NonNull ImageView ivBook,
      @NonNull LottieAnimationView ivNoData, @NonNull ImageView ivSvipArrow,
      @NonNull RecyclerView rv, @NonNull SpringLayout sl, @NonNull TextView tvNoData,
      @NonNull TextView tvSvipTitle) {
    this.rootView = rootView;
    this.clSvipTip = clSvipTip;
    this.fragmentHomeUpdateRoot = fragmentHomeUpdateRoot;
    this.groupNoData = groupNoData;
    this.ivBg = ivBg;
    this.ivBook = ivBook;
    this.ivNoData = ivNoData;
    this.ivSvipArrow = ivSvipArrow;
    this.rv = rv;
    this.sl = sl;
    this.tvNoData = tvNoData;
    this.tvSvipTitle = tvSvipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_home_novel, parent, false);
    // parent must be non-null whenever attachToParent is true; the view is added before bind runs,
    // so it stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id, or with ClassCastException if
   * rootView is not a ConstraintLayout or a found view has another type.
   */
  @NonNull
  public static FragmentHomeNovelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the id that was not found.
      id = R.id.cl_svip_tip;
      ConstraintLayout clSvipTip = ViewBindings.findChildViewById(rootView, id);
      if (clSvipTip == null) {
        break missingId;
      }

      // This cast runs after the cl_svip_tip lookup: a root of the wrong type with cl_svip_tip
      // missing reports the missing id, while a wrong type with cl_svip_tip present throws
      // ClassCastException here.
      ConstraintLayout fragmentHomeUpdateRoot = (ConstraintLayout) rootView;

      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_book;
      ImageView ivBook = ViewBindings.findChildViewById(rootView, id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      LottieAnimationView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_svip_arrow;
      ImageView ivSvipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipArrow == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sl;
      SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_svip_title;
      TextView tvSvipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTitle == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held as fragmentHomeUpdateRoot.
      return new FragmentHomeNovelBinding((ConstraintLayout) rootView, clSvipTip,
          fragmentHomeUpdateRoot, groupNoData, ivBg, ivBook, ivNoData, ivSvipArrow, rv, sl, tvNoData,
          tvSvipTitle);
    }
    // getResourceName gives the full package:id/entry name; for example, a missing tv_no_data
    // yields a message ending in id/tv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
