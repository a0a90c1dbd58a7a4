/*
 * Gives typed access to R.layout.fragment_settings_office_hours, whose root must be a ScrollView
 * holding seven SettingView rows. inflate builds the tree and optionally adds it to a parent, then
 * calls bind. bind finds each row by id and passes all seven to the private constructor, which
 * stores them in public final fields. If a row is missing, bind throws NullPointerException with
 * that row's name and creates no binding.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingView;

public final class FragmentSettingsOfficeHoursBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * The fields, parameters and lookups follow alphabetical day order (Friday, Monday, Saturday,
     * Sunday, Thursday, Tuesday, Wednesday), not calendar order.
     */
    @NonNull
    public final SettingView stFriday;

    @NonNull
    public final SettingView stMonday;

    @NonNull
    public final SettingView stSaturday;

    @NonNull
    public final SettingView stSunday;

    @NonNull
    public final SettingView stThursday;

    @NonNull
    public final SettingView stTuesday;

    @NonNull
    public final SettingView stWednesday;

    /**
     * All seven parameters after rootView have the same type, so the compiler cannot catch a
     * mismatched order. The arguments must stay in the same alphabetical order as the call in
     * bind, or days get swapped.
     */
    private FragmentSettingsOfficeHoursBinding(@NonNull ScrollView rootView, @NonNull SettingView stFriday,
            @NonNull SettingView stMonday, @NonNull SettingView stSaturday, @NonNull SettingView stSunday,
            @NonNull SettingView stThursday, @NonNull SettingView stTuesday, @NonNull SettingView stWednesday) {
        this.rootView = rootView;
        this.stFriday = stFriday;
        this.stMonday = stMonday;
        this.stSaturday = stSaturday;
        this.stSunday = stSunday;
        this.stThursday = stThursday;
        this.stTuesday = stTuesday;
        this.stWednesday = stWednesday;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsOfficeHoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsOfficeHoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the root; any attaching is
        // done by the addView below.
        View root = inflater.inflate(R.layout.fragment_settings_office_hours, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsOfficeHoursBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by name.
        String missingId;
        // Because checks run in alphabetical order, a layout lacking both stMonday and stFriday
        // reports stFriday. stFriday is checked first, and its break skips every later lookup.
        missingId: {
            missingId = "stFriday";
            SettingView stFriday = rootView.findViewById(R.id.stFriday);
            if (stFriday == null) {
                break missingId;
            }

            missingId = "stMonday";
            SettingView stMonday = rootView.findViewById(R.id.stMonday);
            if (stMonday == null) {
                break missingId;
            }

            missingId = "stSaturday";
            SettingView stSaturday = rootView.findViewById(R.id.stSaturday);
            if (stSaturday == null) {
                break missingId;
            }

            missingId = "stSunday";
            SettingView stSunday = rootView.findViewById(R.id.stSunday);
            if (stSunday == null) {
                break missingId;
            }

            missingId = "stThursday";
            SettingView stThursday = rootView.findViewById(R.id.stThursday);
            if (stThursday == null) {
                break missingId;
            }

            missingId = "stTuesday";
            SettingView stTuesday = rootView.findViewById(R.id.stTuesday);
            if (stTuesday == null) {
                break missingId;
            }

            missingId = "stWednesday";
            SettingView stWednesday = rootView.findViewById(R.id.stWednesday);
            if (stWednesday == null) {
                break missingId;
            }

            // Reached only when all seven rows were found. rootView must be a ScrollView at this
            // point or the cast throws.
            return new FragmentSettingsOfficeHoursBinding((ScrollView) rootView, stFriday, stMonday, stSaturday,
                    stSunday, stThursday, stTuesday, stWednesday);
        }
        // Only a break gets here, and missingId then names the first missing row.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
