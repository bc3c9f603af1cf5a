/*
 * Binds the views of the dialog_pay_cancel layout, whose root is a FrameLayout, to five typed
 * public fields. inflate builds the tree from the layout resource, optionally adds it to a parent
 * and hands the root to bind. bind looks up each child by id in a fixed order and stops at the
 * first one not found, throwing an exception that names it. A binding therefore exists only with
 * all five views present.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

/**
 * A view binding for the layout {@code dialog_pay_cancel.xml}.
 */
public final class DialogPayCancelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to FrameLayout after the lookups, so a root of
   * another type throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRepayment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReselect;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReselect;

  /**
   * Private; only bind calls it, after checking every view for null.
   */
  private DialogPayCancelBinding(@NonNull FrameLayout rootView, @NonNull Button btnRepayment,
      @NonNull ImageView ivClose, @NonNull ImageView ivReselect, @NonNull TextView title,
      @NonNull TextView tvReselect) {
    this.rootView = rootView;
    this.btnRepayment = btnRepayment;
    this.ivClose = ivClose;
    this.ivReselect = ivReselect;
    this.title = title;
    this.tvReselect = tvReselect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that adding to the parent happens once, in the next step,
    // while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_pay_cancel, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayCancelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the exception code after this block; the block ends only by
    // returning a binding.
    missingId: {
      id = R.id.btn_repayment;
      Button btnRepayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRepayment == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reselect;
      ImageView ivReselect = ViewBindings.findChildViewById(rootView, id);
      if (ivReselect == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reselect;
      TextView tvReselect = ViewBindings.findChildViewById(rootView, id);
      if (tvReselect == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; when several views are missing, only the
      // first in lookup order is reported.
      return new DialogPayCancelBinding((FrameLayout) rootView, btnRepayment, ivClose, ivReselect,
          title, tvReselect);
    }
    // The id left in the variable is the one that failed, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
