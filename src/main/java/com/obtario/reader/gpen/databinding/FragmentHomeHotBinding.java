/*
 * Binds the fragment_home_hot layout to an immutable object holding its ConstraintLayout root, a
 * RecyclerView and a SpringLayout. inflate delegates to bind, which looks up rv and then sl,
 * throwing NullPointerException with the resource name of the first one not found.
 */
package com.obtario.reader.gpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtario.reader.gpen.R;
import com.melvitix.tools.widget.nestedscrolling.SpringLayout;

public final class FragmentHomeHotBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SpringLayout sl;

    private FragmentHomeHotBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
            @NonNull SpringLayout sl) {
        this.rootView = rootView;
        this.rv = rv;
        this.sl = sl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned unattached, with no parent used for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeHotBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rv is checked first, so if both views are absent the error names rv and sl is never
            // looked up.
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.sl;
            SpringLayout sl = ViewBindings.findChildViewById(rootView, id);
            if (sl == null) {
                break missingId;
            }
            // Reached only when both views were found; requires the layout's root to be a
            // ConstraintLayout.
            return new FragmentHomeHotBinding((ConstraintLayout) rootView, rv, sl);
        }
        // Resolves the ID left by the break into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
