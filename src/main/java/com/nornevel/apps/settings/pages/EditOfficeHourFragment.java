/*
 * Edits one weekday's office, lunch and break hours and sends them to the server. The day comes
 * from the fragment arguments. Setup fills the time labels from the cached
 * CredentialPrefs.officeHours and uses each section's SettingView enabled state as that section's
 * on/off switch. Tapping a label opens a time picker whose result is written back as display text.
 * SAVE converts the labels to API time strings, with a fixed NOT_ENABLED value for switched-off
 * sections, and leaves the screen once the update succeeds.
 */
package com.nornevel.apps.settings.pages;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.doomonafireball.betterpickers.timepicker.TimePickerBuilder;
import com.doomonafireball.betterpickers.timepicker.TimePickerDialogFragment;
import com.nornevel.R;
import com.nornevel.apps.settings.phone.OfficeHoursKeyEnum;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.SettingsService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

public class EditOfficeHourFragment extends WeaveFragment {

    private static final String KEY_DAY = "day";
    /**
     * Value sent in place of a time for any section that is switched off.
     */
    private static final String NOT_ENABLED = "0001-01-01T00:00:00Z";

    SettingView stOffice;
    SettingView stLunch;
    SettingView stBreak;
    TextView tvOfficeStart;
    TextView tvOfficeStop;
    TextView tvLunchStart;
    TextView tvLunchStop;
    TextView tvBreakStart;
    TextView tvBreakStop;
    LinearLayout llRoot;
    View savingContainer;

    private OfficeHoursKeyEnum day;

    /**
     * This is the creation path that sets KEY_DAY. onCreate reads that argument directly, so a
     * fragment built without it has null arguments.
     */
    public static EditOfficeHourFragment newInstance(String day) {
        Bundle b = new Bundle();
        b.putString(KEY_DAY, day);
        EditOfficeHourFragment fragment = new EditOfficeHourFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // day is resolved here, before onFragmentSetup and getTitle read it.
        day = OfficeHoursKeyEnum.getEnum(getArguments().getString(KEY_DAY));
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_edit_office_hours);
        stOffice.setTitle("Open on " + StringUtils.capitalize(day.getDayLiteral()) + "?");


        // Shared by all three switches. It hides every child of the switch's parent except the
        // first when toggled off, and shows them when toggled on. For a parent holding the switch,
        // a start row and a stop row, toggling off leaves only the switch visible.
        final SettingView.OnToggleListener stListener = new SettingView.OnToggleListener() {
            @Override
            public void onToggle(SettingView st, boolean toggled) {
                ViewGroup container = (ViewGroup) st.getParent();
                for (int i = 0; i < container.getChildCount(); i++) {
                    if (i != 0) {
                        container.getChildAt(i).setVisibility(toggled ? View.VISIBLE : View.GONE);
                    }
                }
            }
        };

        stOffice.setOnToggleListener(stListener);
        stLunch.setOnToggleListener(stListener);
        stBreak.setOnToggleListener(stListener);

