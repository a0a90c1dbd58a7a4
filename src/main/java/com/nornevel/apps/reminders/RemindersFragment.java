/*
 * Runs the reminders screen: a list filled by ReminderListAdapter, an add button that opens
 * CreateReminderDialog, and an optional alert for one reminder when the fragment is started with
 * arguments. The list is reloaded on setup and again whenever the create dialog is dismissed, so
 * new reminders appear without leaving the screen. Reminder text lives in one static preferences
 * store that every instance and the static helper share. The two view fields are filled by
 * RemindersFragment$$ViewInjector.
 */
package com.nornevel.apps.reminders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.main.WeaveFragment;

public class RemindersFragment extends WeaveFragment implements GlobalHeaderIndicator {
    /**
     * Static fields initialise when the class is first used, so Weave.getContext() must already
     * return a context at that point; the store and its single editor are shared by all instances.
     */
    public static final SharedPreferences sharedPreferences = Weave.getContext().getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE);
    public static final SharedPreferences.Editor prefsEditor = sharedPreferences.edit();

    /**
     * Argument key read in onFragmentSetup to pick the reminder whose message is shown in the
     * alert.
     */
    public static final String REMINDER_ID = "reminder_id";
    public static final String REMINDER_ID_SET = "reminder_id_set";

    /**
     * Package-private so RemindersFragment$$ViewInjector can assign them.
     */
    View tvAddReminder;
    ListView lvCurrentReminders;
    ReminderListAdapter reminderListAdapter;

    /**
     * The reminder id is used directly as the preference key; with nothing stored under that key,
     * the fixed fallback text is returned.
     */
    public static String getReminderText(String reminderId) {
        return RemindersFragment.sharedPreferences.getString(reminderId, "No reminder text...");
    }

    @Override
    protected void onFragmentSetup(Bundle instance) {
        // The layout is set before lvCurrentReminders and tvAddReminder are used below.
        this.setContentView(R.layout.fragment_reminders);

        reminderListAdapter = new ReminderListAdapter(getWeaveActivity());
        lvCurrentReminders.setAdapter(reminderListAdapter);
        // Loaded at once so stored reminders show on first display.
        reminderListAdapter.refreshRemindersList();

        tvAddReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Weave.trackAnalytic("reminders_add_button");

                CreateReminderDialog dialog = new CreateReminderDialog(getWeaveActivity());
                // Runs on any dismissal, saved or cancelled, so the list always reflects what the
                // dialog left in storage.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        reminderListAdapter.refreshRemindersList();
                    }
                });
                dialog.show();
            }
        });

        // Any arguments bundle selects the alert path; the value under REMINDER_ID is handed to
        // Reminder.loadInsanceFromPrefs and the loaded message is shown.
        if(getArguments() != null) {
            Weave.trackAnalytic("reminders_alert_shown");

            Reminder reminder = Reminder.loadInsanceFromPrefs(getArguments().getString(REMINDER_ID));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getWeaveActivity());
            alertDialogBuilder.setTitle("Weave Reminder");
            alertDialogBuilder.setMessage(reminder.message);
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
        }

        getWeaveActivity().setGlobalHeaderOn();
    }

    /**
     * The action bar is shown both here and in onResume, so it is visible whichever of the two
     * runs.
     */
    @Override
    public void updateNavigationState() {
        super.updateNavigationState();
        getWeaveActivity().showActionbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWeaveActivity().showActionbar();
    }

    /**
     * Resets the activity's title, menu and home-button colours before the view is torn down.
     */
    @Override
    public void onDestroyView() {
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.white));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.white));
        super.onDestroyView();
    }

    @Override
    public App getAppFeature() {
        return App.reminders;
    }

    @Override
    public String getTitle() {
        return "Reminders";
    }


    @Override
    public void refreshData() {

    }

    //  this fragment isn't supposed to hide the header
    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
