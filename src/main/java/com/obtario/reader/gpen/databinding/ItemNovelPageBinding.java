/*
 * Wraps the item_novel_page layout, whose root is itself a NovelPageView with no named children,
 * so the binding holds just that root and bind needs no id lookups.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvitix.reader.lib.novel.view.NovelPageView;
import com.obtario.reader.gpen.R;

public final class ItemNovelPageBinding implements ViewBinding {
  @NonNull
  private final NovelPageView rootView;

  private ItemNovelPageBinding(@NonNull NovelPageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NovelPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_novel_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelPageBinding bind(@NonNull View rootView) {
    // The explicit null check raises a NullPointerException with the message rootView instead of
    // storing null; a non-null root of the wrong type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNovelPageBinding((NovelPageView) rootView);
  }
}
