/*
 * Shows the caller's mutable list of PhoneRecord as editable rows, followed by one extra row that
 * appends a blank record. Each record row ties its text field and type spinner straight to that
 * record, so the list passed in is the data being edited. Adding or removing changes that list in
 * place and then calls notifyDataSetChanged, which rebuilds every row from the list.
 */
package com.nornevel.apps.onboarding

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import com.nornevel.databinding.ItemListOnboardingNumberBinding

/**
 * One row per number to port, with its type (Phone, Fax or Main), and a last row that adds a
 * blank Phone number. Edits are written straight into the PhoneRecords.
 */
class OnboardingNumbersAdapter(val context: Context, val phoneNumbers: MutableList<PhoneRecord>) : BaseAdapter() {

    /**
     * The extra one is the add row, so three records give a count of 4, with positions 0 to 2 for
     * records and 3 for the add row.
     */
    override fun getCount() = phoneNumbers.size + 1

    /**
     * getOrNull gives null for the add row position instead of throwing.
     */
    override fun getItem(position: Int): Any? = phoneNumbers.getOrNull(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are built anew, so a recycled row never keeps the listeners of another record.
        val binding = ItemListOnboardingNumberBinding.inflate(LayoutInflater.from(context), parent, false)
        // The add row sits at the position equal to the list size, which matches the extra count
        // in getCount.
        val isAddRow = position == phoneNumbers.size
        binding.phoneInputRow.visibility = if (isAddRow) View.GONE else View.VISIBLE
        binding.addNewButton.visibility = if (isAddRow) View.VISIBLE else View.GONE
        if (isAddRow) {
            binding.newNumberButton.setOnClickListener {
                // A new record starts as type PHONE with an empty number and shows up once the
                // list is redrawn.
                phoneNumbers.add(PhoneRecord(PhoneRecord.PhoneRecordType.PHONE, ""))
                notifyDataSetChanged()
            }
            return binding.root
        }

        val phoneRecord = phoneNumbers[position]
        binding.vfPhone.setText(phoneRecord.number)
        binding.vfPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                phoneRecord.number = s.toString()
            }
        })

        // The spinner lists the types in enum order, so a type's ordinal is its spinner position
        // and a chosen position maps back through the same array.
        val types = PhoneRecord.PhoneRecordType.values()
        binding.spnrPhoneType.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, types.map { it.label })
        binding.spnrPhoneType.setSelection(phoneRecord.type.ordinal)
        binding.spnrPhoneType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                phoneRecord.type = types[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.removeNumberButton.setOnClickListener {
            // The record captured for this row is removed, so the click works even if the row's
            // position has changed since it was built.
            phoneNumbers.remove(phoneRecord)
            notifyDataSetChanged()
        }
        return binding.root
    }
}
