/*
 * Shows a titled dialog listing strings with checkboxes backed by StringSelectionAdapter. Confirm
 * hands the adapter's selected list to the callback, if one is set, and dismisses; cancel only
 * dismisses.
 */
package com.nornevel.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nornevel.R;

import java.util.ArrayList;

public class StringSelectionDialog extends Dialog {

	TextView tvTitle;
	ListView lvSelections;
	/**
	 * Set by the caller after construction; when null, confirm just closes the dialog.
	 */
	public StringSelectionDialogCallback stringSelectionDialogCallback;

	View btnCancel;
	View btnConfirm;
	StringSelectionAdapter stringSelectionAdapter;

	public StringSelectionDialog(Context context, String title, ArrayList<String> strings) {
		super(context);

		View root = View.inflate(getContext(), R.layout.dialog_string_selection, null);
		setContentView(root);

		tvTitle = ((TextView) root.findViewById(R.id.tvTitle));
		tvTitle.setText(title);

		lvSelections = (ListView) root.findViewById(R.id.lvSelections);
		stringSelectionAdapter = new StringSelectionAdapter(getContext());
		// The caller's list is used as is, so later changes to it affect the rows shown.
		stringSelectionAdapter.strings = strings;
		lvSelections.setAdapter(stringSelectionAdapter);

		btnCancel = root.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btnConfirm = root.findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(stringSelectionDialogCallback != null) {
					// Passes the adapter's live selection list, so changes made after this call
					// are visible to the receiver.
					stringSelectionDialogCallback.stringsSelected(stringSelectionAdapter.getSelectedStrings());
				}
				dismiss();
			}
		});
	}

	/**
	 * Same live list as the callback gets; cancelling does not clear it, so selections made before
	 * cancel remain here.
	 */
	public ArrayList<String> getSelections() {
		return stringSelectionAdapter.getSelectedStrings();

	}

	public interface StringSelectionDialogCallback {
		public void stringsSelected(ArrayList<String> strings);
	}


}
