/*
 * Binds the view_read_controller layout to nineteen typed children under a ConstraintLayout root:
 * three ConstraintLayouts, a FrameLayout, seven image views, two SeekBarView and two SwitchView
 * widgets from the shared tools library, a text view and three plain Views. inflate builds the
 * tree from the layout and passes it to bind, which looks up every child in a fixed order and
 * builds the holder only when all are found. Because findChildViewById searches the whole subtree,
 * descendants at any depth are found, not only direct children. A binding that is returned never
 * holds a null field, and its fields never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.tools.widget.SeekBarView;
import com.melvitix.tools.widget.SwitchView;
import com.obtario.reader.gpen.R;

public final class ViewReadControllerBinding implements ViewBinding {
  /**
   * rootView is held apart from the nineteen children. getRoot returns it, and it is the only
   * field that bind gets by casting rather than by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBrightness;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivCatalog;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivIncludeTitleBack;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivProgressRate;

  @NonNull
  public final SeekBarView sbBrightness;

  @NonNull
  public final SeekBarView sbProgress;

  @NonNull
  public final SwitchView swAutoBrightness;

  @NonNull
  public final SwitchView swNightBrightness;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBgLight;

  @NonNull
  public final View vBgNight;

  /**
   * The constructor is private so that instances come only from bind, which ensures every argument
   * is non-null. The parameter order must match the argument order of the new call in bind,
   * because several parameters share a type and a swap would still compile.
   */
  private ViewReadControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBrightness,
      @NonNull ConstraintLayout clProgress, @NonNull FrameLayout fl,
      @NonNull ImageView ivBrightness, @NonNull ImageView ivCatalog, @NonNull ImageView ivCollect,
      @NonNull ImageView ivIncludeTitleBack, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivProgressRate,
      @NonNull SeekBarView sbBrightness, @NonNull SeekBarView sbProgress,
      @NonNull SwitchView swAutoBrightness, @NonNull SwitchView swNightBrightness,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull View vBgLight,
      @NonNull View vBgNight) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBrightness = clBrightness;
    this.clProgress = clProgress;
    this.fl = fl;
    this.ivBrightness = ivBrightness;
    this.ivCatalog = ivCatalog;
    this.ivCollect = ivCollect;
    this.ivIncludeTitleBack = ivIncludeTitleBack;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivProgressRate = ivProgressRate;
    this.sbBrightness = sbBrightness;
    this.sbProgress = sbProgress;
    this.swAutoBrightness = swAutoBrightness;
    this.swNightBrightness = swNightBrightness;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vBgLight = vBgLight;
    this.vBgNight = vBgNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReadControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReadControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params: attachToRoot is false, and attaching happens
    // below through addView. addView throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_read_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReadControllerBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. When a child is missing, the break leaves it set
    // to that id for the message after the block.
    int id;
    missingId: {
      // The lookups run in the same order as the fields. The first missing child stops the scan,
      // so later children are not checked and only one id is reported even if several are absent.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_brightness;
      ConstraintLayout clBrightness = ViewBindings.findChildViewById(rootView, id);
      if (clBrightness == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_brightness;
      ImageView ivBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.iv_catalog;
      ImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_include_title_back;
      ImageView ivIncludeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_progress_rate;
      ImageView ivProgressRate = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressRate == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      // The generic lookup takes its type from the assignment, so a view with this id that is not
      // a SeekBarView throws ClassCastException instead of reaching the missing-view path. The
      // same holds for the SwitchView lookups below.
      SeekBarView sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBarView sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.sw_auto_brightness;
      SwitchView swAutoBrightness = ViewBindings.findChildViewById(rootView, id);
      if (swAutoBrightness == null) {
        break missingId;
      }

      id = R.id.sw_night_brightness;
      SwitchView swNightBrightness = ViewBindings.findChildViewById(rootView, id);
      if (swNightBrightness == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last three children are typed as plain View, so a view of any class with these ids
      // passes.
      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bg_light;
      View vBgLight = ViewBindings.findChildViewById(rootView, id);
      if (vBgLight == null) {
        break missingId;
      }

      id = R.id.v_bg_night;
      View vBgNight = ViewBindings.findChildViewById(rootView, id);
      if (vBgNight == null) {
        break missingId;
      }

      // For example, if only v_bg_night were absent, the eighteen earlier lookups would succeed
      // and the message would name v_bg_night. With every child present, the root is cast and all
      // nineteen views are passed in field order.
      return new ViewReadControllerBinding((ConstraintLayout) rootView, clBottom, clBrightness,
          clProgress, fl, ivBrightness, ivCatalog, ivCollect, ivIncludeTitleBack, ivNext,
          ivPrevious, ivProgressRate, sbBrightness, sbProgress, swAutoBrightness, swNightBrightness,
          tvTitle, vBg, vBgLight, vBgNight);
    }
    // getResourceName converts the numeric id into its package:type/entry name, so the exception
    // message shows the resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
