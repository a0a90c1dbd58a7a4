/*
 * Holds the view tree inflated from R.layout.initial_layout, whose root must be a FrameLayout, and
 * its single TextView. Both inflate overloads end in bind, which finds the child by ID and only
 * then calls the private constructor, so each instance carries a non-null view for every field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class InitialLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView initialTv;

    private InitialLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView initialTv) {
        this.rootView = rootView;
        this.initialTv = initialTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitialLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed only for its layout params; attaching is left to the addView call
        // below, which throws a NullPointerException if attachToParent is true and parent is null.
        final View root = inflater.inflate(R.layout.initial_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitialLayoutBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            id = R.id.initial_tv;
            TextView initialTv = rootView.findViewById(id);
            if (initialTv == null) {
                missingId = "initialTv";
                break missingId;
            }

            return new InitialLayoutBinding((FrameLayout) rootView, initialTv);
        }
        // Reached only through the break above; a tree without R.id.initial_tv yields "Missing
        // required view with ID: initialTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
