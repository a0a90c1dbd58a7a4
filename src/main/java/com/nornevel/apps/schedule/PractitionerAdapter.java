/*
 * List adapter that shows each provider name in a ScheduleFilters object, with a checkbox. Each
 * row's checked state is read from scheduleFilters when the row is drawn. Toggling a box hands the
 * provider to scheduleFilters and then redraws every row, so the adapter keeps no selection state
 * of its own.
 */
package com.nornevel.apps.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.nornevel.R;
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilters;
import com.nornevel.common.view.TextView;

public class PractitionerAdapter extends BaseAdapter {

    Context context;

    LayoutInflater layoutInflater;

    ScheduleFilters scheduleFilters;

    public PractitionerAdapter(Context context, ScheduleFilters scheduleFilters) {

        this.context = context;
        this.scheduleFilters = scheduleFilters;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The provider list is read again on every call, so changes in scheduleFilters show after
        // the next redraw.
        return scheduleFilters.getProviders().size();
    }

    @Override
    public Object getItem(int i) {
        return scheduleFilters.getProviders().get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if (view == null)
            view = layoutInflater.inflate(R.layout.practitioner_list_item, viewGroup, false);

        final String provider = scheduleFilters.getProviders().get(position);


        ((TextView) view.findViewById(R.id.practitionerName)).setText(scheduleFilters.getProviders().get(position));


        CheckBox checkBox = ((CheckBox) view.findViewById(R.id.checkbox));

        // Clears a recycled row's listener so the setChecked below does not report a selection for
        // the wrong provider.
        checkBox.setOnCheckedChangeListener(null);

        // Position 0 is checked whenever scheduleFilters reports that all providers are included,
        // whatever its own entry says.
        if (position == 0 && scheduleFilters.allProvidersIncluded()) {
            ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        } else {
            checkBox.setChecked(scheduleFilters.includesProvider(provider));
        }

        final String p = new String(provider);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Only the provider name is passed, not isChecked; the redraw that follows
                // re-reads every checkbox, position 0 included.
                scheduleFilters.providerItemSelected(provider);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
