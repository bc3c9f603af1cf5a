/*
 * Holds the title and the text view tvBt of dialog_title_one_button. inflate produces the tree,
 * optionally adds it to a parent, and passes it to bind. bind requires both IDs below a
 * ConstraintLayout root.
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

public final class DialogTitleOneButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBt;

  private DialogTitleOneButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView tvBt) {
    this.rootView = rootView;
    this.title = title;
    this.tvBt = tvBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the view through parent.addView, so parent must not be null in that
   * case; with false, the parent only shapes the layout params.
   */
  @NonNull
  public static DialogTitleOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleOneButtonBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, title then tv_bt; if title is missing, tv_bt is never searched and the message
    // names title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bt;
      TextView tvBt = ViewBindings.findChildViewById(rootView, id);
      if (tvBt == null) {
        break missingId;
      }

      return new DialogTitleOneButtonBinding((ConstraintLayout) rootView, title, tvBt);
    }
    // Maps the ID left in id back to its resource name, so the exception names the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
