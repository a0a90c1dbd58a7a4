/*
 * Wraps the tree from R.layout.item_list_header, a LinearLayout root with one TextView found at
 * R.id.tv_item_list_header_name. Both inflate overloads finish in bind, which builds the holder
 * only after that child is found.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

/**
 * A view holder containing the layouts ui elements.
 */
@SuppressWarnings("unused")
public final class ItemListHeaderBinding implements ViewBinding {
    /**
     * Set once from the view given to bind and exposed through getRoot.
     */
    private final LinearLayout rootView;

    public final TextView tvItemListHeaderName;

    private ItemListHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvItemListHeaderName) {
        this.rootView = rootView;
        this.tvItemListHeaderName = tvItemListHeaderName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches by hand below; attachToParent true requires a non-null
        // parent.
        final View root = inflater.inflate(R.layout.item_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListHeaderBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            // If this ID is absent, the block breaks with the field name tvItemListHeaderName, not
            // the XML name.
            id = R.id.tv_item_list_header_name;
            TextView tvItemListHeaderName = rootView.findViewById(id);
            if (tvItemListHeaderName == null) {
                missingId = "tvItemListHeaderName";
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, else ClassCastException.
            return new ItemListHeaderBinding((LinearLayout) rootView, tvItemListHeaderName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
