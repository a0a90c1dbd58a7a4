/*
 * Shows the person-list preferences as toggles backed by Prefs. Setup inflates the layout, loads
 * each toggle from its stored value through refreshData, and then attaches listeners that write
 * changes back. The first-name and last-name sort toggles share one boolean, as do the two
 * display-order toggles, so each pair is kept mutually exclusive. The remaining three toggles each
 * map to a preference of their own.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;

public class PersonsSettingsFragment extends WeaveFragment {
    SettingView stFirstName;
    SettingView stLastName;
    SettingView stDisplayFirstLast;
    SettingView stDisplayLastFirst;
    SettingView stShowInactive;
    SettingView stTaskReminder;
    SettingView stShowPreferredName;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_patient_settings);

        // refreshData runs before any listener is attached, so setting the initial states cannot
        // write anything back to Prefs.
        refreshData();

        stFirstName.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                // Sorting by first name is stored as the inverse of personSortLastName. For
                // example, switching first name on saves false and animates the last-name toggle
                // off.
                Prefs.setPersonSortLastName(!enabled);
                stLastName.animateEnabled(!enabled);
            }
        });
        stLastName.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                Prefs.setPersonSortLastName(enabled);
                stFirstName.animateEnabled(!enabled);
            }
        });

        stDisplayFirstLast.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                Prefs.setPersonDisplayFirstLast(enabled);
                stDisplayLastFirst.animateEnabled(!enabled);
            }
        });
        stDisplayLastFirst.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                // Display order follows the same pattern: turning last-first on stores
                // displayPersonFirstLast as false and switches first-last off.
                Prefs.setPersonDisplayFirstLast(!enabled);
                stDisplayFirstLast.animateEnabled(!enabled);
            }
        });

        stShowInactive.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                Prefs.setShowInactivePersons(enabled);
            }
        });

        stTaskReminder.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                Prefs.setShowPersonTaskReminder(enabled);
            }
        });

        stShowPreferredName.setOnToggleListener(new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView settingView, boolean enabled) {
                Prefs.setShowPreferredName(enabled);
            }
        });
    }

    @Override
    public void refreshData() {
        stFirstName.setEnabled(!Prefs.personSortLastName());
        stLastName.setEnabled(Prefs.personSortLastName());
        stDisplayFirstLast.setEnabled(Prefs.displayPersonFirstLast());
        stDisplayLastFirst.setEnabled(!Prefs.displayPersonFirstLast());
        stShowInactive.setEnabled(Prefs.showInactivePersons());
        stTaskReminder.setEnabled(Prefs.showPersonTaskReminder());
        stShowPreferredName.setEnabled(Prefs.showPreferredPersonName());

        // The plural office-type title is lowercased so that it reads naturally mid-sentence in
        // the label. It is read again on every refresh.
        stShowInactive.setTitle("Show inactive " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toLowerCase());
    }

    @Override
    public String getTitle() {
        return CredentialPrefs.getOfficeTypeEnum().getPluralTitle();
    }
}
