/*
 * Binds one bottom_options_dialog_item row: inflate creates the row from its layout, and bind
 * finds the icon ImageView and the label TextView and returns a holder with the LinearLayout root.
 * The three-argument inflate lets a caller give the row the parent's layout params and optionally
 * add it to that parent.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class BottomOptionsDialogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvLabel;

    private BottomOptionsDialogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomOptionsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Calling addView after inflating with attach false means bind receives the row's own root.
     * Setting the flag with a null parent throws at addView.
     */
    @NonNull
    public static BottomOptionsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_options_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The icon is looked up before the label, so when both are absent the error names ivIcon.
     */
    @NonNull
    public static BottomOptionsDialogItemBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "ivIcon";
            ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "tvLabel";
            TextView tvLabel = rootView.findViewById(R.id.tvLabel);
            if (tvLabel == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new BottomOptionsDialogItemBinding((LinearLayout) rootView, ivIcon, tvLabel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
