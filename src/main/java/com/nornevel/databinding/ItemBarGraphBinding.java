/*
 * Binds the tree inflated from R.layout.item_bar_graph: a RelativeLayout root holding a
 * ReportsBarGraph, a plain View, an ImageView, a LinearLayout and a TextView. Either inflate
 * overload ends in bind, which finds the five children by ID in order and builds the holder only
 * when each is present. Otherwise it throws a NullPointerException naming the first absent one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.analytics.view.ReportsBarGraph;
import com.nornevel.common.view.TextView;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class ItemBarGraphBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ReportsBarGraph barGraph;

    public final View center;

    public final ImageView ivIcon;

    public final LinearLayout llLabel;

    public final TextView tvLabel;

    private ItemBarGraphBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ReportsBarGraph barGraph,
            @NonNull View center,
            @NonNull ImageView ivIcon,
            @NonNull LinearLayout llLabel,
            @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.barGraph = barGraph;
        this.center = center;
        this.ivIcon = ivIcon;
        this.llLabel = llLabel;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBarGraphBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBarGraphBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the parent only shapes layout params; the addView below
        // does any attaching and needs a non-null parent.
        final View root = inflater.inflate(R.layout.item_bar_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBarGraphBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            // The first failed lookup breaks out with its name, so later IDs are not searched.
            id = R.id.barGraph;
            ReportsBarGraph barGraph = rootView.findViewById(id);
            if (barGraph == null) {
                missingId = "barGraph";
                break missingId;
            }
            id = R.id.center;
            // Typed as View, so any widget class at R.id.center is accepted without a cast
            // failure.
            View center = rootView.findViewById(id);
            if (center == null) {
                missingId = "center";
                break missingId;
            }
            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                missingId = "ivIcon";
                break missingId;
            }
            id = R.id.llLabel;
            LinearLayout llLabel = rootView.findViewById(id);
            if (llLabel == null) {
                missingId = "llLabel";
                break missingId;
            }
            id = R.id.tvLabel;
            // Expects the project's TextView class; a different class at R.id.tvLabel throws
            // ClassCastException here rather than the missing-view error.
            TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                missingId = "tvLabel";
                break missingId;
            }

            // The cast fails with ClassCastException if the bound root is not a RelativeLayout.
            return new ItemBarGraphBinding((RelativeLayout) rootView, barGraph, center, ivIcon,
                    llLabel, tvLabel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
