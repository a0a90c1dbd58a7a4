/*
 * Shows the office's weekly hours, one SettingView per weekday, with an optional edit action for
 * each day. Every resume fetches the hours from SettingsService, stores them in the shared
 * CredentialPrefs.officeHours and rebuilds each day's subtitle from that map. A null response or
 * an error clears the stored hours instead and shows a toast. Editing a day adds
 * EditOfficeHourFragment for that day, and coming back to this fragment resumes it and reloads the
 * hours.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.phone.OfficeHoursKeyEnum;
import com.nornevel.apps.settings.phone.OfficeHoursMap;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.SettingsService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.joda.time.LocalTime;

public class OfficeHoursSettingsFragment extends WeaveFragment implements GlobalHeaderIndicator {
    SettingView stSunday;
    SettingView stMonday;
    SettingView stTuesday;
    SettingView stWednesday;
    SettingView stThursday;
    SettingView stFriday;
    SettingView stSaturday;

    private boolean firstLaunch = true;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_settings_office_hours);
        firstLaunch = false;
    }

    private void initViews(){
        initView(stSunday, "sunday");
        initView(stMonday, "monday");
        initView(stTuesday, "tuesday");
        initView(stWednesday, "wednesday");
        initView(stThursday, "thursday");
        initView(stFriday, "friday");
        initView(stSaturday, "saturday");
    }

    /**
     * The lowercase day name both selects the OfficeHoursKeyEnum and is passed on to
     * EditOfficeHourFragment.
     */
    private void initView(SettingView settingView, final String day){
        OfficeHoursKeyEnum officeHoursKey = OfficeHoursKeyEnum.getEnum(day);

        String subtitle;
        // Example: hours of 08:00–17:00 with lunch from 12:00–13:00 give "Open 8:00 AM to 5:00
        // PM", then "(Lunch 12:00 PM to 1:00 PM)" on a second line. Break hours add a further
        // line, and a day with no hours reads "Closed".
        if (CredentialPrefs.officeHours.hasOfficeHours(officeHoursKey)) {
            subtitle = String.format("Open %s to %s",
                    format(CredentialPrefs.officeHours.get(officeHoursKey.getStartHours())),
                    format(CredentialPrefs.officeHours.get(officeHoursKey.getStopHours())));
            if (CredentialPrefs.officeHours.hasLunchHours(officeHoursKey)) {
                subtitle += String.format("\n(Lunch %s to %s)",
                        format(CredentialPrefs.officeHours.get(officeHoursKey.getLunchStartHours())),
                        format(CredentialPrefs.officeHours.get(officeHoursKey.getLunchStopHours())));
            }

            if (CredentialPrefs.officeHours.hasBreakHours(officeHoursKey)) {
                subtitle += String.format("\n(Break %s to %s)",
                        format(CredentialPrefs.officeHours.get(officeHoursKey.getBreakStartHours())),
                        format(CredentialPrefs.officeHours.get(officeHoursKey.getBreakStopHours())));
            }
        } else {
            subtitle = "Closed";
        }

        settingView.setSubtitle(subtitle);
        // Without this permission the edit button is removed from the layout. Otherwise its click
        // adds the edit fragment for this day.
        if(!CredentialPrefs.hasAclPermission(403, null)){
            settingView.editButton.setVisibility(View.GONE);
        } else {
            settingView.setEditClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFragment(EditOfficeHourFragment.newInstance(day));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the subtitles current after returning from an edit.
        refreshData();
    }

    @Override
    public void refreshData() {
        showLoadingDialog();
        Disposable d = WeaveService.createRxService(SettingsService.class)
                .getOfficeHours()
                .subscribe(new Consumer<APIResponse<OfficeHoursMap>>() {
                    @Override
                    public void accept(APIResponse<OfficeHoursMap> hoursAPIResponse) throws Exception {
                        dismissLoadingDialog();
                        // initViews runs only on success, because initView reads
                        // CredentialPrefs.officeHours and the failure paths set it to null.
                        if (hoursAPIResponse != null && hoursAPIResponse.data != null) {
                            CredentialPrefs.officeHours = hoursAPIResponse.data;
                            initViews();
                        } else {
                            CredentialPrefs.officeHours = null;
                            Toast.makeText(getContext(), "An Error Occurred", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        CredentialPrefs.officeHours = null;
                        Toast.makeText(getContext(), "An Error Occurred", Toast.LENGTH_SHORT).show();
                    }
                });
        compositeDisposable.add(d);
    }

    /**
     * Parses an ISO time string with Joda LocalTime and prints it in 12-hour form; for example
     * "13:05" becomes "1:05 PM". A malformed string throws from the constructor.
     */
    private String format(String s) {
        return new LocalTime(s).toString("h:mm aa");
    }

    @Override
    public App getAppFeature() {
        return App.settings;
    }

    @Override
    public String getTitle() {
        return "Office Hours";
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
