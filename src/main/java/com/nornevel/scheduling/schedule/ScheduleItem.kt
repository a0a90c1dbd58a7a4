/*
 * Models one appointment and derives display values from its ISO datetime string and its length in
 * minutes. Fields are filled in after construction. The lazy time values read datetime and
 * aptLength on first access and cache the result, so both must be set before any of them is read,
 * and later changes are not reflected. Category and confirmation are recomputed on every read.
 */
package com.nornevel.scheduling.schedule

import com.nornevel.common.data.Person
import com.nornevel.scheduling.utils.getFormattedTime
import org.joda.time.DateTime
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class ScheduleItem {
    lateinit var appointmentID: String
    lateinit var practitioner: String
    var operatory: String? = null
    lateinit var datetime: String
    lateinit var status: String
    lateinit var pmsStatus: String
    lateinit var type: String
    lateinit var aptLength: Integer
    lateinit var person: Person

    lateinit var writebackStatus: String
    lateinit var apt_status: String
    lateinit var writebackAppointment_status: String

    /**
     * The offset is parsed, but the resulting LocalDateTime keeps only the local date and time.
     */
    var format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    val time by lazy { LocalDateTime.parse(datetime, format) }
    // Converts the formatted 12-hour time ("h:mm AM/PM") into a 24-hour value
    val startHour by lazy{
        // For "3:05 PM" the split gives ["3","05","PM"], which yields 15, while "12:30 AM" yields
        // 0.
        val time = datetime.getFormattedTime().replace(" ",":").split(":")
        var startHour = time[0].toInt()
        if(startHour == 12 && time[2].contains("AM")){
            startHour = 0
        } else if(startHour <12 && time[2].contains("PM")){
            startHour += 12
        }
        startHour
    }
    val startMinute by lazy{
        val time = datetime.getFormattedTime().replace(" ",":").split(":")
        time[1].toInt()
    }
    // End time is the start plus aptLength minutes, converted to a 24-hour value
    val endHour by lazy{
        // A 45 minute length becomes 2,700,000 ms, which is added once to the parsed start.
        val m = 1000 * 60 * aptLength.toLong()
        val endTime = DateTime.parse(datetime).withDurationAdded(m,1).toString()
        val time = endTime.getFormattedTime().replace(" ",":").split(":")
        var endHour = time[0].toInt()
        if(endHour == 12 && time[2].contains("AM")){
            endHour = 0
        } else if(endHour <12 && time[2].contains("PM")){
            endHour += 12
        }
        endHour
    }
    val endMinute by lazy{
        val m = 1000 * 60 * aptLength.toLong()
        val endTime = DateTime.parse(datetime).withDurationAdded(m,1).toString()
        val time = endTime.getFormattedTime().replace(" ",":").split(":")
        time[1].toInt()
    }

    val details by lazy{ type.capitalize()}

    /**
     * Prefers a non-blank operatory, then a non-blank practitioner, and otherwise falls back to
     * "Unassigned".
     */
    val category get() = if(operatory.isNullOrBlank().not()) operatory!! else if(practitioner.isNotBlank()) practitioner else "Unassigned"

    /**
     * Matches case-insensitively, so "In Office" counts as confirmed and any other status does
     * not.
     */
    val confirmed get() = status.toLowerCase().let {
        "confirmed".equals(it,true) || "in office".equals(it,true) || "completed".equals(it,true)
    }

}
