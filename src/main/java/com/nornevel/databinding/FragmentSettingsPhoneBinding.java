/*
 * Gives typed access to R.layout.fragment_settings_phone, whose root must be a ScrollView holding
 * six SettingView rows. Calls flow from inflate to bind to the private constructor. bind checks
 * each id in turn and stops at the first one absent, throwing NullPointerException with its name.
 * Otherwise it stores all six rows in public final fields that never change afterwards.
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

/**
 * One instance wraps one inflated tree; inflating the layout again requires a fresh binding from
 * inflate or bind.
 */
public final class FragmentSettingsPhoneBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final SettingView stCallRecording;

    @NonNull
    public final SettingView stForwarding;

    @NonNull
    public final SettingView stInboundCalls;

    @NonNull
    public final SettingView stMediaLibrary;

    @NonNull
    public final SettingView stMissedCallTexts;

    @NonNull
    public final SettingView stVoicemailOverride;

    /**
     * Every parameter after rootView is a SettingView, so the compiler accepts any order. The
     * order must match the call at the end of bind, or fields end up pointing at the wrong rows.
     */
    private FragmentSettingsPhoneBinding(@NonNull ScrollView rootView, @NonNull SettingView stCallRecording,
            @NonNull SettingView stForwarding, @NonNull SettingView stInboundCalls,
            @NonNull SettingView stMediaLibrary, @NonNull SettingView stMissedCallTexts,
            @NonNull SettingView stVoicemailOverride) {
        this.rootView = rootView;
        this.stCallRecording = stCallRecording;
        this.stForwarding = stForwarding;
        this.stInboundCalls = stInboundCalls;
        this.stMediaLibrary = stMediaLibrary;
        this.stMissedCallTexts = stMissedCallTexts;
        this.stVoicemailOverride = stVoicemailOverride;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the root, not parent, comes back. attaching is done
        // separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsPhoneBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by name.
        String missingId;
        // For example, if stCallRecording and stForwarding exist but stInboundCalls does not,
        // missingId is left as stInboundCalls and the three remaining lookups never run.
        missingId: {
            missingId = "stCallRecording";
            SettingView stCallRecording = rootView.findViewById(R.id.stCallRecording);
            if (stCallRecording == null) {
                break missingId;
            }

            missingId = "stForwarding";
            SettingView stForwarding = rootView.findViewById(R.id.stForwarding);
            if (stForwarding == null) {
                break missingId;
            }

            missingId = "stInboundCalls";
            SettingView stInboundCalls = rootView.findViewById(R.id.stInboundCalls);
            if (stInboundCalls == null) {
                break missingId;
            }

            missingId = "stMediaLibrary";
            SettingView stMediaLibrary = rootView.findViewById(R.id.stMediaLibrary);
            if (stMediaLibrary == null) {
                break missingId;
            }

            missingId = "stMissedCallTexts";
            SettingView stMissedCallTexts = rootView.findViewById(R.id.stMissedCallTexts);
            if (stMissedCallTexts == null) {
                break missingId;
            }

            missingId = "stVoicemailOverride";
            SettingView stVoicemailOverride = rootView.findViewById(R.id.stVoicemailOverride);
            if (stVoicemailOverride == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed. The ScrollView cast of rootView is the last
            // check that can fail.
            return new FragmentSettingsPhoneBinding((ScrollView) rootView, stCallRecording, stForwarding, stInboundCalls,
                    stMediaLibrary, stMissedCallTexts, stVoicemailOverride);
        }
        // Only reachable through a break, with missingId naming the first absent row in checking
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
