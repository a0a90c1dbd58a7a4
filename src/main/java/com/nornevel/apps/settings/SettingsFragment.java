/*
 * Shows the settings menu. Setup sets the layout, fills the version label and calls refreshData,
 * which sets a heading and hides buttons based on feature flags. Each menu button's click arrives
 * at settingClicked, which adds the matching settings page as a new fragment.
 */
package com.nornevel.apps.settings;

import android.os.Bundle;
import android.view.View;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.pages.AutoTextSettingsFragment;
import com.nornevel.apps.settings.pages.NotificationSettingsFragment;
import com.nornevel.apps.settings.pages.OfficeHoursSettingsFragment;
import com.nornevel.apps.settings.pages.PersonsSettingsFragment;
import com.nornevel.apps.settings.pages.PhoneSettingsFragment;
import com.nornevel.apps.settings.pages.ReviewsSettingsFragment;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;

public class SettingsFragment extends WeaveFragment implements GlobalHeaderIndicator {

    // Injected by SettingsFragment$$ViewInjector
    TextView tvVersion;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        // The layout must be set before any view is touched, because refreshData looks its views
        // up by id.
        setContentView(R.layout.fragment_settings_main);
        tvVersion.setText("Version 1.1.273");
        refreshData();
    }

    @Override
    public void updateNavigationState() {
        super.updateNavigationState();
        // The cast fails when the activity is not a WeaveActivity or is null. The exception is
        // swallowed so the header and title below are still updated.
        try {
            ((WeaveActivity) getActivity()).hideActionButton();
        } catch (Exception ignored) {
        }
        getWeaveActivity().setGlobalHeaderOn();
        getWeaveActivity().setTitle(getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        getWeaveActivity().showActionbar();
    }

    /**
     * Matches the clicked button's id to a page and adds a new fragment for it; an id not listed
     * does nothing. It is package-private so the injector in the same package can call it.
     */
    void settingClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOfficeHours:
                addFragment(new OfficeHoursSettingsFragment());
                break;
            case R.id.btnNotifications:
                addFragment(new NotificationSettingsFragment());
                break;
            case R.id.btnPatients:
                addFragment(new PersonsSettingsFragment());
                break;
            case R.id.btnPhone:
                addFragment(new PhoneSettingsFragment());
                break;
            case R.id.btnAutoText:
                addFragment(new AutoTextSettingsFragment());
                break;
            case R.id.btnReviewSettings:
                addFragment(new ReviewsSettingsFragment());
                break;
        }
    }

    @Override
    public App getAppFeature() {
        return App.settings;
    }

    /**
     * The heading shows the plural title of the stored office type.
     */
    @Override
    public void refreshData() {
        ((TextView) findViewById(R.id.patients_settings_heading)).setText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle());
        // Office hours and phone buttons stay visible only while the phone home icon feature is
        // active. This method only sets buttons to GONE and never back, so a later call does not
        // show them again.
        if (!CustomFeatureKeys.isFeatureActive(CustomFeatureKeys.PHONE_HOME_ICON)) {
            findViewById(R.id.btnOfficeHours).setVisibility(View.GONE);
            findViewById(R.id.btnPhone).setVisibility(View.GONE);
        }

        // The reviews button uses the separate isFeatureHidden check, not a negated
        // isFeatureActive like the check above.
        if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.REVIEWS_HOME_ICON)) {
            findViewById(R.id.btnReviewSettings).setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return "Settings";
    }

    /**
     * Returning false keeps the global header visible on this screen.
     */
    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
