/*
 * Binds one call_log_details_item: inflate builds it from the layout, and bind finds an AudioBar
 * and three ImageView buttons and keeps them with the LinearLayout root. The AudioBar is held as a
 * single view, and its own children are not bound here. Creating an instance guarantees all four
 * views are present, since bind throws on the first missing one.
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
import com.nornevel.common.view.AudioBar;

public final class CallLogDetailsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AudioBar audioBar;

    @NonNull
    public final ImageView btnCall;

    @NonNull
    public final ImageView btnMessage;

    @NonNull
    public final ImageView btnProfile;

    private CallLogDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull AudioBar audioBar,
            @NonNull ImageView btnCall, @NonNull ImageView btnMessage,
            @NonNull ImageView btnProfile) {
        this.rootView = rootView;
        this.audioBar = audioBar;
        this.btnCall = btnCall;
        this.btnMessage = btnMessage;
        this.btnProfile = btnProfile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CallLogDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating without attaching and then calling addView lets bind work on the item's root
     * rather than the parent. Setting the flag without a parent makes addView throw.
     */
    @NonNull
    public static CallLogDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_log_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns missingId first, so when a view is missing the break leaves that view's
     * name for the message. With btnCall and btnProfile both absent, the message names btnCall.
     */
    @NonNull
    public static CallLogDetailsItemBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "audioBar";
            AudioBar audioBar = rootView.findViewById(R.id.audioBar);
            if (audioBar == null) {
                break missingId;
            }

            missingId = "btnCall";
            ImageView btnCall = rootView.findViewById(R.id.btnCall);
            if (btnCall == null) {
                break missingId;
            }

            missingId = "btnMessage";
            ImageView btnMessage = rootView.findViewById(R.id.btnMessage);
            if (btnMessage == null) {
                break missingId;
            }

            missingId = "btnProfile";
            ImageView btnProfile = rootView.findViewById(R.id.btnProfile);
            if (btnProfile == null) {
                break missingId;
            }

            // A root other than a LinearLayout fails this cast.
            return new CallLogDetailsItemBinding((LinearLayout) rootView, audioBar, btnCall,
                    btnMessage, btnProfile);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