        // Without cached hours nothing is prefilled and no SAVE button is added, so the screen
        // cannot submit.
        if (CredentialPrefs.officeHours != null) {
            stOffice.setEnabled(CredentialPrefs.officeHours.hasOfficeHours(day));
            stLunch.setEnabled(CredentialPrefs.officeHours.hasLunchHours(day));
            stBreak.setEnabled(CredentialPrefs.officeHours.hasBreakHours(day));
            // Called directly so that row visibility matches the stored state on first display
            // instead of waiting for a user toggle.
            stListener.onToggle(stOffice, CredentialPrefs.officeHours.hasOfficeHours(day));
            stListener.onToggle(stLunch, CredentialPrefs.officeHours.hasLunchHours(day));
            stListener.onToggle(stBreak, CredentialPrefs.officeHours.hasBreakHours(day));

            // pre-set previous values
            formatUI(tvOfficeStart, CredentialPrefs.officeHours.get(day.getStartHours()));
            formatUI(tvOfficeStop, CredentialPrefs.officeHours.get(day.getStopHours()));
            formatUI(tvLunchStart, CredentialPrefs.officeHours.get(day.getLunchStartHours()));
            formatUI(tvLunchStop, CredentialPrefs.officeHours.get(day.getLunchStopHours()));
            formatUI(tvBreakStart, CredentialPrefs.officeHours.get(day.getBreakStartHours()));
            formatUI(tvBreakStop, CredentialPrefs.officeHours.get(day.getBreakStopHours()));

            // SAVE is registered only after the labels are filled, so attemptSave reads either
            // prefilled or picked values.
            getWeaveActivity().setActionButton("SAVE", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attemptSave();
                }
            });
        } else {
            Toast.makeText(getContext(), "Error Occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * tv is the label that was tapped, and the picker result is written into that same label in
     * h:mm aa form; for example, hour 14 and minute 5 give 2:05 PM. The reference argument is not
     * used.
     */
    public void onTimeClick(final TextView tv) {
        // Uses the child fragment manager so that the picker dialog belongs to this fragment.
        TimePickerBuilder tpb = new TimePickerBuilder()
                .setFragmentManager(getChildFragmentManager())
                .setStyleResId(R.style.BetterPickersDialogFragment_Light)
                .addTimePickerDialogHandler(new TimePickerDialogFragment.TimePickerDialogHandler() {
                    @Override
                    public void onDialogTimeSet(int reference, int hourOfDay, int minute) {
                        tv.setText(new LocalTime(hourOfDay, minute).toString("h:mm aa"));
                    }
                });
        tpb.show();
    }

    @Override
    public String getTitle() {
        // If getDayLiteral returns "monday", the title reads "Monday's Hours".
        return StringUtils.capitalize(day.getDayLiteral()) + "'s Hours";
    }

    @Override
    public void refreshData() {

    }

    /**
     * Converts a stored time string to display text; for example, "09:30:00" becomes 9:30 AM.
     * Blank or null input leaves the label's existing text as it is.
     */
    private void formatUI(TextView textView, String date) {
        if (!StringUtils.isBlank(date)) {
            textView.setText(new LocalTime(date).toString("h:mm aa"));
        }
    }

    private void attemptSave() {
        // Shown before the request and hidden again on both success and error.
        savingContainer.setVisibility(View.VISIBLE);

        HashMap<String, String> map = new HashMap<>();
        // When the office is closed, only the start and stop keys are sent, both as NOT_ENABLED,
        // and the lunch and break keys are left out of the map entirely. When the office is open,
        // lunch and break each send their two times, or NOT_ENABLED for both.
        if (stOffice.isEnabled()) {
            map.put(day.getStartHours(), formatAPI(tvOfficeStart));
            map.put(day.getStopHours(), formatAPI(tvOfficeStop));

            map.put(day.getLunchStartHours(), stLunch.isEnabled() ? formatAPI(tvLunchStart) : NOT_ENABLED);
            map.put(day.getLunchStopHours(), stLunch.isEnabled() ? formatAPI(tvLunchStop) : NOT_ENABLED);

            map.put(day.getBreakStartHours(), stBreak.isEnabled() ? formatAPI(tvBreakStart) : NOT_ENABLED);
            map.put(day.getBreakStopHours(), stBreak.isEnabled() ? formatAPI(tvBreakStop) : NOT_ENABLED);
        } else {
            map.put(day.getStartHours(), NOT_ENABLED);
            map.put(day.getStopHours(), NOT_ENABLED);
        }


        // The call completes without a value, so success runs the first lambda, which goes back to
        // the previous screen. On error the user stays here with their edits and sees a toast.
        Disposable disposable = WeaveService
                .createRxService(SettingsService.class)
                .updateOfficeHours(map)
                .subscribe(() -> {
                    savingContainer.setVisibility(View.GONE);
                    getWeaveActivity().onBackPressed();
                }, e -> {
                    savingContainer.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "There was a problem updating the Office Hours", Toast.LENGTH_SHORT).show();
                });
        compositeDisposable.add(disposable);
    }

    /**
     * The inverse of formatUI: it parses the label's h:mm aa text and emits 24-hour HH:mm:ss, so
     * 2:05 PM becomes 14:05:00. Text in any other form makes the parse throw.
     */
    private String formatAPI(TextView tv) {
        return LocalTime.parse(tv.getText().toString(), DateTimeFormat.forPattern("h:mm aa")).toString("HH:mm:ss");
    }
}
