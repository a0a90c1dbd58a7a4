/*
 * Binds the bottom_options_dialog layout. bind looks up five children by id in a fixed order and
 * hands them, with the root cast to FrameLayout, to the private constructor. A missing child stops
 * the lookups and raises an exception naming it, so a holder is never built with a null field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class BottomOptionsDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View background;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final LinearLayout llOptionsContainer;

    @NonNull
    public final TextView tvTitle;

    private BottomOptionsDialogBinding(@NonNull FrameLayout rootView, @NonNull View background,
            @NonNull TextView btnCancel, @NonNull RelativeLayout content,
            @NonNull LinearLayout llOptionsContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.background = background;
        this.btnCancel = btnCancel;
        this.content = content;
        this.llOptionsContainer = llOptionsContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the inflater is told not to attach
     * and the view is added with addView afterwards.
     */
    @NonNull
    public static BottomOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_options_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed lookup breaks out of the labelled block, so the order decides which name the
     * error reports. For example, with both content and tvTitle absent, the message names content.
     */
    @NonNull
    public static BottomOptionsDialogBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "background";
            View background = rootView.findViewById(R.id.background);
            if (background == null) {
                break missingId;
            }

            missingId = "btnCancel";
            TextView btnCancel = rootView.findViewById(R.id.btnCancel);
            if (btnCancel == null) {
                break missingId;
            }

            missingId = "content";
            // R here is com.nornevel.R, so this is the app's content id, not
            // android.R.id.content.
            RelativeLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            missingId = "llOptionsContainer";
            LinearLayout llOptionsContainer = rootView.findViewById(R.id.llOptionsContainer);
            if (llOptionsContainer == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. A root that is not a FrameLayout throws
            // ClassCastException here.
            return new BottomOptionsDialogBinding((FrameLayout) rootView, background, btnCancel,
                    content, llOptionsContainer, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
