/*
 * Wraps the tree from R.layout.item_contact_token, a FrameLayout root with one TextView of the
 * project's own class. inflate feeds bind, which checks that this child exists before building the
 * holder.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class ItemContactTokenBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView name;

    private ItemContactTokenBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactTokenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactTokenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is added to parent only by the addView below, after inflating detached; passing
        // attachToParent true with a null parent throws a NullPointerException there.
        final View root = inflater.inflate(R.layout.item_contact_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactTokenBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                missingId = "name";
                break missingId;
            }

            // Requires the root itself to be a FrameLayout.
            return new ItemContactTokenBinding((FrameLayout) rootView, name);
        }
        // For a tree lacking R.id.name, bind throws with "Missing required view with ID: name".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
