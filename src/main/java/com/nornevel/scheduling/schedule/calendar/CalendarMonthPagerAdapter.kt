/*
 * Supplies one page per month for the pager: 12 * 130 = 1560 months, from January 1970 through
 * December 2099. Each page is a vertical stack of week rows.
 */
package com.nornevel.scheduling.schedule.calendar

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

internal class CalendarMonthPagerAdapter : CalendarWeekPagerAdapter() {
    override fun getCount(): Int = 12 * 130

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LinearLayout(container.context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val monthStart = LocalDate.ofEpochDay(0).plusMonths(position.toLong())

        // The Sunday on or before the first day of the month
        val relevantWeekStart = with(monthStart) {
            if (dayOfWeek == DayOfWeek.SUNDAY) {
                this
            } else {
                // DayOfWeek.value runs from Monday 1 to Saturday 6, so subtracting it lands on the
                // previous Sunday; a month starting on Wednesday steps back 3 days.
                minusDays(dayOfWeek.value.toLong())
            }
        }

        var currentWeek = relevantWeekStart
        val relevantMonth = monthStart.monthValue

        // The first row is always added, even when it starts in the prior month. January 2015,
        // which starts on a Thursday, gets rows from 28 December to 25 January, five in all.
        do {
            layout.addView(WeekElement(container.context, currentWeek, monthStart))

            currentWeek = currentWeek.plusWeeks(1)
        } while (currentWeek.monthValue == relevantMonth)

        container.addView(layout)

        return layout
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)

        if (obj is View && container is CalendarMonthPager) {
            container.updatePrimaryView(obj)
        }
    }

}
