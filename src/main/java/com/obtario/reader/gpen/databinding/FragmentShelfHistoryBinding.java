/*
 * Binds fragment_shelf_history: a nested ConstraintLayout clBottom, a check image and label, two
 * RecyclerViews, two SpringLayouts and two plain Views. Both inflate overloads end in bind. bind
 * resolves all nine IDs in a fixed order and builds the binding only when each one exists.
 * Otherwise it throws a NullPointerException that names the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.nestedscrolling.SpringLayout;
import com.obtario.reader.gpen.R;

public final class FragmentShelfHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RecyclerView rv;

  /**
   * A second RecyclerView, found under rv_like; bind requires both it and rv.
   */
  @NonNull
  public final RecyclerView rvLike;

  @NonNull
  public final SpringLayout sl;

  /**
   * A second SpringLayout, found under sl_null alongside sl; both must exist for bind to succeed.
   */
  @NonNull
  public final SpringLayout slNull;

  @NonNull
  public final TextView tvCheck;

  /**
   * Typed as plain View, so bind accepts any widget with this ID.
   */
  @NonNull
  public final View vCheckAll;

  @NonNull
  public final View vDelete;

  /**
   * The parameter order mirrors the call in bind. rv/rvLike and sl/slNull share types, so swapping
   * either pair would compile but bind the wrong views.
   */
  private FragmentShelfHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivCheck, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvLike, @NonNull SpringLayout sl, @NonNull SpringLayout slNull,
      @NonNull TextView tvCheck, @NonNull View vCheckAll, @NonNull View vDelete) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivCheck = ivCheck;
    this.rv = rv;
    this.rvLike = rvLike;
    this.sl = sl;
    this.slNull = slNull;
    this.tvCheck = tvCheck;
    this.vCheckAll = vCheckAll;
    this.vDelete = vDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShelfHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShelfHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the parent gives layout params, and the addView below
    // attaches when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shelf_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShelfHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Nine checks run in order: cl_bottom, iv_check, rv, rv_like, sl, sl_null, tv_check,
    // v_check_all, v_delete. The first failure ends the block with id on that view.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_like;
      RecyclerView rvLike = ViewBindings.findChildViewById(rootView, id);
      if (rvLike == null) {
        break missingId;
      }

      id = R.id.sl;
      SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.sl_null;
      // Example: a layout with rv but without rv_like stops at rv_like, so sl and sl_null are
      // never searched and the message names rv_like.
      SpringLayout slNull = ViewBindings.findChildViewById(rootView, id);
      if (slNull == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.v_check_all;
      View vCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (vCheckAll == null) {
        break missingId;
      }

      id = R.id.v_delete;
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // Casts the root last; a root that is not a ConstraintLayout throws ClassCastException even
      // though all children were found.
      return new FragmentShelfHistoryBinding((ConstraintLayout) rootView, clBottom, ivCheck, rv,
          rvLike, sl, slNull, tvCheck, vCheckAll, vDelete);
    }
    // getResourceName renders the ID of the first missing view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
