/*
 * Wraps the item_novel_read_chapter_list layout, which is a single TextView root; getRoot returns
 * it typed as TextView, so callers can set text without a cast.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtario.reader.gpen.R;

public final class ItemNovelReadChapterListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemNovelReadChapterListBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelReadChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelReadChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is then called on it;
    // otherwise the view is returned unattached.
    View root = inflater.inflate(R.layout.item_novel_read_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelReadChapterListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a TextView throws ClassCastException here.
    return new ItemNovelReadChapterListBinding((TextView) rootView);
  }
}
