/*
 * Shows one checkbox row for each AppointmentStatus and makes the rows behave as a single choice
 * bound to ScheduleFilters.statusFilter. Each row position maps straight to the enum's declaration
 * order, so getCount, getItem and getView all index AppointmentStatus.values() the same way.
 */
package com.nornevel.apps.schedule.schedule_messaging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import com.nornevel.R
import com.nornevel.common.view.TextView

class ScheduleFiltersStatusAdapter(var context: Context, var scheduleFilters: ScheduleFilters) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var inflatedView: View? = convertView

        if (inflatedView == null) { //If the view hasn't been reused
            //Inflate it
            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflatedView = inflater.inflate(R.layout.list_item_schedule_filters_status, parent, false)
        }

        // Position 0 is ALL, 1 is CONFIRMED and 2 is UNCONFIRMED, following the enum's declaration
        // order.
        val status = ScheduleFilters.AppointmentStatus.values()[position]

        val tvName: TextView = inflatedView!!.findViewById(R.id.tvLabel) as TextView
        tvName.text = status.label

        val btnCheckbox: CheckBox = inflatedView!!.findViewById(R.id.checkbox) as CheckBox

        //Clear the checkchanged listener so that we dont change status to programmatically set checkbox status
        btnCheckbox.setOnCheckedChangeListener(null)

        btnCheckbox.isChecked = scheduleFilters.statusFilter == status

        //Set the listener to register to select the status when clicked
        btnCheckbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Only a change to a different status is applied; setting statusFilter refilters
                // and notifies the filter's listeners, and notifyDataSetChanged redraws the rows
                // so that only the new status shows as checked.
                if (scheduleFilters.statusFilter != status) {
                    scheduleFilters.statusFilter = status
                    this@ScheduleFiltersStatusAdapter.notifyDataSetChanged()
                }
            }
        })

        return inflatedView
    }

    override fun getItem(position: Int): Any {
        return ScheduleFilters.AppointmentStatus.values()[position]
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return ScheduleFilters.AppointmentStatus.values().size
    }
}
