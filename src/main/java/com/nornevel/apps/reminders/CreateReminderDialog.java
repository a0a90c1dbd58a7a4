/*
 * Collects a reminder's message, date, time and repeat weekdays in a dialog, then stores it in
 * shared preferences and arms an AlarmManager alarm that broadcasts to ReminderReceiver. The
 * reminder field is the shared state. The constructors fill it, either from the current clock or
 * loaded by id for editing. The picker listeners overwrite its date and time fields and refresh
 * the labels. The save button copies in the message and weekdays before persisting and scheduling.
 * The views exist only after onCreate, so setCurrentDateTimeOnViews and addListenerOnButton must
 * not run before it.
 */
package com.nornevel.apps.reminders;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.view.Button;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class CreateReminderDialog extends Dialog {
    TextView tvDisplayDate;
    TextView tvDisplayTime;
    Button btnSaveReminder;
    EditText etReminderText;
    DaySelectionView daySelectionView;
    Reminder reminder;

    /**
     * Starts a new reminder at the current date and time, with no uuid yet; the uuid is assigned
     * on the first save.
     */
    public CreateReminderDialog(Context context) {
        super(context);

        Calendar cal = Calendar.getInstance();
        reminder = new Reminder();
        reminder.year = cal.get(Calendar.YEAR);
        reminder.month = cal.get(Calendar.MONTH);
        reminder.day = cal.get(Calendar.DAY_OF_MONTH);
        reminder.hour = cal.get(Calendar.HOUR_OF_DAY);
        reminder.minute = cal.get(Calendar.MINUTE);
    }

    /**
     * Edits a stored reminder; the id is the preferences key under which Reminder.saveToPrefs
     * wrote its JSON.
     */
    public CreateReminderDialog(Context context, String reminderId) {
        super(context);

        reminder = Reminder.loadInsanceFromPrefs(reminderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_create_reminder);

        tvDisplayDate = (TextView) findViewById(R.id.tvDisplayDate);
        tvDisplayTime = (TextView) findViewById(R.id.tvDisplayTime);
        btnSaveReminder = (Button) findViewById(R.id.btnSaveReminder);
        etReminderText = (EditText) findViewById(R.id.etReminderText);
        daySelectionView = (DaySelectionView) findViewById(R.id.daySelectionView);

        // Only repeating reminders have stored weekdays to pre-select.
        if (reminder.repeating) {
            daySelectionView.setSelectedDays(reminder.weekdaysRepeated);
        }

        if (!StringUtils.isBlank(reminder.message)) {
            etReminderText.setText(reminder.message);
        }

        setCurrentDateTimeOnViews();
        addListenerOnButton();
    }

    // display current date
    public void setCurrentDateTimeOnViews() {
        // A repeating reminder has no single date, so the label shows today's date instead of the
        // stored one.
        if (reminder.repeating) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            tvDisplayDate.setText(reminder.getFormattedDate(cal));
        } else {
            tvDisplayDate.setText(reminder.getFormattedDate());
        }
        tvDisplayTime.setText(reminder.getFormattedTime());
    }

    // hook up the date, time and save controls
    public void addListenerOnButton() {
        tvDisplayDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weave.trackAnalytic("reminders_create_dialog_date_picker");
                // Opens at the reminder's stored date; the picker's months are zero-based like
                // Calendar's, so reminder.month passes through unchanged.
                new DatePickerDialog(getContext(), datePickerListener, reminder.year, reminder.month,
                        reminder.day).show();
            }
        });

        tvDisplayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weave.trackAnalytic("reminders_create_dialog_time_picker");
                // The final false selects the 12-hour picker layout.
                new TimePickerDialog(getContext(), timePickerListener, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE), false)
                        .show();
            }
        });

        btnSaveReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weave.trackAnalytic("reminders_create_dialog_save_button");

                // Empty or whitespace-only text aborts the save with a toast, leaving preferences
                // and alarms untouched.
                if (StringUtils.isBlank(etReminderText.getText())) {
                    Toast.makeText(getContext(), "Please add a reminder message", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An edited reminder keeps its id, so it overwrites its own stored entry and
                // alarm; only a new reminder gets a random id.
                if (reminder.uuid == null) {
                    reminder.uuid = UUID.randomUUID().toString();
                }

                reminder.message = etReminderText.getText().toString();
                reminder.weekdaysRepeated = daySelectionView.getSelectedDays();
                // Repeating is derived from the picked days: with none selected, the reminder
                // becomes a one-off.
                reminder.repeating = reminder.weekdaysRepeated.length > 0;

                // The returned set is copied before adding, since SharedPreferences does not allow
                // its set to be modified in place; adding an id that is already present changes
                // nothing.
                HashSet<String> reminderIdSet = new HashSet<String>(RemindersFragment.sharedPreferences.getStringSet(
                        "reminder_id_set", new HashSet<String>()));

                reminderIdSet.add(reminder.uuid);

                RemindersFragment.prefsEditor.putStringSet("reminder_id_set", reminderIdSet);
                RemindersFragment.prefsEditor.commit();

                Intent intent = new Intent(getContext(), ReminderReceiver.class);
                // Using the uuid as the action keeps each reminder's PendingIntent distinct
                // although all share request code 27, because intent matching compares actions;
                // ReminderReceiver reads the uuid back from it.
                intent.setAction(reminder.uuid);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 27, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

                Calendar cal = Calendar.getInstance();

                // The seconds are zeroed so the alarm falls at the start of the chosen minute.
                cal.set(reminder.year, reminder.month, reminder.day, reminder.hour, reminder.minute, 0);
                long alarmTime = cal.getTimeInMillis();

                // Cancelling first drops any alarm left from an earlier save of the same reminder.
                alarmManager.cancel(pendingIntent);

                // From API 19 on, set may be deferred, so setExact is used there.
                if (Build.VERSION.SDK_INT < 19) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
                }
                // For a repeating reminder, scheduleNextAlarm cancels the one-off alarm just set
                // (same intent) and replaces it with the next matching weekday at the chosen time.
                if (reminder.repeating) {
                    reminder.scheduleNextAlarm();
                }

                // The JSON is written under the uuid just added to the id set, which is where
                // ReminderListAdapter looks it up.
                reminder.saveToPrefs();

                dismiss();
            }
        });
    }

    // datepicker listener
    private android.app.DatePickerDialog.OnDateSetListener datePickerListener = new android.app.DatePickerDialog
            .OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Stores the picked date, with the month zero-based, and redraws both labels.
            reminder.year = selectedYear;
            reminder.month = selectedMonth;
            reminder.day = selectedDay;

            setCurrentDateTimeOnViews();
        }
    };

    // timepicker listener
    private android.app.TimePickerDialog.OnTimeSetListener timePickerListener = new android.app.TimePickerDialog
            .OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            // Stores the picked time in 24-hour form; getFormattedTime converts it for display.
            reminder.hour = selectedHour;
            reminder.minute = selectedMinute;

            setCurrentDateTimeOnViews();
        }
    };
}
