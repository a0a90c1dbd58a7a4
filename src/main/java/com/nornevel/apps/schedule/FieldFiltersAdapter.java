/*
 * List adapter that shows three appointment-card fields, each with a checkbox whose state lives in
 * Prefs. The constructor builds the labels and maps each label to its Prefs key. getView reads a
 * row's checked state from Prefs through that map, and a toggle writes the new state back before
 * redrawing the list. Every lookup goes through the label text, so the three labels must stay
 * distinct.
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
import com.nornevel.common.view.TextView;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.scheduling.prefs.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

public class FieldFiltersAdapter extends BaseAdapter {

    ArrayList<String> fields = new ArrayList<>();
    /**
     * Label to Prefs key, used on each read and each write of a checkbox state.
     */
    HashMap<String, String> fieldLabelToKeyMap = new HashMap<>();

    Context context;

    LayoutInflater layoutInflater;

    public FieldFiltersAdapter(Context context) {

        this.context = context;
        // The first label depends on the office type title, so it is rebuilt each time an adapter
        // is created.
        fields.add(CredentialPrefs.getOfficeTypeEnum().getTitle() + " Name");
        fields.add("Time");
        fields.add("Provider Name");

        fieldLabelToKeyMap.put(fields.get(0), Prefs.INSTANCE.getSHOW_APPOINTMENT_CARD_PERSON_NAME());
        fieldLabelToKeyMap.put(fields.get(1), Prefs.INSTANCE.getSHOW_APPOINTMENT_CARD_TIME());
        fieldLabelToKeyMap.put(fields.get(2), Prefs.INSTANCE.getSHOW_APPOINTMENT_CARD_PROVIDER_NAME());

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fields.size();
    }

    @Override
    public Object getItem(int i) {
        return fields.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A recycled row is reused, so its checkbox may still carry the listener from another
        // field.
        if (view == null)
            view = layoutInflater.inflate(R.layout.practitioner_list_item, viewGroup, false);

        final String field = fields.get(position);

        ((TextView) view.findViewById(R.id.practitionerName)).setText(fields.get(position));


        CheckBox checkBox = ((CheckBox) view.findViewById(R.id.checkbox));

        // Detaching the old listener first keeps the setChecked below from writing this row's
        // state under a different field's key.
        checkBox.setOnCheckedChangeListener(null);

        if (Prefs.INSTANCE.getFilterFieldEnabled(fieldLabelToKeyMap.get(fields.get(position))))
            ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        else
            ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(false);


        // Holds the label, not the Prefs key; the listener maps it through fieldLabelToKeyMap when
        // it fires.
        final String fieldKey = fields.get(position);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                Prefs.INSTANCE.setFilterFieldEnabled(fieldLabelToKeyMap.get(fieldKey), isChecked);
                // Redraws the rows so each checkbox is read again from Prefs.
                notifyDataSetChanged();
            }
        });

        return view;
    }
}
