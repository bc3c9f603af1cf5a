/*
 * Binds the activity_login_third layout's twelve required child views to typed public fields: a
 * CheckBox, an ImmersiveLayout2, two ImageViews, three LinearLayouts, a RoundLayout, a nested
 * ConstraintLayout and three TextViews. inflate produces the tree, bind resolves the twelve ids in
 * order and aborts on the first absent one, and the private constructor only stores the results.
 * getRoot gives the root ConstraintLayout the lookups searched.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.ImmersiveLayout2;
import com.melvitix.tools.widget.RoundLayout;

public final class ActivityLoginThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxPrivacy;

  @NonNull
  public final ImmersiveLayout2 fl;

  @NonNull
  public final ImageView ivBackOff;

  @NonNull
  public final ImageView ivTours;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llFacebookLogin;

  @NonNull
  public final LinearLayout llGoogleLogin;

  /**
   * Unlike its three LinearLayout siblings this field is a RoundLayout, so the view with id
   * ll_tours_login must be of that type or the lookup assignment throws.
   */
  @NonNull
  public final RoundLayout llToursLogin;

  /**
   * A ConstraintLayout found below the root, a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout loginButtonArea;

  @NonNull
  public final TextView loginMethodHint;

  @NonNull
  public final TextView tours;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private ActivityLoginThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxPrivacy, @NonNull ImmersiveLayout2 fl,
      @NonNull ImageView ivBackOff, @NonNull ImageView ivTours, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llFacebookLogin, @NonNull LinearLayout llGoogleLogin,
      @NonNull RoundLayout llToursLogin, @NonNull ConstraintLayout loginButtonArea,
      @NonNull TextView loginMethodHint, @NonNull TextView tours,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.checkboxPrivacy = checkboxPrivacy;
    this.fl = fl;
    this.ivBackOff = ivBackOff;
    this.ivTours = ivTours;
    this.llAgreement = llAgreement;
    this.llFacebookLogin = llFacebookLogin;
    this.llGoogleLogin = llGoogleLogin;
    this.llToursLogin = llToursLogin;
    this.loginButtonArea = loginButtonArea;
    this.loginMethodHint = loginMethodHint;
    this.tours = tours;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginThirdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.checkbox_privacy;
      // Each lookup assigns into a typed local; a view with the right id but the wrong class
      // throws ClassCastException here, not the missing-view exception.
      CheckBox checkboxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacy == null) {
        break missingId;
      }

      id = R.id.fl;
      ImmersiveLayout2 fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_back_off;
      ImageView ivBackOff = ViewBindings.findChildViewById(rootView, id);
      if (ivBackOff == null) {
        break missingId;
      }

      id = R.id.iv_tours;
      ImageView ivTours = ViewBindings.findChildViewById(rootView, id);
      if (ivTours == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_facebook_login;
      LinearLayout llFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (llFacebookLogin == null) {
        break missingId;
      }

      id = R.id.ll_google_login;
      LinearLayout llGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ll_tours_login;
      // The first lookup that yields null ends the block, so of the twelve ids at most one is
      // reported per call even when several are absent.
      RoundLayout llToursLogin = ViewBindings.findChildViewById(rootView, id);
      if (llToursLogin == null) {
        break missingId;
      }

      id = R.id.login_button_area;
      ConstraintLayout loginButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonArea == null) {
        break missingId;
      }

      id = R.id.login_method_hint;
      TextView loginMethodHint = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodHint == null) {
        break missingId;
      }

      id = R.id.tours;
      TextView tours = ViewBindings.findChildViewById(rootView, id);
      if (tours == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Parameter order matters: the three LinearLayouts, the two ImageViews and the three
      // TextViews share types, so swapping two of them would still compile.
      return new ActivityLoginThirdBinding((ConstraintLayout) rootView, checkboxPrivacy, fl,
          ivBackOff, ivTours, llAgreement, llFacebookLogin, llGoogleLogin, llToursLogin,
          loginButtonArea, loginMethodHint, tours, tvPrivacyPolicy);
    }
    // If login_method_hint is missing, the nine earlier lookups succeeded, id holds
    // R.id.login_method_hint, and tours and tv_privacy_policy are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
