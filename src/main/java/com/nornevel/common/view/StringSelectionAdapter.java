/*
 * Backs a list of strings where each row shows the text and a checkbox. Checked rows are kept in
 * selectedStrings by value and read back through getSelectedStrings or getUnselectedUserIDs.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nornevel.R;

import java.util.ArrayList;

public class StringSelectionAdapter extends BaseAdapter {

	/**
	 * Public so StringSelectionDialog can assign its list directly. Assigning it does not notify
	 * the list view, so it should be set before the adapter is attached.
	 */
	public ArrayList<String> strings = new ArrayList<String>();
	/**
	 * Matched by value, so duplicate entries in strings share one checked state, and unchecking
	 * removes only the first equal entry.
	 */
	ArrayList<String> selectedStrings = new ArrayList<String>();
	Context context;


	public StringSelectionAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return strings.size();
	}

	@Override
	public Object getItem(int position) {
		return strings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when there is no recycled view to reuse.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.chat_member_selection_item, parent, false);
		}
		final String string = strings.get(position);
		((TextView) convertView.findViewById(R.id.tvUserName)).setText(string);
		CheckBox cbUserSelection = (CheckBox) convertView.findViewById(R.id.cbUserSelection);
		// Clears the previous listener first; otherwise setChecked on a recycled row would fire
		// the old listener, which is bound to a different string, and change its selection.
		cbUserSelection.setOnCheckedChangeListener(null);
		cbUserSelection.setChecked(selectedStrings.contains(string));
		cbUserSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					selectedStrings.add(string);
				}
				else {
					selectedStrings.remove(string);
				}
			}
		});
		return convertView;
	}

	/**
	 * Returns the live list, not a copy, so later checkbox changes show up in it.
	 */
	public ArrayList<String> getSelectedStrings() {
		return selectedStrings;
	}

	/**
	 * Walks strings in list order and keeps those not currently checked; with no selection it
	 * returns every string.
	 */
	public ArrayList<String> getUnselectedUserIDs() {
		ArrayList<String> usersIdsToRemove = new ArrayList<>();
		for(String string : strings) {
			if(!selectedStrings.contains(string)) {
				usersIdsToRemove.add(string);
			}
		}
		return usersIdsToRemove;
		
	}

}
