/*
 * Gives typed access to R.layout.fragment_settings_auto_text, a LinearLayout root holding one
 * ListView. inflate builds the view tree and bind checks that the list exists before wrapping it.
 * A missing list raises NullPointerException naming settingsListView.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentSettingsAutoTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView settingsListView;

    private FragmentSettingsAutoTextBinding(@NonNull LinearLayout rootView,
            @NonNull ListView settingsListView) {
        this.rootView = rootView;
        this.settingsListView = settingsListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsAutoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsAutoTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_settings_auto_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsAutoTextBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by name.
        String missingId;
        // With a single lookup, missingId can only be settingsListView when the break is taken.
        missingId: {
            missingId = "settingsListView";
            ListView settingsListView = rootView.findViewById(R.id.settingsListView);
            if (settingsListView == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after the list is found, so a missing list
            // is reported before a wrong root type.
            return new FragmentSettingsAutoTextBinding((LinearLayout) rootView, settingsListView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
