/*
 * Binds the activity_leaderboard layout's fourteen required child views, among them an
 * AppBarLayout, a Toolbar, two ConstraintLayouts, two ImmersiveLayouts, two RecyclerViews and a
 * SpringLayout, to typed public fields. inflate builds the tree from the layout resource, and bind
 * walks the ids in a fixed order, storing each in id before its lookup so the failure path can
 * name it. Only a complete set reaches the private constructor, and getRoot returns the
 * ConstraintLayout the search began from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.ImmersiveLayout;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

/**
 * The fourteen public fields match the lookups in bind one to one; a view that must be bound needs
 * a field, a constructor parameter and a lookup step kept in the same order.
 */
public final class ActivityLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ConstraintLayout clBlack;

  @NonNull
  public final ImmersiveLayout fl;

  @NonNull
  public final ImmersiveLayout flBlack;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivBgTitle;

  @NonNull
  public final ImageView ivIncludeTitleBack;

  @NonNull
  public final ImageView ivIncludeTitleWhite;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvDe;

  @NonNull
  public final SpringLayout sl;

  @NonNull
  public final Toolbar tl;

  @NonNull
  public final TextView tvTitle;

  private ActivityLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abl, @NonNull ConstraintLayout cl, @NonNull ConstraintLayout clBlack,
      @NonNull ImmersiveLayout fl, @NonNull ImmersiveLayout flBlack,
      @NonNull Guideline guideLine, @NonNull ImageView ivBgTitle,
      @NonNull ImageView ivIncludeTitleBack, @NonNull ImageView ivIncludeTitleWhite,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvDe, @NonNull SpringLayout sl,
      @NonNull Toolbar tl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.abl = abl;
    this.cl = cl;
    this.clBlack = clBlack;
    this.fl = fl;
    this.flBlack = flBlack;
    this.guideLine = guideLine;
    this.ivBgTitle = ivBgTitle;
    this.ivIncludeTitleBack = ivIncludeTitleBack;
    this.ivIncludeTitleWhite = ivIncludeTitleWhite;
    this.rv = rv;
    this.rvDe = rvDe;
    this.sl = sl;
    this.tl = tl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout's own root, which is what bind
    // must receive; attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.abl;
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.cl;
      // This ConstraintLayout is a descendant found by id, a different object from the root
      // ConstraintLayout held in rootView.
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_black;
      ConstraintLayout clBlack = ViewBindings.findChildViewById(rootView, id);
      if (clBlack == null) {
        break missingId;
      }

      id = R.id.fl;
      // A view under fl that is not an ImmersiveLayout fails the generic assignment with
      // ClassCastException rather than taking the missing-id path.
      ImmersiveLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_black;
      ImmersiveLayout flBlack = ViewBindings.findChildViewById(rootView, id);
      if (flBlack == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_bg_title;
      ImageView ivBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTitle == null) {
        break missingId;
      }

      id = R.id.iv_include_title_back;
      ImageView ivIncludeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_include_title_white;
      ImageView ivIncludeTitleWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeTitleWhite == null) {
        break missingId;
      }

      id = R.id.rv;
      // rv and rv_de are separate ids and both must resolve, so a layout holding only one of the
      // lists fails at this step or the next.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_de;
      RecyclerView rvDe = ViewBindings.findChildViewById(rootView, id);
      if (rvDe == null) {
        break missingId;
      }

      id = R.id.sl;
      SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tl;
      Toolbar tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor; several neighbours share a type (cl and
      // clBlack, fl and flBlack, rv and rvDe, the three ImageViews), so a swap would still compile
      // while binding the wrong views.
      return new ActivityLeaderboardBinding((ConstraintLayout) rootView, abl, cl, clBlack, fl,
          flBlack, guideLine, ivBgTitle, ivIncludeTitleBack, ivIncludeTitleWhite, rv, rvDe, sl, tl,
          tvTitle);
    }
    // If fl_black is the first absent id, abl through fl have resolved, id was set to
    // R.id.fl_black before its lookup returned null, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
