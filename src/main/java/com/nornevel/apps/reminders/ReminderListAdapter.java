/*
 * Lists every reminder whose id is in the "reminder_id_set" preference and lets each row delete or
 * edit it. refreshRemindersList rebuilds the list from preferences and notifies the view. It runs
 * at construction, after a delete and when an edit dialog closes, so the rows follow what is
 * stored. A repeating reminder's row shows its time and its weekdays in a read-only
 * DaySelectionView. A one-off reminder's row shows its date and time, dimmed once that moment has
 * passed.
 */
package com.nornevel.apps.reminders;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class ReminderListAdapter extends BaseAdapter {
    ArrayList<Reminder> reminders;
    LayoutInflater layoutInflater;
    WeaveActivity weaveActivity;

    public ReminderListAdapter(WeaveActivity weaveActivity) {
        // Fills reminders here because getCount reads it as soon as the adapter is attached.
        refreshRemindersList();
        this.weaveActivity = weaveActivity;
        layoutInflater = LayoutInflater.from(weaveActivity);
    }

    @Override
    public int getCount() {
        return reminders.size();
    }

    @Override
    public Object getItem(int position) {
        return reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids do not identify reminders.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each branch below resets the visibility and alpha that an earlier
        // reminder may have changed.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_reminder, null);
        }

        Reminder reminder = reminders.get(position);

        TextView tvMessage = (TextView) convertView.findViewById(R.id.tvMessage);
        tvMessage.setText(reminder.message);

        if (reminder.repeating) {
            TextView tvTimeTextView = (TextView) convertView.findViewById(R.id.tvDateTime);
            tvTimeTextView.setText(reminder.getFormattedTime());

            final DaySelectionView daySelectionView =
                    (DaySelectionView) convertView.findViewById(R.id.dsvSelectedDays);
            // Taps on the day labels are ignored while edit mode is off.
            daySelectionView.setEditMode(false);
            daySelectionView.setSelectedDays(reminder.weekdaysRepeated);
            daySelectionView.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.tvDateTime)).setAlpha(1.0f);
            ((TextView) convertView.findViewById(R.id.tvMessage)).setAlpha(1.0f);
        } else {
            convertView.findViewById(R.id.dsvSelectedDays).setVisibility(View.GONE);

            TextView tvDateTime = (TextView) convertView.findViewById(R.id.tvDateTime);
            tvDateTime.setText(reminder.getFormattedDateTime());

            // True once the one-off moment has passed; repeating reminders never reach this
            // branch, so the -1 from getCalendarTimeMillis plays no part here.
            if (System.currentTimeMillis() > reminder.getCalendarTimeMillis()) {
                ((TextView) convertView.findViewById(R.id.tvDateTime)).setAlpha(0.5f);
                ((TextView) convertView.findViewById(R.id.tvMessage)).setAlpha(0.5f);
            } else {
                ((TextView) convertView.findViewById(R.id.tvDateTime)).setAlpha(1.0f);
                ((TextView) convertView.findViewById(R.id.tvMessage)).setAlpha(1.0f);
            }
        }

        // Captures the id rather than the Reminder, so the click handlers reload the currently
        // stored copy.
        final String reminderId = reminder.uuid;
        convertView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weave.trackAnalytic("reminders_list_item_delete_button");
                Reminder deleteReminder = Reminder.loadInsanceFromPrefs(reminderId);
                // Cancels the alarm and removes both the JSON and the id; the list is then rebuilt
                // without this row.
                deleteReminder.deleteReminderAndAlarms();

                refreshRemindersList();
            }
        });

        convertView.findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Weave.trackAnalytic("reminders_list_item_edit_button");
                CreateReminderDialog crd = new CreateReminderDialog(weaveActivity, reminderId);
                // Rebuilding on dismiss picks up whatever the dialog saved; dismissing without
                // saving just reloads the same data.
                crd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        refreshRemindersList();
                    }
                });
                crd.show();
            }
        });

        return convertView;
    }

    public void refreshRemindersList() {
        // The set is only read here, and its iteration order is undefined, so row order can change
        // between refreshes.
        HashSet<String> reminderIdSet = (HashSet<String>) RemindersFragment.sharedPreferences.getStringSet(
                "reminder_id_set", new HashSet<String>());
        reminders = new ArrayList<>();
        for (String uuid : reminderIdSet) {
            reminders.add(Reminder.loadInsanceFromPrefs(uuid));
        }

        notifyDataSetChanged();
    }
}
