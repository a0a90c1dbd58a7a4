/*
 * Inflates a reminders list, fills it with fixed Reminder rows through ReminderAdapter, and sends
 * a row click and the activity's add button to toast messages. updateNavigationState titles the
 * screen Reminders.
 */
package com.nornevel.apps.person.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.apps.person.adapters.ReminderAdapter;
import com.nornevel.apps.person.adapters.items.Reminder;
import com.nornevel.common.pages.SubFragmentBase;

import java.util.ArrayList;

public class PersonRemindersFragment extends SubFragmentBase {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_reminders, container, false);

        ListView listView = (ListView) view.findViewById(R.id.lv_patient_reminders);

        // Placeholder reminders
        ArrayList<Reminder> data = new ArrayList<Reminder>();
        // Five identical entries, rebuilt on each onCreateView, so the list always holds exactly
        // five rows.
        for(int i = 0; i< 5; i++) {
            data.add(new Reminder("Derp it out with Sir Derpington", "at 2:04 PM"));
        }

        ReminderAdapter adapter = new ReminderAdapter(
                getActivity(),
                R.layout.item_list_reminder,
                data
        );

        listView.setAdapter(adapter);
        // The row position is ignored, and every row shows the same toast.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), "Reminder details not wired up yet", Toast.LENGTH_LONG).show();
            }
        });

        // The action button belongs to the activity and is set again each time this view is
        // created.
        getWeaveActivity().setActionButton(R.drawable.ic_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Add reminder not wired up yet", Toast.LENGTH_LONG).show();
            }
        });

        return view;
    }

    @Override
    public void updateNavigationState() {
        getWeaveActivity().setTitle("Reminders");
    }
}
