/*
 * Gives typed access to R.layout.fragment_settings_main, whose root must be a LinearLayout. The
 * single-argument inflate delegates to the three-argument one, which inflates and optionally
 * attaches before calling bind. bind resolves six LinearLayout children and two TextView children
 * by id, in a fixed order, then passes them to the private constructor. The first missing view
 * aborts binding with a NullPointerException naming it.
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

public final class FragmentSettingsMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The six btn fields are typed LinearLayout, so their layout elements must be LinearLayouts,
     * not buttons, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnAutoText;

    @NonNull
    public final LinearLayout btnNotifications;

    @NonNull
    public final LinearLayout btnOfficeHours;

    @NonNull
    public final LinearLayout btnPatients;

    @NonNull
    public final LinearLayout btnPhone;

    @NonNull
    public final LinearLayout btnReviewSettings;

    @NonNull
    public final TextView patientsSettingsHeading;

    @NonNull
    public final TextView tvVersion;

    /**
     * The first six parameters after rootView share one type, so reordering them at the call in
     * bind would compile and silently attach fields to the wrong views.
     */
    private FragmentSettingsMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAutoText,
            @NonNull LinearLayout btnNotifications, @NonNull LinearLayout btnOfficeHours,
            @NonNull LinearLayout btnPatients, @NonNull LinearLayout btnPhone,
            @NonNull LinearLayout btnReviewSettings, @NonNull TextView patientsSettingsHeading,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnAutoText = btnAutoText;
        this.btnNotifications = btnNotifications;
        this.btnOfficeHours = btnOfficeHours;
        this.btnPatients = btnPatients;
        this.btnPhone = btnPhone;
        this.btnReviewSettings = btnReviewSettings;
        this.patientsSettingsHeading = patientsSettingsHeading;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the inflated root. If attachToParent
        // is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_settings_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsMainBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by name.
        String missingId;
        // Lookups run in the order written, so the first absent view in that order is the one
        // reported. For example, with both btnPhone and tvVersion absent, the message names
        // btnPhone, because btnPhone is checked first and its break skips the rest.
        missingId: {
            missingId = "btnAutoText";
            LinearLayout btnAutoText = rootView.findViewById(R.id.btnAutoText);
            if (btnAutoText == null) {
                break missingId;
            }

            missingId = "btnNotifications";
            LinearLayout btnNotifications = rootView.findViewById(R.id.btnNotifications);
            if (btnNotifications == null) {
                break missingId;
            }

            missingId = "btnOfficeHours";
            LinearLayout btnOfficeHours = rootView.findViewById(R.id.btnOfficeHours);
            if (btnOfficeHours == null) {
                break missingId;
            }

            missingId = "btnPatients";
            LinearLayout btnPatients = rootView.findViewById(R.id.btnPatients);
            if (btnPatients == null) {
                break missingId;
            }

            missingId = "btnPhone";
            LinearLayout btnPhone = rootView.findViewById(R.id.btnPhone);
            if (btnPhone == null) {
                break missingId;
            }

            missingId = "btnReviewSettings";
            LinearLayout btnReviewSettings = rootView.findViewById(R.id.btnReviewSettings);
            if (btnReviewSettings == null) {
                break missingId;
            }

            missingId = "patientsSettingsHeading";
            // The resource id here is patients_settings_heading while missingId is set to
            // patientsSettingsHeading. A failure therefore reports the field name, not the id as
            // spelled in the layout.
            TextView patientsSettingsHeading = rootView.findViewById(R.id.patients_settings_heading);
            if (patientsSettingsHeading == null) {
                break missingId;
            }

            missingId = "tvVersion";
            TextView tvVersion = rootView.findViewById(R.id.tvVersion);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. Only then is rootView cast to
            // LinearLayout.
            return new FragmentSettingsMainBinding((LinearLayout) rootView, btnAutoText, btnNotifications,
                    btnOfficeHours, btnPatients, btnPhone, btnReviewSettings, patientsSettingsHeading, tvVersion);
        }
        // Reached solely by a break, since the block otherwise returns. missingId is always
        // assigned before any break, so it is never unset here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
