/*
 * Binds each Reminder in the given list to a row built from the layout passed in. That layout must
 * fit ItemListReminderBinding, because every row is bound with it.
 */
package com.nornevel.apps.person.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nornevel.apps.person.adapters.items.Reminder;
import com.nornevel.databinding.ItemListReminderBinding;

import java.util.ArrayList;

/**
 * Rows of a person's reminders: the message and when it is due.
 */
public class ReminderAdapter extends ArrayAdapter<Reminder> {

    private final int layoutResource;

    public ReminderAdapter(Context context, int layoutResource, ArrayList<Reminder> reminders) {
        super(context, layoutResource, reminders);
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept and only its message and due text are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
        }
        ItemListReminderBinding binding = ItemListReminderBinding.bind(convertView);
        Reminder reminder = getItem(position);
        binding.tvReminder.setText(reminder.mMessage);
        binding.tvReminderWhen.setText(reminder.mWhen);
        return convertView;
    }
}
