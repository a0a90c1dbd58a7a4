/*
 * Shows schedule items in a RecyclerView with a time-marker row between and around them: even
 * positions are markers and odd positions are items, so n items give 2n+1 rows. setAppointments
 * must run before binding. It resets the marker state and formats the current time. If the first
 * schedule falls on today's date, it counts the schedules already past to pick the one marker slot
 * that shows the time. onBindViewHolder shows only that marker, hides every other one, and maps
 * odd positions back to list indices for ScheduleItemHolder rows, which forward clicks to onClick.
 */
package com.nornevel.apps.schedule.list_schedule

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.scheduling.schedule.ScheduleItem
import com.nornevel.scheduling.utils.getFormattedTime
import com.nornevel.scheduling.utils.getMilliseconds
import java.util.TimeZone
import org.threeten.bp.DateTimeException
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ScheduleAdapter(var onClick: (ScheduleItem) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view-type codes come from getItemViewType; onCreateViewHolder builds a schedule item
     * holder for any other value.
     */
    private val ITEM_TYPE_SCHEDULE_ITEM     = 1
    private var ITEM_TYPE_TIME_MARKER       = 0
    private var currentTime : String        = ""
    /**
     * Even adapter position of the single visible marker, used only while hasTimeMarker is true.
     */
    private var indexWithTimeMarker : Int   = 0
    private var hasTimeMarker               = true
    private val filteredSchedules           = ArrayList<ScheduleItem>()
    val appointments                        = ArrayList<ScheduleItem>()

    fun setAppointments(newSchedules : ArrayList<ScheduleItem>) {
        this.hasTimeMarker          = true
        this.currentTime            = ""
        this.indexWithTimeMarker    = 0
        this.filteredSchedules.clear()
        // The time is read once so the label and every comparison below use the same instant.
        val currentTimeMillis : Long    = System.currentTimeMillis()
        this.currentTime                = currentTimeMillis.getFormattedTime()
        var nextScheduleDay : ZonedDateTime? = null
        val currentDay : ZonedDateTime? = millisToZonedDateTime(currentTimeMillis)
        // For an empty list nextScheduleDay stays null, so areSameDay returns false and no marker
        // is shown.
        if (newSchedules.size > 0) {
             nextScheduleDay = millisToZonedDateTime(newSchedules[0].datetime.getMilliseconds())
        }
        if (this.areSameDay(currentDay, nextScheduleDay)) {
            indexWithTimeMarker = 0
            for (schedule in newSchedules) {
                // Stops at the first schedule still in the future; with three schedules where two
                // are past, the index becomes 4, the marker between positions 3 and 5.
                if (currentTimeMillis < schedule.datetime.getMilliseconds()) {
                    break
                }
                indexWithTimeMarker += 2   // for skipping the time markers.
            }
        } else {
            this.hasTimeMarker = false
        }
        this.filteredSchedules.addAll(newSchedules)
        // The row count and marker slot may both change, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_SCHEDULE_ITEM)
            ScheduleItemHolder(parent.context)
        else if (viewType == ITEM_TYPE_TIME_MARKER)
            TimeMarkerHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.time_marker_view, parent, false) as LinearLayout)
        else
            ScheduleItemHolder(parent.context)
    }

    /**
     * Parity alone decides the type, which matches the 2n+1 layout from getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) // Consider position % 2 = 0, always a TIME_MARKER, otherwise, ScheduleItem.
            ITEM_TYPE_TIME_MARKER
        else
            ITEM_TYPE_SCHEDULE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimeMarkerHolder) {
            // With today's first schedule still ahead, indexWithTimeMarker stays 0 and the marker
            // sits above the first item.
            if (this.hasTimeMarker && position == this.indexWithTimeMarker) {
                holder.setVisible()
                holder.setTime(this.currentTime)
            }
            else {
                holder.setInvisible()
            }
        } else if (holder is ScheduleItemHolder) {
            // Odd positions map back to list indices: position 1 gives 0, 3 gives 1, 5 gives 2.
            val scheduleItem : ScheduleItem = filteredSchedules[(position - 1) / 2]
            holder.setScheduleItem(scheduleItem, onClick)
        }
    }

    override fun getItemCount(): Int {
        // With no schedules there are no rows at all, not a lone marker.
        if (filteredSchedules.size == 0)
            return 0
        return filteredSchedules.size * 2 + 1
    }

    /**
     * Compares calendar fields in each value's own zone, and either one being null counts as not
     * the same day.
     */
    private fun areSameDay(dayOne : ZonedDateTime?, dayTwo : ZonedDateTime?) : Boolean {
        return dayOne != null && dayTwo != null
                && dayOne.dayOfMonth == dayTwo.dayOfMonth
                && dayOne.month == dayTwo.month
                && dayOne.year == dayTwo.year
    }

    /**
     * Converts with the device's default time zone and returns null when the instant is out of the
     * supported range.
     */
    fun millisToZonedDateTime(millis: Long) : ZonedDateTime? {
        return try {
            val instant: Instant = Instant.ofEpochMilli(millis)
            ZonedDateTime.ofInstant(instant, ZoneId.of(TimeZone.getDefault().id))
        } catch (e: DateTimeException) {
            Log.e("ScheduleFragment.kt", "millisToZonedDateTime: DateTimeException. Instant exceeds the maximum or minimum instant. Returning null.")
            null
        }
    }
}
