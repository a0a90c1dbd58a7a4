/*
 * Shows the missed-call auto-text settings as a list. Setup inflates the layout, attaches an empty
 * SettingsListViewAdapter and fetches the settings from NotificationSettingsService. On a
 * successful response, the missed_calls entries are sorted case-insensitively by name and handed
 * to the adapter. A null response, null data, null notificationSettings or a failed request shows
 * a toast instead, and the adapter is left as it was.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.settings.api.NotificationSettingsService;
import com.nornevel.apps.settings.data.AutoTextSetting;
import com.nornevel.apps.settings.data.SettingsResponse;
import com.nornevel.apps.settings.view.SettingsListViewAdapter;
import com.nornevel.main.WeaveFragment;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MissedCallTextSettingsFragment extends WeaveFragment {
    public static final String TAG = "AutoTextSettingsFragment";

    SettingsListViewAdapter settingsListViewAdapter;
    ListView settingsListView;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_settings_auto_text);

        settingsListViewAdapter = new SettingsListViewAdapter();
        // Relies on settingsListView having been bound once the layout is set. The adapter is
        // attached before the first fetch so that its results have a list to fill.
        settingsListView.setAdapter(settingsListViewAdapter);

        refreshData();

    }

    @Override
    public void refreshData() {
        Disposable d = WeaveService.createRxService(NotificationSettingsService.class)
                .getSettings()
                .subscribe(settingsResponse -> {
                    if(settingsResponse != null && settingsResponse.data != null && settingsResponse.data.notificationSettings != null) {
                        // A null or empty missed_calls list still reaches setData as an empty
                        // list, so rows from an earlier load are replaced by nothing rather than
                        // kept.
                        ArrayList<AutoTextSetting> listItems = new ArrayList<>();
                        Comparator<AutoTextSetting> nameComparator = new Comparator<AutoTextSetting>(){
                            @Override
                            public int compare(AutoTextSetting setting, AutoTextSetting setting1) {
                                return setting.name.compareToIgnoreCase(setting1.name);
                            }
                        };
                        if(settingsResponse.data.notificationSettings.missed_calls != null && settingsResponse.data.notificationSettings.missed_calls.size() > 0) {
                            // Sorts the response's own list in place, ignoring case; for example
                            // "beta", "Alpha" becomes "Alpha", "beta".
                            Collections.sort(settingsResponse.data.notificationSettings.missed_calls, nameComparator);
                            listItems.addAll(settingsResponse.data.notificationSettings.missed_calls);
                        }
                        settingsListViewAdapter.setData(listItems);
                    } else {
                        Toast.makeText(getContext(), "Unable to retrieve settings from server", Toast.LENGTH_LONG).show();
                    }

                }, throwable -> {
                    Toast.makeText(getContext(), "Unable to retrieve settings from server", Toast.LENGTH_LONG).show();
                });
        // The subscription is kept in the fragment's compositeDisposable alongside its other
        // requests.
        compositeDisposable.add(d);
    }

    @Override
    public String getTitle() {
        return "Missed Call Texts";
    }
}
