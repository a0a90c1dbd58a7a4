/*
 * Binds the chat_channel_label layout: inflate creates it, and bind finds a badge and a label and
 * keeps them with the LinearLayout root.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class ChatChannelLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is android.widget.TextView, from the import, while tvChannelLabel is the app's
     * TextView. Because both share the simple name, the label's type is written out in full.
     */
    @NonNull
    public final TextView tvChannelBadge;

    @NonNull
    public final com.nornevel.common.view.TextView tvChannelLabel;

    private ChatChannelLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChannelBadge,
            @NonNull com.nornevel.common.view.TextView tvChannelLabel) {
        this.rootView = rootView;
        this.tvChannelBadge = tvChannelBadge;
        this.tvChannelLabel = tvChannelLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatChannelLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the inflater does not attach and
     * addView is called on the parent afterwards.
     */
    @NonNull
    public static ChatChannelLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_channel_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatChannelLabelBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "tvChannelBadge";
            // Assigning to android's TextView only requires the view to be some TextView subclass,
            // so the layout may use any TextView type for the badge.
            TextView tvChannelBadge = rootView.findViewById(R.id.tvChannelBadge);
            if (tvChannelBadge == null) {
                break missingId;
            }

            missingId = "tvChannelLabel";
            // The label must be the app's TextView class. A plain android TextView here fails with
            // ClassCastException.
            com.nornevel.common.view.TextView tvChannelLabel = rootView.findViewById(R.id.tvChannelLabel);
            if (tvChannelLabel == null) {
                break missingId;
            }

            return new ChatChannelLabelBinding((LinearLayout) rootView, tvChannelBadge,
                    tvChannelLabel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
