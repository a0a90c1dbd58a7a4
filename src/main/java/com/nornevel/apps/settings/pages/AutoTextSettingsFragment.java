/*
 * Shows the automated text settings from the server in one list. onFragmentSetup attaches an empty
 * adapter and then calls refreshData, which fetches the settings over Rx. It keeps birthdays,
 * appointments and reviews, skipping a category when it is absent or empty, or when its feature
 * key is off. It hands the joined list to the adapter, and a failed request only shows a toast.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.api.NotificationSettingsService;
import com.nornevel.apps.settings.data.AutoTextSetting;
import com.nornevel.apps.settings.data.SettingsResponse;
import com.nornevel.apps.settings.view.SettingsListViewAdapter;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.main.WeaveFragment;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AutoTextSettingsFragment extends WeaveFragment implements GlobalHeaderIndicator {

    public static final String TAG = "AutoTextSettingsFragment";

    // Injected by AutoTextSettingsFragment$$ViewInjector
    ListView settingsListView;

    /**
     * Created in onFragmentSetup and filled by each successful refreshData.
     */
    SettingsListViewAdapter settingsListViewAdapter;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_settings_auto_text);
        settingsListViewAdapter = new SettingsListViewAdapter();
        // The adapter is attached before the first fetch, so the data from refreshData has a list
        // to appear in.
        settingsListView.setAdapter(settingsListViewAdapter);
        refreshData();
    }


    @Override
    public App getAppFeature() {
        return App.settings;
    }

    @Override
    public String getTitle() {
        return "Auto Text";
    }

    /**
     * Builds the list in a fixed order: birthdays in server order, then appointments sorted by
     * name, then reviews sorted by name. For example, birthdays [Zed, Amy], appointments [c, B]
     * and reviews [x] give Zed, Amy, B, c, x.
     */
    @Override
    public void refreshData(){
        Disposable disposable = WeaveService.createRxService(NotificationSettingsService.class).getSettings().subscribe(
                new Consumer<SettingsResponse>() {
                    @Override
                    public void accept(SettingsResponse response) {
                        // A response without data or notificationSettings leaves the adapter's
                        // current list in place.
                        if (response != null && response.data != null && response.data.notificationSettings != null) {
                            ArrayList<AutoTextSetting> settingsList = new ArrayList<>();
                            // Compares names ignoring case, so "alpha" sorts before "Beta".
                            Comparator<AutoTextSetting> compareNames = new Comparator<AutoTextSetting>(){
                                @Override
                                public int compare(AutoTextSetting o1, AutoTextSetting o2) {
                                  return o1.name.compareToIgnoreCase(o2.name);
                                }
                            };
                            // Birthdays are the only category added without sorting, and only
                            // while the birthday automation feature key is active.
                            if (response.data.notificationSettings.birthdays != null && response.data.notificationSettings.birthdays.size() > 0 && CustomFeatureKeys.isFeatureActive(CustomFeatureKeys.BIRTHDAY_TEXTS_EMAILS_AUTOMATED)) {
                                settingsList.addAll(response.data.notificationSettings.birthdays);
                            }
                            if (response.data.notificationSettings.appointments != null && response.data.notificationSettings.appointments.size() > 0 && CustomFeatureKeys.isFeatureActive(CustomFeatureKeys.APPT_REMINDERS_AUTOMATED)) {
                                // Sorts the response's own appointment list in place before
                                // copying it.
                                Collections.sort(response.data.notificationSettings.appointments, compareNames);
                                settingsList.addAll(response.data.notificationSettings.appointments);
                            }
                            // Reviews have no feature key check, so they are shown whenever the
                            // server sends any.
                            if (response.data.notificationSettings.reviews != null && response.data.notificationSettings.reviews.size() > 0) {
                                Collections.sort(response.data.notificationSettings.reviews, compareNames);
                                settingsList.addAll(response.data.notificationSettings.reviews);
                            }
                            // Replaces the adapter's data with the joined list, which may be empty
                            // when every category is skipped.
                            settingsListViewAdapter.setData(settingsList);
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list keeps whatever it showed before.
                        Toast.makeText(getContext(), "Unable to retrieve settings from server", Toast.LENGTH_LONG).show();
                    }
                }
        );
        // The subscription is tracked in the fragment's compositeDisposable.
        compositeDisposable.add(disposable);
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }


}
