/*
 * Binds item_vip_page_comment_banner, which holds a Banner and an IndicatorDotView under a
 * ConstraintLayout root, both imported widget types rather than platform ones. bind looks up each
 * one by ID, banner first, and both inflate overloads lead into it.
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

import com.melvitix.tools.widget.banner.Banner;
import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.indicator.IndicatorDotView;

public final class ItemVipPageCommentBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the imported Banner type, so the view under the banner ID must be that class or
   * a subclass for the implicit cast in bind to succeed.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final IndicatorDotView idDot;

  private ItemVipPageCommentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull IndicatorDotView idDot) {
    this.rootView = rootView;
    this.banner = banner;
    this.idDot = idDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPageCommentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPageCommentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_page_comment_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPageCommentBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.id_dot;
      IndicatorDotView idDot = ViewBindings.findChildViewById(rootView, id);
      if (idDot == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is why the constructor's
      // parameters can be marked NonNull.
      return new ItemVipPageCommentBannerBinding((ConstraintLayout) rootView, banner, idDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
