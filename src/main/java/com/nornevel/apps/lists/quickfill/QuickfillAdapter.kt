/*
 * Extends the detailed list binding so that each row's check box shows whether that row's person
 * is in a chosen list. Matching is by personID against the list given through setPersonList.
 */
package com.nornevel.apps.lists.quickfill

import android.widget.CheckBox

import com.nornevel.R
import com.nornevel.apps.lists.adapter.DetailedListsAdapter
import com.nornevel.apps.lists.adapter.SmartListItemAccessor
import com.nornevel.apps.lists.adapter.SmartListItemView
import com.nornevel.common.data.Person

class QuickfillAdapter : DetailedListsAdapter() {
	private var personsList: List<Person> = arrayListOf()
	override fun onBindViewHolder(holder: DetailedListsAdapter.DetailedViewHolder, position: Int) {
		super.onBindViewHolder(holder, position)
		// Rows without a person, or views that are not SmartListItemView, keep only the base
		// binding.
		if (itemList[position] == null ||
			(itemList[position] as SmartListItemAccessor).itemPerson == null ||
			holder.itemView !is SmartListItemView
		) return

		// Clears the listener so that setting isChecked on a recycled view does not fire the row's
		// callback; it is reattached afterwards.
		holder.itemView.findViewById<CheckBox>(R.id.ivCheckMark).setOnCheckedChangeListener(null)
		holder.itemView.findViewById<CheckBox>(R.id.ivCheckMark).isChecked =
			personsList.find { it.personID == (itemList[position] as SmartListItemAccessor).itemPerson.personID } != null
		holder.itemView.findViewById<CheckBox>(R.id.ivCheckMark).setOnCheckedChangeListener((holder.itemView as SmartListItemView).onCheckedListsner)
	}

	/**
	 * Only swaps the reference, so rows reflect it when they are next bound.
	 */
	fun setPersonList(patientsList: List<Person>) {
		this.personsList = patientsList
	}


}
