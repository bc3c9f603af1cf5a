/*
 * Inflates item_home_hot_leaderboard and binds a RecyclerView, a Material TabLayout and a title
 * TextView under a ConstraintLayout root. inflate always hands its result to bind. bind checks the
 * three children in order and returns the holder once all are present. A missing child triggers a
 * NullPointerException naming the first one not found.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obtario.reader.gpen.R;

public final class ItemHomeHotLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances are made only by bind after all three lookups succeed.
   */
  private ItemHomeHotLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rv, @NonNull TabLayout tl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rv = rv;
    this.tl = tl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHotLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHotLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create matching layout params; the separate addView
    // attaches the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_hot_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHotLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order rv, tl, tv_title decides which id is reported. For example, with the
      // RecyclerView present but the TabLayout absent, id is R.id.tl at the break and tv_title is
      // not searched.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's root is not a
      // ConstraintLayout.
      return new ItemHomeHotLeaderboardBinding((ConstraintLayout) rootView, rv, tl, tvTitle);
    }
    // Converts the last attempted id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
