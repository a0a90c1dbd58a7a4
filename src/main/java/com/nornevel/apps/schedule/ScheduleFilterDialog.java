/*
 * Filter dialog with three parts: a provider checklist backed by a local ScheduleFilters, a field
 * checklist backed by Prefs, and a dynamic-columns switch also stored in Prefs. Field and switch
 * changes are written to Prefs as soon as they are made. Confirm and Cancel both just dismiss, so
 * Cancel does not undo those writes. The constructor sets the layout before any findViewById, and
 * each adapter is built before it is attached.
 */
package com.nornevel.apps.schedule;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.nornevel.R;
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilters;
import com.nornevel.apps.settings.view.SettingsToggleView;
import com.nornevel.common.view.TextView;
import com.nornevel.scheduling.prefs.Prefs;

import java.util.ArrayList;

public class ScheduleFilterDialog extends Dialog {

    TextView btnConfirm;
    TextView btnCancel;
    ListView lvProviderList;

    TextView tvAddMembersLabel;

    PractitionerAdapter practitionerAdapter;
    SettingsToggleView stvDynamicColumns;

    ListView lvFieldFilters;

    public ScheduleFilterDialog(Context context, ArrayList<String> practitioners) {
        super(context);

        setContentView(R.layout.dialog_schedule_filter);
        // A transparent window background lets the layout's own background show.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        lvProviderList = (ListView) findViewById(R.id.lvProvidersList);
        btnConfirm = (TextView) findViewById(R.id.btnConfirm);
        btnCancel = (TextView) findViewById(R.id.btnCancel);
        // setProviders adds the All and Unassigned rows to the given list.
        ScheduleFilters scheduleFilters = new ScheduleFilters();
        scheduleFilters.setProviders(practitioners);
        practitionerAdapter = new PractitionerAdapter(context, scheduleFilters);
        lvProviderList.setAdapter(practitionerAdapter);
        addListenerOnButton();

        lvFieldFilters = (ListView) findViewById(R.id.lvFieldFilters);

        // This adapter reads and writes Prefs directly, so this dialog keeps no copy of the field
        // settings.
        lvFieldFilters.setAdapter(new FieldFiltersAdapter(getContext()));

        stvDynamicColumns = (SettingsToggleView) findViewById(R.id.stvDynamicColumns);

        // Starts the switch at the stored value.
        stvDynamicColumns.setSwitched(Prefs.INSTANCE.getDynamicColumns());

        stvDynamicColumns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both lines negate the switch's current state, so the stored value and the
                // animation agree: if the switch is on, false is stored and it animates to off.
                Prefs.INSTANCE.setDynamicColumns(!stvDynamicColumns.isSwitched());
                stvDynamicColumns.animateSwitched(!stvDynamicColumns.isSwitched());
            }
        });
    }

    /**
     * Both buttons only dismiss; neither reads nor reverts the filter state.
     */
    public void addListenerOnButton() {

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Uses the green circle background to show Confirm as enabled.
     */
    void enableConfirm() {
        btnConfirm.setBackground(getContext().getResources().getDrawable(R.drawable.green_circle));
        btnConfirm.setEnabled(true);
    }
}
