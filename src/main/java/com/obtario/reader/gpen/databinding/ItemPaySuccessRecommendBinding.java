/*
 * Holds typed references to the item_pay_success_recommend layout: an inner ConstraintLayout, an
 * image and two text views under a ConstraintLayout root. The inner layout is a separate child
 * found by the cl_pay_recommend id, so it is checked like the other views. Both inflate overloads
 * end in bind, which searches the four ids in order and throws a NullPointerException naming the
 * first missing one, so a returned holder has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class ItemPaySuccessRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child view found by id in bind, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clPayRecommend;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final TextView tvRecommendTag;

  @NonNull
  public final TextView tvRecommendTitle;

  private ItemPaySuccessRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayRecommend, @NonNull ImageView ivRecommend,
      @NonNull TextView tvRecommendTag, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.clPayRecommend = clPayRecommend;
    this.ivRecommend = ivRecommend;
    this.tvRecommendTag = tvRecommendTag;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaySuccessRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaySuccessRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout params here; the add happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_success_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaySuccessRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if this container is absent its id is the one reported, even when the
      // others are missing too.
      id = R.id.cl_pay_recommend;
      ConstraintLayout clPayRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clPayRecommend == null) {
        break missingId;
      }

      id = R.id.iv_recommend;
      ImageView ivRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tag;
      TextView tvRecommendTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTag == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      return new ItemPaySuccessRecommendBinding((ConstraintLayout) rootView, clPayRecommend,
          ivRecommend, tvRecommendTag, tvRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
