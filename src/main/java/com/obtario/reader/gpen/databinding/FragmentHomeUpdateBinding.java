/*
 * Binds the fragment_home_update layout: inflate builds the view tree, and bind finds five
 * children by id and passes them, the root and a second reference to the root to the private
 * constructor. fragmentHomeUpdateRoot and getRoot therefore return the same ConstraintLayout.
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

import com.obtario.reader.gpen.R;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

public final class FragmentHomeUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id; bind sets it to the root view itself, so it is always present once a
   * binding exists.
   */
  @NonNull
  public final ConstraintLayout fragmentHomeUpdateRoot;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SpringLayout sl;

  @NonNull
  public final TextView tvNoData;

  private FragmentHomeUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentHomeUpdateRoot, @NonNull Group groupNoData,
      @NonNull ImageView ivNoData, @NonNull RecyclerView rv, @NonNull SpringLayout sl,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.fragmentHomeUpdateRoot = fragmentHomeUpdateRoot;
    this.groupNoData = groupNoData;
    this.ivNoData = ivNoData;
    this.rv = rv;
    this.sl = sl;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind casts; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_update, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then; the view is
      // attached before bind and stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first of the five ids not found, or with
   * ClassCastException if a found view or the root has another type.
   */
  @NonNull
  public static FragmentHomeUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here before any missing id can be reported.
      ConstraintLayout fragmentHomeUpdateRoot = (ConstraintLayout) rootView;

      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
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

      return new FragmentHomeUpdateBinding((ConstraintLayout) rootView, fragmentHomeUpdateRoot,
          groupNoData, ivNoData, rv, sl, tvNoData);
    }
    // Example: if iv_no_data is absent, id still holds R.id.iv_no_data, and the message ends with
    // id/iv_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
