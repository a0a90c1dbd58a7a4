/*
 * Backs a list view with scheduleFilters.appointments, reusing convertView when given. Each row
 * shows the person's name, the practitioner, a marker only for confirmed appointments, a rounded
 * avatar and a checkbox that reflects whether the filter includes the appointment. Toggling the
 * checkbox reports the appointment to scheduleFilters and refreshes the list. The appointments
 * list must be non-null whenever the adapter is queried.
 */
package com.nornevel.apps.schedule.schedule_messaging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import com.nornevel.R
import com.nornevel.common.view.TextView
import com.nornevel.utils.restful.ImageUtils

class ScheduleFilterPersonListAdapter(var context: Context,
                                      var scheduleFilters: ScheduleFilters)
    : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?:
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.list_item_schedule_filter_patient, parent, false)
        val appointment = scheduleFilters.appointments!![position]

        view.findViewById<TextView>(R.id.tvPersonName).text =
                appointment.person.displayName
        view.findViewById<TextView>(R.id.tvProviderName).text =
                appointment.practitioner
        view.findViewById<View>(R.id.vAppointmentStatus).visibility =
                if (appointment.confirmed) View.VISIBLE else View.GONE
        ImageUtils.loadRounded(appointment.person,
                view.findViewById<ImageView>(R.id.ivPersonAvatar))

        view.findViewById<CheckBox>(R.id.checkbox).run {
            // The old listener is cleared first so that restoring isChecked on a recycled row does
            // not fire it and change the selection of the appointment that row showed before.
            setOnCheckedChangeListener(null)
            isChecked = scheduleFilters.includesAppointment(appointment)
            setOnCheckedChangeListener({ _, _ ->
                scheduleFilters.appointmentSelected(appointment)
                // Every row is redrawn, so each checkbox rereads includesAppointment after the
                // filter changes.
                notifyDataSetChanged()
            })
        }
        return view
    }

    override fun getItem(position: Int): Any {
        return scheduleFilters.appointments!![position]
    }

    override fun getItemId(position: Int): Long = 0

    override fun getCount(): Int = scheduleFilters.appointments!!.size

    enum class MessageType {
        EMAIL, PHONE, NO_CONTACT
    }
}
