/*
 * Gives typed access to the views of R.layout.activity_search. Its ConstraintLayout root holds two
 * ConstraintLayouts, an EditText, a constraint Group, two ImageViews, three RecyclerViews, two
 * SpringLayouts, a TagLayout and two TextViews. inflate builds the tree and passes it to bind,
 * which checks fourteen child IDs one after another. bind constructs the binding only when all are
 * present. The first absent ID ends the search and is reported by name in a NullPointerException;
 * otherwise callers read the public final fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.nestedscrolling.SpringLayout;
import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.tag.TagLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNull;

  @NonNull
  public final ConstraintLayout clSearchHistory;

  @NonNull
  public final EditText etSearch;

  /**
   * A constraint Group is a View in the tree, so the same child lookup by ID returns it.
   */
  @NonNull
  public final Group groupDefult;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvNull;

  @NonNull
  public final SpringLayout sl;

  @NonNull
  public final SpringLayout slHot;

  @NonNull
  public final TagLayout tag;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNull, @NonNull ConstraintLayout clSearchHistory,
      @NonNull EditText etSearch, @NonNull Group groupDefult, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivDeleteHistory, @NonNull RecyclerView rv, @NonNull RecyclerView rvHot,
      @NonNull RecyclerView rvNull, @NonNull SpringLayout sl, @NonNull SpringLayout slHot,
      @NonNull TagLayout tag, @NonNull TextView tvCancel, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.clNull = clNull;
    this.clSearchHistory = clSearchHistory;
    this.etSearch = etSearch;
    this.groupDefult = groupDefult;
    this.ivClearSearch = ivClearSearch;
    this.ivDeleteHistory = ivDeleteHistory;
    this.rv = rv;
    this.rvHot = rvHot;
    this.rvNull = rvNull;
    this.sl = sl;
    this.slHot = slHot;
    this.tag = tag;
    this.tvCancel = tvCancel;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in order from cl_null through tv_history; on a break, id holds the first ID not
    // found.
    missingId: {
      id = R.id.cl_null;
      ConstraintLayout clNull = ViewBindings.findChildViewById(rootView, id);
      if (clNull == null) {
        break missingId;
      }

      id = R.id.cl_search_history;
      ConstraintLayout clSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistory == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_defult;
      Group groupDefult = ViewBindings.findChildViewById(rootView, id);
      if (groupDefult == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      // rv, rv_hot and rv_null are separate lookups, and each must exist even though all three are
      // RecyclerViews.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_hot;
      RecyclerView rvHot = ViewBindings.findChildViewById(rootView, id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.rv_null;
      RecyclerView rvNull = ViewBindings.findChildViewById(rootView, id);
      if (rvNull == null) {
        break missingId;
      }

      id = R.id.sl;
      SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.sl_hot;
      SpringLayout slHot = ViewBindings.findChildViewById(rootView, id);
      if (slHot == null) {
        break missingId;
      }

      id = R.id.tag;
      TagLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type (three RecyclerViews, two
      // SpringLayouts, two ConstraintLayouts), so swapping two of them would still compile. They
      // must stay in constructor order.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clNull, clSearchHistory,
          etSearch, groupDefult, ivClearSearch, ivDeleteHistory, rv, rvHot, rvNull, sl, slHot, tag,
          tvCancel, tvHistory);
    }
    // For example, a layout missing only tv_history passes the thirteen earlier checks and reports
    // tv_history's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not as a resource or custom exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
