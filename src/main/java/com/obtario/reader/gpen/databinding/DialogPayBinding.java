/*
 * Binds the views of the dialog_pay layout, whose root is a FrameLayout, to seven typed public
 * fields. inflate builds the tree from the layout resource, optionally adds it to a parent and
 * passes the root to bind. bind looks up each child by id in a fixed order and returns a binding
 * only when every one is present. If one is absent, it throws with that id's resource name, so a
 * binding never holds a null field.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

/**
 * A view binding for the layout {@code dialog_pay.xml}.
 */
public final class DialogPayBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the cast in bind to FrameLayout happens only after all
   * seven lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested layout found by id like the leaf views, so its absence fails bind in the same way.
   */
  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvPay;

  /**
   * Private, so bind is the only way to build one, and every argument it passes has already been
   * checked for null.
   */
  private DialogPayBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clMore,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull TextView title, @NonNull TextView tvLoad, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.rv = rv;
    this.title = title;
    this.tvLoad = tvLoad;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is
    // always deferred to the next step.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return and reaches the exception code;
    // finishing all lookups is the only way to return.
    missingId: {
      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Argument order must match the constructor, since swapping two TextView or ImageView
      // arguments still compiles but binds the wrong views.
      return new DialogPayBinding((FrameLayout) rootView, clMore, ivArrow, ivClose, rv, title,
          tvLoad, tvPay);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
