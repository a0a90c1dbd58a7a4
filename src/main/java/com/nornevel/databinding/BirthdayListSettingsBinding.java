/*
 * Binds the birthday_list_settings layout, whose root is a LinearLayout holding one SettingView.
 * inflate creates the tree, and bind looks the SettingView up and wraps both in a holder whose
 * fields are fixed once built.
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
import com.nornevel.apps.settings.view.SettingView;

public final class BirthdayListSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingView stAutoText;

    private BirthdayListSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull SettingView stAutoText) {
        this.rootView = rootView;
        this.stAutoText = stAutoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BirthdayListSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and then calling addView gives the root the parent's layout
     * params while bind still gets the layout root. A true flag with a null parent fails at
     * addView.
     */
    @NonNull
    public static BirthdayListSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.birthday_list_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup the labelled block has one exit: if stAutoText is absent, missingId
     * already holds stAutoText when the throw runs.
     */
    @NonNull
    public static BirthdayListSettingsBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the error message.
        String missingId;
        missingId: {
            missingId = "stAutoText";
            SettingView stAutoText = rootView.findViewById(R.id.stAutoText);
            if (stAutoText == null) {
                break missingId;
            }

            return new BirthdayListSettingsBinding((LinearLayout) rootView, stAutoText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
