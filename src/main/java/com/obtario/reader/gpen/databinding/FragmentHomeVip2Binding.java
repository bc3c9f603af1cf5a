/*
 * Binds the fragment_home_vip_2 layout to an object holding its root ConstraintLayout and the two
 * children with ids rv and sl; inflate builds the tree, and bind performs the lookups and the
 * construction.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

public final class FragmentHomeVip2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SpringLayout sl;

  private FragmentHomeVip2Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
      @NonNull SpringLayout sl) {
    this.rootView = rootView;
    this.rv = rv;
    this.sl = sl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned and handed to bind; a non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_vip_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rv is looked up first, then sl; the first one absent stops the search and is reported by name
   * in a NullPointerException.
   */
  @NonNull
  public static FragmentHomeVip2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new FragmentHomeVip2Binding((ConstraintLayout) rootView, rv, sl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
