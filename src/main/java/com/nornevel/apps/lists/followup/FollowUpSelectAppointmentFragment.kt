/*
 * Shows a date and time picker that starts at today or at a given ISO timestamp, and when the set
 * button is pressed passes the chosen moment to a caller-supplied callback as an ISO string with
 * the device's offset, then closes itself. The chosen date is held in day, month and year. The
 * time is held in the hour and minute fields and the AM/PM radio buttons. Both are read back only
 * when set is clicked.
 */
package com.nornevel.apps.lists.followup

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.EditText

import androidx.appcompat.widget.AppCompatRadioButton

import com.nornevel.R
import com.nornevel.apps.lists.quickfill.AddAppointmentFragment
import com.nornevel.main.WeaveActivity

import java.text.SimpleDateFormat
import java.util.Calendar

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class FollowUpSelectAppointmentFragment : AddAppointmentFragment() {

    private var day: Int = 0
    /**
     * Zero-based, as both Calendar.MONTH and CalendarView report it, so it can go straight into
     * Calendar.set.
     */
    private var month: Int = 0
    private var year: Int = 0
    /**
     * Only newInstance assigns this, so the fragment has to be created through newInstance before
     * set is clicked.
     */
    private lateinit var callback: (String) -> Unit
    private var dateIso: String? = null

    companion object {
        fun newInstance(callback: (String) -> Unit, dateIso: String?): FollowUpSelectAppointmentFragment {
            val frag = FollowUpSelectAppointmentFragment()
            frag.callback = callback
            frag.dateIso = dateIso
            return frag
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Start from today, so that pressing set without touching the calendar uses today's date.
        month = Calendar.getInstance().get(Calendar.MONTH)
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        year = Calendar.getInstance().get(Calendar.YEAR)
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<CalendarView>(R.id.calendar)
                .setOnDateChangeListener { _, year, month, dayOfMonth ->
                    this.year = year; this.month = month; this.day = dayOfMonth }

        if (dateIso != null && dateIso!!.length > 0) {
            // The XXX pattern accepts offsets such as +05:30 or Z. The parsed instant is then read
            // in the device time zone.
            val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(dateIso)
            this.view!!.findViewById<CalendarView>(R.id.calendar).date = date.time
            val cal = Calendar.getInstance()
            cal.time = date
            // Copy the parsed date into the fields so that set uses it even if the calendar is
            // never touched.
            year = cal.get(Calendar.YEAR); month = cal.get(Calendar.MONTH); day = cal.get(Calendar.DAY_OF_MONTH)
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            val min = cal.get(Calendar.MINUTE)
            // Convert 24-hour time to 12-hour display: 15 checks PM and shows 3, 12 checks PM and
            // shows 12, 0 shows 12 and leaves the radio buttons as they are, 9 shows 09, and 10 or
            // 11 show as is.
            if (hour > 12) {
                this.view!!.findViewById<AppCompatRadioButton>(R.id.pm_rb).isChecked = true
                this.view!!.findViewById<EditText>(R.id.hour_et).setText("${hour - 12}")
            } else if (hour == 12) {
                this.view!!.findViewById<AppCompatRadioButton>(R.id.pm_rb).isChecked = true
                this.view!!.findViewById<EditText>(R.id.hour_et).setText("$hour")
            } else if (hour == 0) {
                this.view!!.findViewById<EditText>(R.id.hour_et).setText("12")
            } else if (hour < 10) {
                this.view!!.findViewById<EditText>(R.id.hour_et).setText("0$hour")
            } else {
                this.view!!.findViewById<EditText>(R.id.hour_et).setText(hour.toString())
            }
            if (min < 10) {
                this.view!!.findViewById<EditText>(R.id.min_et).setText("0$min")
            } else {
                this.view!!.findViewById<EditText>(R.id.min_et).setText(min.toString())
            }
        }
        this.view!!.findViewById<Button>(R.id.set_button).setOnClickListener {
            validateHours()
            validateMins()
            val cal = Calendar.getInstance()
            val isAm = this.view!!.findViewById<AppCompatRadioButton>(R.id.am_rb).isChecked
            // Convert back to 24-hour time: 3 PM becomes 15, 12 AM becomes 0 and 12 PM stays 12.
            // toInt throws NumberFormatException on non-integer text.
            if (this.view!!.findViewById<EditText>(R.id.hour_et).text.toString().toInt() != 12) {
                if (isAm) {
                    cal.set(Calendar.HOUR_OF_DAY,
                            this.view!!.findViewById<EditText>(R.id.hour_et).text.toString().toInt())
                } else {
                    cal.set(Calendar.HOUR_OF_DAY,
                            this.view!!.findViewById<EditText>(R.id.hour_et).text.toString().toInt() + 12)
                }
            } else {
                if (isAm) {
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                } else {
                    cal.set(Calendar.HOUR_OF_DAY, 12)
                }
            }
            cal.set(Calendar.MINUTE, this.view!!.findViewById<EditText>(R.id.min_et).text.toString().toInt())
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.DAY_OF_MONTH, day)
            // Formatting and reparsing as yyyy-MM-dd moves the date into a threetenbp LocalDate.
            // Seconds are fixed at 0.
            val format = SimpleDateFormat("yyyy-MM-dd")
            val date = LocalDate.parse(format.format(cal.time))
            val dt = date.atTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0)
            val zdt = dt.atZone(ZoneId.systemDefault())
            // Lowercase xxx always prints a numeric offset, so a zero offset gives +00:00 rather
            // than Z. For example, 3:30 PM at +01:00 ends in T15:30:00+01:00.
            val isoOutputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")
            callback.invoke(zdt.format(isoOutputFormat))
            (context as WeaveActivity).popFragment()
        }
    }


}
