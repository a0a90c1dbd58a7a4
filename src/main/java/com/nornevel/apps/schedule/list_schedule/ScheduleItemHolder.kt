/*
 * Wraps a ScheduleItemView as a full-width, content-height RecyclerView row, and on each bind
 * shows the given item and wires clicks to report it.
 */
package com.nornevel.apps.schedule.list_schedule

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.scheduling.schedule.ScheduleItem
import com.nornevel.scheduling.schedule.ScheduleItemView

class ScheduleItemHolder(context : Context,
                         val scheduleView : ScheduleItemView = ScheduleItemView(context))
    : RecyclerView.ViewHolder(scheduleView) {

    init {
        scheduleView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setScheduleItem(scheduleItem: ScheduleItem, onClick : (ScheduleItem)->Unit) {
        // The listener is replaced on every bind, so a recycled row reports its current item and
        // never a previous one.
        scheduleView.setOnClickListener({
            onClick(scheduleItem)
        })
        scheduleView.setScheduleItem(scheduleItem)
    }

}
