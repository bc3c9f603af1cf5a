/*
 * Holds typed references to the views of the category layout, among them a SpringLayout and five
 * RecyclerViews. inflate creates the layout and passes it to bind, which finds each required view
 * by id in a fixed order. The holder is built only if all ten are present; otherwise bind throws a
 * NullPointerException naming the first missing id.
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
import com.obtario.reader.gpen.mvvm.view.widget.ImmersiveLayout;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImmersiveLayout fl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFree;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final SpringLayout sl;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: instances come only from bind, with every argument already checked non-null.
   */
  private ActivityCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImmersiveLayout fl,
      @NonNull ImageView ivBack, @NonNull RecyclerView rv, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvFree, @NonNull RecyclerView rvHot, @NonNull RecyclerView rvStatus,
      @NonNull SpringLayout sl, @NonNull TextView tvNoData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivBack = ivBack;
    this.rv = rv;
    this.rvCategory = rvCategory;
    this.rvFree = rvFree;
    this.rvHot = rvHot;
    this.rvStatus = rvStatus;
    this.sl = sl;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is typed ConstraintLayout, so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; parent, when given, only shapes its layout
    // params. attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block jumps to the error path with id still holding the view
    // that was not found.
    missingId: {
      id = R.id.fl;
      // findChildViewById searches the views under rootView; a null result means the layout has no
      // view with that id.
      ImmersiveLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_free;
      RecyclerView rvFree = ViewBindings.findChildViewById(rootView, id);
      if (rvFree == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.sl;
      // The lookup is by id only: the assignment to the declared type fails with
      // ClassCastException if a view of another type has this id.
      SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ActivityCategoryBinding((ConstraintLayout) rootView, fl, ivBack, rv, rvCategory,
          rvFree, rvHot, rvStatus, sl, tvNoData, tvTitle);
    }
    // Example: if tv_no_data is absent, id holds R.id.tv_no_data and the message ends with its
    // resource name; tv_title is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
