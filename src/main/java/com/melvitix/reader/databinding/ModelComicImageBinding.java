/*
 * Wraps the inflated model_comic_image layout, whose root is a ComicScaleView, so callers get the
 * root view with its exact type. Both inflate overloads end in bind, which does the cast and
 * builds the wrapper.
 */
package com.melvitix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitix.reader.R;
import com.melvitix.reader.lib.comic.view.ComicScaleView;

/**
 * <b>描述： ViewBinding，该文件由系统生成 </b>
 */
public final class ModelComicImageBinding implements ViewBinding {
  @NonNull
  private final ComicScaleView rootView;

  private ModelComicImageBinding(@NonNull ComicScaleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComicScaleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelComicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelComicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params; attaching happens
    // below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.model_comic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelComicImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ComicScaleView.
    return new ModelComicImageBinding((ComicScaleView) rootView);
  }
}
