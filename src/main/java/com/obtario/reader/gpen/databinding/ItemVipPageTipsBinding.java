/*
 * Binds item_vip_page_tips, a ConstraintLayout root with one required text view, along the usual
 * path of inflating first and then binding.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class ItemVipPageTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIllustrate;

  private ItemVipPageTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvIllustrate) {
    this.rootView = rootView;
    this.tvIllustrate = tvIllustrate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout parameters, so the root's layout_
    // attributes from the XML are not applied. Use the three-argument form with a parent to keep
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_page_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPageTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_illustrate;
      TextView tvIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (tvIllustrate == null) {
        break missingId;
      }

      return new ItemVipPageTipsBinding((ConstraintLayout) rootView, tvIllustrate);
    }
    // With only one child to check, id always equals R.id.tv_illustrate whenever the block is left
    // by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
