/*
 * Binds the fragment_home layout to an immutable object holding its ConstraintLayout root plus
 * five child views, including a DragFloatActionView, a TabLayout and a ViewPager2. The inflate
 * overloads produce the root and delegate to bind, which checks each required ID in order and
 * throws on the first one absent. Every public field is therefore non-null once an instance
 * exists.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtario.reader.gpen.R;
import com.obtario.reader.gpen.mvvm.view.widget.DragFloatActionView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DragFloatActionView dragView;

    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TabLayout tl;

    @NonNull
    public final ViewPager2 vp;

    /**
     * Only bind calls this, after each argument has passed its null check.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull DragFloatActionView dragView, @NonNull FrameLayout fl,
            @NonNull ImageView ivSearch, @NonNull TabLayout tl, @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.dragView = dragView;
        this.fl = fl;
        this.ivSearch = ivSearch;
        this.tl = tl;
        this.vp = vp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is false here even when attachToParent is true; attaching is done by
        // addView below, which needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it identifies which of the five
        // views was missing.
        int id;
        missingId: {
            id = R.id.drag_view;
            DragFloatActionView dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }
            id = R.id.fl;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }
            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.tl;
            TabLayout tl = ViewBindings.findChildViewById(rootView, id);
            if (tl == null) {
                break missingId;
            }
            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }
            // Built only after all five lookups succeed; if the root is not a ConstraintLayout,
            // the cast throws ClassCastException instead of the missing-view exception.
            return new FragmentHomeBinding((ConstraintLayout) rootView, dragView, fl, ivSearch, tl, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
