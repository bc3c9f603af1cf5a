/*
 * Gives typed access to the views of R.layout.activity_novel_read. inflate builds the view tree
 * and hands it to bind, which looks up each required child by ID in a fixed order. If every child
 * is found, bind passes them all to the private constructor; it stops at the first one that is
 * absent. The root must be a FrameLayout, and the include_title subtree is bound through
 * IncludeTitleBinding. Callers read the public final fields afterwards, and nothing in the object
 * changes once it is built.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvitix.reader.lib.novel.view.NovelView;
import com.obtario.reader.gpen.R;

/**
 * Holds one reference per required view; every field is set once in the constructor and is never
 * null on an instance returned by bind.
 */
public final class ActivityNovelReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDrawer;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final NovelView nv;

  @NonNull
  public final RecyclerView rvBg;

  @NonNull
  public final RecyclerView rvChapter;

  @NonNull
  public final TextView tvAlignment;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvDrawerTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrevious;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeMinus;

  @NonNull
  public final TextView tvSizePlus;

  @NonNull
  public final View vMask;

  /**
   * Private, so instances only come from bind, which has already checked every argument.
   */
  private ActivityNovelReadBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull FrameLayout fl, @NonNull IncludeTitleBinding includeTitle,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llDrawer,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llTop, @NonNull NovelView nv,
      @NonNull RecyclerView rvBg, @NonNull RecyclerView rvChapter, @NonNull TextView tvAlignment,
      @NonNull TextView tvCatalog, @NonNull TextView tvDrawerTitle, @NonNull TextView tvNext,
      @NonNull TextView tvPrevious, @NonNull TextView tvSetting, @NonNull TextView tvSize,
      @NonNull TextView tvSizeMinus, @NonNull TextView tvSizePlus, @NonNull View vMask) {
    this.rootView = rootView;
    this.cl = cl;
    this.fl = fl;
    this.includeTitle = includeTitle;
    this.llBottom = llBottom;
    this.llDrawer = llDrawer;
    this.llSetting = llSetting;
    this.llTop = llTop;
    this.nv = nv;
    this.rvBg = rvBg;
    this.rvChapter = rvChapter;
    this.tvAlignment = tvAlignment;
    this.tvCatalog = tvCatalog;
    this.tvDrawerTitle = tvDrawerTitle;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvSetting = tvSetting;
    this.tvSize = tvSize;
    this.tvSizeMinus = tvSizeMinus;
    this.tvSizePlus = tvSizePlus;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNovelReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNovelReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent is
    // passed only so the inflater can build layout params for the root. Attaching is done by hand
    // below so the returned root stays this layout instead of the parent.
    View root = inflater.inflate(R.layout.activity_novel_read, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, bind throws with the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNovelReadBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step sets it before searching, so a break
    // leaves the failing ID here.
    int id;
    // Labeled block used as a single failure exit: any missing view breaks out to the error path
    // below, while success returns from inside the block.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      // Casts the root itself; a root of another type throws ClassCastException here, after cl was
      // found but before include_title is searched.
      FrameLayout fl = (FrameLayout) rootView;

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the next lookup; anything that call
      // throws propagates straight out of bind.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_drawer;
      LinearLayout llDrawer = ViewBindings.findChildViewById(rootView, id);
      if (llDrawer == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nv;
      NovelView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.rv_bg;
      RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.rv_chapter;
      RecyclerView rvChapter = ViewBindings.findChildViewById(rootView, id);
      if (rvChapter == null) {
        break missingId;
      }

      id = R.id.tv_alignment;
      TextView tvAlignment = ViewBindings.findChildViewById(rootView, id);
      if (tvAlignment == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_drawer_title;
      TextView tvDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      TextView tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_minus;
      TextView tvSizeMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeMinus == null) {
        break missingId;
      }

      id = R.id.tv_size_plus;
      TextView tvSizePlus = ViewBindings.findChildViewById(rootView, id);
      if (tvSizePlus == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Casts the root again for the rootView argument, so rootView and fl end up as the same
      // object.
      return new ActivityNovelReadBinding((FrameLayout) rootView, cl, fl, binding_includeTitle,
          llBottom, llDrawer, llSetting, llTop, nv, rvBg, rvChapter, tvAlignment, tvCatalog,
          tvDrawerTitle, tvNext, tvPrevious, tvSetting, tvSize, tvSizeMinus, tvSizePlus, vMask);
    }
    // Reached only by a break, so id holds the first missing view in lookup order. For example, if
    // only tv_next is absent, cl through tv_drawer_title were found and the later IDs were never
    // searched. getResourceName turns the integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException even though nothing was dereferenced; callers that catch
    // failures must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
