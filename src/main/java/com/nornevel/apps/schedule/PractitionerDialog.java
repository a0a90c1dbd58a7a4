/*
 * Floating dialog, anchored top right with no dimming, that lists practitioners with checkboxes.
 * The list-based constructor fills a new ScheduleFilters, wraps it in a PractitionerAdapter and
 * only then calls init, which attaches that adapter to the ListView. Selections live only in that
 * ScheduleFilters object, changed as each box is toggled. The other two constructors call init
 * before any adapter is set, so their list gets a null adapter.
 */
package com.nornevel.apps.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.nornevel.R;
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilters;

import java.util.ArrayList;

public class PractitionerDialog extends Dialog {

    ListView listView;
    PractitionerAdapter practitionerAdapter;

    public PractitionerDialog(Context context, ArrayList<String> practitioners) {
        super(context);
        // setProviders adds the All and Unassigned rows to the given list.
        ScheduleFilters scheduleFilters = new ScheduleFilters();
        scheduleFilters.setProviders(practitioners);
        // The adapter has to exist before init runs, because init hands it to the ListView.
        practitionerAdapter = new PractitionerAdapter(context, scheduleFilters);
        init();

        ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener(){
            public void onScrollChanged() {
            }
        };

    }

    public PractitionerDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected PractitionerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.practitioner_dialog);

        findViewById(R.id.applyFilterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; each selection was already stored when its box was
                // toggled.
                dismiss();
            }
        });


        listView = (ListView) findViewById(R.id.listView);

        listView.setAdapter(practitionerAdapter);



        final Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // ANDing with the complement clears only the dim-behind bit and keeps every other flag.
        layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
}
