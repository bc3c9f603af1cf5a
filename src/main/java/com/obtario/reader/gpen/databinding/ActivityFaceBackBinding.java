/*
 * Binds the views of the activity_face_back layout to typed fields: inflate builds the view tree
 * and hands it to bind, which looks up eight required children by id, stops at the first one
 * missing, and passes the results to the private constructor. The title block under R.id.include
 * is held as an IncludeTitleBinding built from that child view rather than as a raw view. getRoot
 * returns the ConstraintLayout the lookups started from.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

/**
 * Instances come only from bind, and bind reaches the constructor only after every lookup returned
 * non-null, so no field of a built binding is null.
 */
public final class ActivityFaceBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View vBgEd;

  private ActivityFaceBackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull EditText etPhone, @NonNull IncludeTitleBinding include, @NonNull View line,
      @NonNull TextView title, @NonNull TextView tvNum, @NonNull TextView tvSubmit,
      @NonNull View vBgEd) {
    this.rootView = rootView;
    this.et = et;
    this.etPhone = etPhone;
    this.include = include;
    this.line = line;
    this.title = title;
    this.tvNum = tvNum;
    this.tvSubmit = tvSubmit;
    this.vBgEd = vBgEd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params and the
    // returned view is the layout's own root; attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_face_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et;
      // findChildViewById is generic, so this assignment checks the type: a view with this id that
      // is not an EditText throws ClassCastException instead of taking the break.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so IncludeTitleBinding.bind is
      // never handed null from here.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.v_bg_ed;
      View vBgEd = ViewBindings.findChildViewById(rootView, id);
      if (vBgEd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityFaceBackBinding((ConstraintLayout) rootView, et, etPhone, binding_include,
          line, title, tvNum, tvSubmit, vBgEd);
    }
    // Reached only by a break, so id holds the first missing view's id and later lookups never
    // ran; for example, if et_phone is absent, the message names et_phone even when tv_num is also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
