/*
 * Binds the buddy_list_header layout, whose root is itself a TextView. inflate creates it, and
 * bind finds the header TextView by id and stores it beside the root.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class BuddyListHeaderBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvBuddyHeader;

    private BuddyListHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvBuddyHeader) {
        this.rootView = rootView;
        this.tvBuddyHeader = tvBuddyHeader;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BuddyListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuddyListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.buddy_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A single lookup needs no labelled block, so the throw is inline. findViewById also matches
     * the view it is called on, so if the root carries tv_buddy_header, both fields refer to the
     * same TextView.
     */
    @NonNull
    public static BuddyListHeaderBinding bind(@NonNull View rootView) {
        TextView tvBuddyHeader = rootView.findViewById(R.id.tv_buddy_header);
        if (tvBuddyHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvBuddyHeader"));
        }

        // The cast expects the layout root to be the app's TextView.
        return new BuddyListHeaderBinding((TextView) rootView, tvBuddyHeader);
    }
}
