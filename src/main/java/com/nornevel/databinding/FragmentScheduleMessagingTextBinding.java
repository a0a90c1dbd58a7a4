/*
 * Gives typed access to the views of R.layout.fragment_schedule_messaging_text, whose root must be
 * a FrameLayout. Both inflate overloads end in bind. bind looks up six child views by id in a
 * fixed order and hands them to the private constructor, which keeps them in public final fields.
 * A missing view makes bind throw NullPointerException naming that view, so callers never get a
 * binding with null fields.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

/**
 * Holds references into one view tree only; each new inflation needs a new binding, made through
 * inflate or bind.
 */
public final class FragmentScheduleMessagingTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as the project's EditText, not the platform widget, so the layout element with this id
     * must be that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditText etMessage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout llSuccess;

    /**
     * Despite the ll prefix, this field is a RelativeLayout. The layout element with id
     * llSuccessOverlay must be a RelativeLayout to pass the cast in bind.
     */
    @NonNull
    public final RelativeLayout llSuccessOverlay;

    @NonNull
    public final TextView tvMessageTemplatesBtn;

    @NonNull
    public final TextView tvSendBtn;

    private FragmentScheduleMessagingTextBinding(@NonNull FrameLayout rootView, @NonNull EditText etMessage,
            @NonNull ImageView imageView, @NonNull LinearLayout llSuccess, @NonNull RelativeLayout llSuccessOverlay,
            @NonNull TextView tvMessageTemplatesBtn, @NonNull TextView tvSendBtn) {
        this.rootView = rootView;
        this.etMessage = etMessage;
        this.imageView = imageView;
        this.llSuccess = llSuccess;
        this.llSuccessOverlay = llSuccessOverlay;
        this.tvMessageTemplatesBtn = tvMessageTemplatesBtn;
        this.tvSendBtn = tvSendBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleMessagingTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleMessagingTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the root, not parent.
        // Attaching, when asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_schedule_messaging_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleMessagingTextBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by name.
        String missingId;
        // Each step stores a view's name before looking it up, so a break leaves missingId holding
        // the first absent one. If etMessage and imageView exist but llSuccess does not, the
        // exception names llSuccess and the last three lookups are skipped.
        missingId: {
            missingId = "etMessage";
            EditText etMessage = rootView.findViewById(R.id.etMessage);
            if (etMessage == null) {
                break missingId;
            }

            missingId = "imageView";
            ImageView imageView = rootView.findViewById(R.id.imageView);
            if (imageView == null) {
                break missingId;
            }

            missingId = "llSuccess";
            LinearLayout llSuccess = rootView.findViewById(R.id.llSuccess);
            if (llSuccess == null) {
                break missingId;
            }

            missingId = "llSuccessOverlay";
            RelativeLayout llSuccessOverlay = rootView.findViewById(R.id.llSuccessOverlay);
            if (llSuccessOverlay == null) {
                break missingId;
            }

            missingId = "tvMessageTemplatesBtn";
            TextView tvMessageTemplatesBtn = rootView.findViewById(R.id.tvMessageTemplatesBtn);
            if (tvMessageTemplatesBtn == null) {
                break missingId;
            }

            missingId = "tvSendBtn";
            TextView tvSendBtn = rootView.findViewById(R.id.tvSendBtn);
            if (tvSendBtn == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. rootView is cast to FrameLayout here, so
            // a different root type fails with ClassCastException.
            return new FragmentScheduleMessagingTextBinding((FrameLayout) rootView, etMessage, imageView, llSuccess,
                    llSuccessOverlay, tvMessageTemplatesBtn, tvSendBtn);
        }
        // Only a break reaches this line; the successful path has already returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
