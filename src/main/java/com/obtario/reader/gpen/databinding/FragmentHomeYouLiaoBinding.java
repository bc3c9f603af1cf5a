/*
 * Binds fragment_home_you_liao, whose ConstraintLayout root is exposed twice: through getRoot and
 * as fragmentYouLiaoRoot. bind takes the root itself for that field. It then searches below the
 * root for rv, sl, tv_no_data and tv_page_title, throwing on the first one that is absent.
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

import com.melvitix.tools.widget.nestedscrolling.SpringLayout;
import com.obtario.reader.gpen.R;

public final class FragmentHomeYouLiaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, set by casting rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentYouLiaoRoot;

  @NonNull
  public final RecyclerView rv;

  /**
   * A SpringLayout from com.melvitix.tools.widget.nestedscrolling; bind requires a view of exactly
   * this type under the ID sl.
   */
  @NonNull
  public final SpringLayout sl;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPageTitle;

  private FragmentHomeYouLiaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentYouLiaoRoot, @NonNull RecyclerView rv,
      @NonNull SpringLayout sl, @NonNull TextView tvNoData, @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.fragmentYouLiaoRoot = fragmentYouLiaoRoot;
    this.rv = rv;
    this.sl = sl;
    this.tvNoData = tvNoData;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeYouLiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeYouLiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the view, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_you_liao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeYouLiaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root cannot be found that way and
      // is taken by a direct cast. This cast runs before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before any missing-ID check.
      ConstraintLayout fragmentYouLiaoRoot = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sl;
      // A view with ID sl that is not a SpringLayout causes ClassCastException at this assignment.
      SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and fragmentYouLiaoRoot refer to one view.
      return new FragmentHomeYouLiaoBinding((ConstraintLayout) rootView, fragmentYouLiaoRoot, rv,
          sl, tvNoData, tvPageTitle);
    }
    // Reached only by a break; id then holds the first missing ID, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
