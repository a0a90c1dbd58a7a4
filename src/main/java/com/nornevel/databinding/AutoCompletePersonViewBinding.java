/*
 * Binds the auto_complete_person_view layout: inflate builds the tree and passes its root to bind,
 * which resolves three children by id and keeps them with the root as a LinearLayout. An instance
 * exists only if all three were found, so callers can use the fields without null checks.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.messages.MessageContactCompletionView;
import com.nornevel.common.view.TextView;

public final class AutoCompletePersonViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final MessageContactCompletionView searchView;

    @NonNull
    public final TextView tvToTitle;

    private AutoCompletePersonViewBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlContainer, @NonNull MessageContactCompletionView searchView,
            @NonNull TextView tvToTitle) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.searchView = searchView;
        this.tvToTitle = tvToTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoCompletePersonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflater. When attaching is asked for, it is
     * done afterwards with addView, and in that case parent must not be null.
     */
    @NonNull
    public static AutoCompletePersonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.auto_complete_person_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first miss, which breaks out of the labelled
     * block to the throw.
     */
    @NonNull
    public static AutoCompletePersonViewBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "rlContainer";
            RelativeLayout rlContainer = rootView.findViewById(R.id.rlContainer);
            if (rlContainer == null) {
                break missingId;
            }

            missingId = "searchView";
            MessageContactCompletionView searchView = rootView.findViewById(R.id.searchView);
            if (searchView == null) {
                break missingId;
            }

            // The resource id is tv_to_title while missingId and the field use tvToTitle, so an
            // error message names the field rather than the id as written in the layout.
            missingId = "tvToTitle";
            TextView tvToTitle = rootView.findViewById(R.id.tv_to_title);
            if (tvToTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. Any other root type fails
            // here with ClassCastException.
            return new AutoCompletePersonViewBinding((LinearLayout) rootView, rlContainer,
                    searchView, tvToTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
