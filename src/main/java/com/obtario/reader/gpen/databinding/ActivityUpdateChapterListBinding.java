/*
 * Binds the activity_update_chapter_list layout, whose root is a CoordinatorLayout, to twelve
 * typed child views of several widget types. inflate builds the tree and hands its root to bind,
 * which checks each ID in a fixed order and constructs the binding only when all twelve exist. The
 * fields are final and public, so callers read the views straight off the binding, while the root
 * stays private behind getRoot. The first missing ID is reported in a NullPointerException.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obtario.reader.gpen.R;

public final class ActivityUpdateChapterListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clAdvancedChaptersTips;

  @NonNull
  public final ConstraintLayout clCollapse;

  @NonNull
  public final ConstraintLayout clSvip;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvChapterList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSvipTitle;

  @NonNull
  public final TextView tvVipCollapse;

  /**
   * Typed only as View, so callers get the base View API and the lookup accepts any widget class
   * under this ID.
   */
  @NonNull
  public final View vDivider;

  /**
   * Takes the views in the same order bind finds them, so any reordering of parameters here must
   * be matched at the call in bind.
   */
  private ActivityUpdateChapterListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clAdvancedChaptersTips, @NonNull ConstraintLayout clCollapse,
      @NonNull ConstraintLayout clSvip, @NonNull ConstraintLayout clVip,
      @NonNull CollapsingToolbarLayout ctl, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
      @NonNull RecyclerView rvChapterList, @NonNull Toolbar toolbar, @NonNull TextView tvSvipTitle,
      @NonNull TextView tvVipCollapse, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clAdvancedChaptersTips = clAdvancedChaptersTips;
    this.clCollapse = clCollapse;
    this.clSvip = clSvip;
    this.clVip = clVip;
    this.ctl = ctl;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.rvChapterList = rvChapterList;
    this.toolbar = toolbar;
    this.tvSvipTitle = tvSvipTitle;
    this.tvVipCollapse = tvVipCollapse;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the CoordinatorLayout root rather than the
    // parent; the parent, if attachToParent asks for it, gets the root through addView below.
    View root = inflater.inflate(R.layout.activity_update_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateChapterListBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the exception below always names the view whose
    // lookup broke out of the block.
    int id;
    // Twelve lookups run in sequence, and the first null one jumps past the return to the throw.
    missingId: {
      id = R.id.cl_advanced_chapters_tips;
      ConstraintLayout clAdvancedChaptersTips = ViewBindings.findChildViewById(rootView, id);
      if (clAdvancedChaptersTips == null) {
        break missingId;
      }

      id = R.id.cl_collapse;
      ConstraintLayout clCollapse = ViewBindings.findChildViewById(rootView, id);
      if (clCollapse == null) {
        break missingId;
      }

      id = R.id.cl_svip;
      ConstraintLayout clSvip = ViewBindings.findChildViewById(rootView, id);
      if (clSvip == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.ctl;
      // The declared type sets the generic return of findChildViewById, so a view of another class
      // under this ID fails with ClassCastException at this assignment rather than returning null.
      CollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rv_chapter_list;
      RecyclerView rvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_svip_title;
      TextView tvSvipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_collapse;
      TextView tvVipCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCollapse == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // As a plain View, this lookup succeeds for whatever widget carries this ID.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout.
      return new ActivityUpdateChapterListBinding((CoordinatorLayout) rootView,
          clAdvancedChaptersTips, clCollapse, clSvip, clVip, ctl, ivBack, ivImage, rvChapterList,
          toolbar, tvSvipTitle, tvVipCollapse, vDivider);
    }
    // For a missing toolbar, id still holds R.id.toolbar and the message ends with the package
    // name followed by :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
