/*
 * Binds the fragment_comic_detail_comment layout to one immutable object holding its
 * ConstraintLayout root and seven typed child views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up every required child by ID and builds the instance through
 * the private constructor, and it can also be used on a root inflated elsewhere. A binding
 * therefore either holds all seven views or is never created.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;

public final class FragmentComicDetailCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final FrameLayout flKeyBord;

    @NonNull
    public final Group groupNotData;

    @NonNull
    public final ImageView ivNotData;

    @NonNull
    public final RecyclerView sv2;

    @NonNull
    public final TextView tvNotData;

    @NonNull
    public final TextView tvSend;

    /**
     * Private, so instances come only from bind, after every view has already been checked for
     * null.
     */
    private FragmentComicDetailCommentBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etComment, @NonNull FrameLayout flKeyBord,
            @NonNull Group groupNotData, @NonNull ImageView ivNotData, @NonNull RecyclerView sv2,
            @NonNull TextView tvNotData, @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.etComment = etComment;
        this.flKeyBord = flKeyBord;
        this.groupNotData = groupNotData;
        this.ivNotData = ivNotData;
        this.sv2 = sv2;
        this.tvNotData = tvNotData;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComicDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params taken from a parent, so
        // the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComicDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so it can build layout params, and attachment
        // is done separately below; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_comic_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComicDetailCommentBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so leaving this block early keeps id on the first
        // view not found. For example, with et_comment present and fl_key_bord absent, the message
        // names fl_key_bord and the later five IDs go unchecked.
        missingId: {
            id = R.id.et_comment;
            EditText etComment = ViewBindings.findChildViewById(rootView, id);
            if (etComment == null) {
                break missingId;
            }
            id = R.id.fl_key_bord;
            FrameLayout flKeyBord = ViewBindings.findChildViewById(rootView, id);
            if (flKeyBord == null) {
                break missingId;
            }
            id = R.id.group_not_data;
            Group groupNotData = ViewBindings.findChildViewById(rootView, id);
            if (groupNotData == null) {
                break missingId;
            }
            id = R.id.iv_not_data;
            ImageView ivNotData = ViewBindings.findChildViewById(rootView, id);
            if (ivNotData == null) {
                break missingId;
            }
            id = R.id.sv2;
            RecyclerView sv2 = ViewBindings.findChildViewById(rootView, id);
            if (sv2 == null) {
                break missingId;
            }
            id = R.id.tv_not_data;
            TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
            if (tvNotData == null) {
                break missingId;
            }
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; the cast requires the layout's root
            // to be a ConstraintLayout.
            return new FragmentComicDetailCommentBinding((ConstraintLayout) rootView, etComment,
                    flKeyBord, groupNotData, ivNotData, sv2, tvNotData, tvSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
