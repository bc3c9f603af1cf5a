/*
 * Binds the fragment_comic_detail_info layout to an immutable object exposing its ConstraintLayout
 * root, a RecyclerView, a SpringScrollView and five TextViews. Control runs from either inflate
 * overload into bind, which resolves each child by ID in a fixed order and stops at the first
 * absent one. Otherwise bind passes all views to the private constructor. bind also works on a
 * root view obtained elsewhere, as long as it contains every required ID.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;
import com.melvitix.tools.widget.nestedscrolling.SpringScrollView;

public final class FragmentComicDetailInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvLike;

    @NonNull
    public final SpringScrollView sv1;

    @NonNull
    public final TextView tcLikeTitle;

    @NonNull
    public final TextView titleTip;

    @NonNull
    public final TextView tvChapterNum;

    @NonNull
    public final TextView tvComicName;

    @NonNull
    public final TextView tvContentInfo;

    private FragmentComicDetailInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvLike, @NonNull SpringScrollView sv1,
            @NonNull TextView tcLikeTitle, @NonNull TextView titleTip,
            @NonNull TextView tvChapterNum, @NonNull TextView tvComicName,
            @NonNull TextView tvContentInfo) {
        this.rootView = rootView;
        this.rvLike = rvLike;
        this.sv1 = sv1;
        this.tcLikeTitle = tcLikeTitle;
        this.titleTip = titleTip;
        this.tvChapterNum = tvChapterNum;
        this.tvComicName = tvComicName;
        this.tvContentInfo = tvContentInfo;
    }

    /**
     * Returns the root captured by bind, the same instance on each call, so repeated calls never
     * inflate anew.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComicDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComicDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_comic_detail_info, parent, false);
        if (attachToParent) {
            // Added only after inflation finishes and before bind, so the binding's views are
            // already in the parent's hierarchy when it is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComicDetailInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_like;
            // findChildViewById searches only below rootView, so an ID held by the root itself
            // would not count as found.
            RecyclerView rvLike = ViewBindings.findChildViewById(rootView, id);
            if (rvLike == null) {
                break missingId;
            }
            id = R.id.sv1;
            SpringScrollView sv1 = ViewBindings.findChildViewById(rootView, id);
            if (sv1 == null) {
                break missingId;
            }
            id = R.id.tc_like_title;
            TextView tcLikeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tcLikeTitle == null) {
                break missingId;
            }
            id = R.id.title_tip;
            TextView titleTip = ViewBindings.findChildViewById(rootView, id);
            if (titleTip == null) {
                break missingId;
            }
            id = R.id.tv_chapter_num;
            TextView tvChapterNum = ViewBindings.findChildViewById(rootView, id);
            if (tvChapterNum == null) {
                break missingId;
            }
            id = R.id.tv_comic_name;
            TextView tvComicName = ViewBindings.findChildViewById(rootView, id);
            if (tvComicName == null) {
                break missingId;
            }
            id = R.id.tv_content_info;
            TextView tvContentInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvContentInfo == null) {
                break missingId;
            }
            return new FragmentComicDetailInfoBinding((ConstraintLayout) rootView, rvLike, sv1,
                    tcLikeTitle, titleTip, tvChapterNum, tvComicName, tvContentInfo);
        }
        // getResourceName yields the package:type/entry form of the ID, naming the absent view in
        // readable text rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
