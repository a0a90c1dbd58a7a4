/*
 * Shows a row of seven weekday labels that the user toggles on and off, drawing selected labels in
 * blue and the rest in dark gray. The selection lives in selectedDays as the label views
 * themselves, in the order they were toggled. It is converted to and from day numbers by each
 * label's position in their shared parent plus one.
 */
package com.nornevel.apps.reminders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

import java.util.ArrayList;

public class DaySelectionView extends LinearLayout {
    TextView tvSunday;

    TextView tvMonday;

    TextView tvTuesday;

    TextView tvWednesday;

    TextView tvThursday;

    TextView tvFriday;

    TextView tvSaturday;

    /**
     * Resolved once in init and used by toggleView for the selected and unselected text colors.
     */
    int weaveBlue;
    int weaveDarkFont;
    boolean editMode;

    ArrayList<TextView> selectedDays;

    public DaySelectionView(Context context) {
        super(context);
        init();
    }

    public DaySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DaySelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.day_selection_view, this);
        // Binds the day label fields and their click handlers; getSelectedDays and setSelectedDays
        // rely on tvSunday being set here.
        ButterKnife.inject(this, getRootView());

        selectedDays = new ArrayList<>();
        weaveDarkFont = getContext().getResources().getColor(R.color.weaveGray600);
        weaveBlue = getContext().getResources().getColor(R.color.weaveBlue);
        // Edit mode is on by default; ReminderListAdapter turns it off so its read-only rows
        // ignore taps.
        editMode = true;
    }

    void dayClicked(View v) {
        if (editMode && v instanceof TextView) {
            toggleView((TextView) v);
        }
    }

    /**
     * Membership and text color change together, so the color always mirrors the selection.
     */
    private void toggleView(TextView tv) {
        if (selectedDays.contains(tv)) {
            tv.setTextColor(weaveDarkFont);
            selectedDays.remove(tv);
        } else {
            tv.setTextColor(weaveBlue);
            selectedDays.add(tv);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    // IndexMap for DOW to Integer
    public int[] getSelectedDays() {
        // Results follow click order, not weekday order: picking the third child and then the
        // first yields {3, 1}.
        int[] daysSelected = new int[selectedDays.size()];
        for (int i = 0; i < selectedDays.size(); i++) {
            daysSelected[i] = ((ViewGroup) tvSunday.getParent()).indexOfChild(selectedDays.get(i)) + 1;
        }
        return daysSelected;
    }

    /**
     * Shows exactly the given days, replacing the earlier selection (a reused list row keeps it).
     * Expects values from 1 to 7.
     */
    public void setSelectedDays(int[] days) {
        // Each toggleView call removes the first entry, so this loop empties the list and resets
        // all colors.
        while (!selectedDays.isEmpty()) {
            toggleView(selectedDays.get(0));
        }
        for (int day : days) {
            toggleView((TextView) ((ViewGroup) tvSunday.getParent()).getChildAt(day - 1));
        }
    }
}
