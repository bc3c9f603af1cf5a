/*
 * Binds the fragment_home_hot_v2 layout to an immutable object with its ConstraintLayout root, a
 * RecyclerView and a SpringLayout. It finds them under the same IDs, rv and sl, as the
 * fragment_home_hot binding but inflates a different layout resource. inflate delegates to bind,
 * which builds the instance only when both views are present.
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

public final class FragmentHomeHotV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SpringLayout sl;

    private FragmentHomeHotV2Binding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rv,
            @NonNull SpringLayout sl) {
        this.rootView = rootView;
        this.rv = rv;
        this.sl = sl;
    }

    /**
     * Returns the stored root; repeated calls give the same view, not a new inflation.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeHotV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeHotV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but the view is attached only through
        // addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_hot_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeHotV2Binding bind(@NonNull View rootView) {
        // If sl is missing while rv is present, id still holds R.id.sl at the break, so the
        // message names sl.
        int id;
        missingId: {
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
            return new FragmentHomeHotV2Binding((ConstraintLayout) rootView, rv, sl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
