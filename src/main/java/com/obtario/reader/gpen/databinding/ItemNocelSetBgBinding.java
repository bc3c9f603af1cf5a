/*
 * Wraps the item_nocel_set_bg layout, whose root ConstraintLayout holds one RoundTextView. The
 * root appears both as rootView and as the public cl field, which bind sets to the same object.
 * Each inflate path ends in bind, which requires tv_item to exist below the root and otherwise
 * throws a NullPointerException carrying its resource name.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.RoundTextView;
import com.obtario.reader.gpen.R;

public final class ItemNocelSetBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final RoundTextView tvItem;

  private ItemNocelSetBgBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull RoundTextView tvItem) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNocelSetBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNocelSetBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nocel_set_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNocelSetBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException for any other root type. It runs before the lookup, so
      // a wrong root type is reported ahead of a missing child.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.tv_item;
      RoundTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemNocelSetBgBinding((ConstraintLayout) rootView, cl, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
