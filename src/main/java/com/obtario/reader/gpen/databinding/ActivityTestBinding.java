/*
 * Binds the activity_test layout, a LinearLayout root that holds two required buttons. inflate
 * builds the tree and passes its root to bind, which finds load_banner and then load_native by ID.
 * The binding is built only if both exist; otherwise bind throws a NullPointerException naming the
 * first ID not found.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loadBanner;

  @NonNull
  public final Button loadNative;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button loadBanner,
      @NonNull Button loadNative) {
    this.rootView = rootView;
    this.loadBanner = loadBanner;
    this.loadNative = loadNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached, and the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. If load_banner is present but load_native is not, id still
    // holds R.id.load_native when the block is left, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.load_banner;
      Button loadBanner = ViewBindings.findChildViewById(rootView, id);
      if (loadBanner == null) {
        break missingId;
      }

      id = R.id.load_native;
      Button loadNative = ViewBindings.findChildViewById(rootView, id);
      if (loadNative == null) {
        break missingId;
      }

      // Casting to LinearLayout fails if the root is another kind of view.
      return new ActivityTestBinding((LinearLayout) rootView, loadBanner, loadNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
