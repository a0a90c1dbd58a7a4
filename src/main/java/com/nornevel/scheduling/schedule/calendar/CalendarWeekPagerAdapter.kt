package com.nornevel.scheduling.schedule.calendar

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import org.threeten.bp.LocalDate

/**
 * One week per page, every day shown. Page 0 is the week of 1970-01-01, which starts on Sunday
 * 1969-12-28; pages run through the week of 2099-12-31, the last month CalendarMonthPagerAdapter
 * pages.
 */
internal open class CalendarWeekPagerAdapter : PagerAdapter() {
    override fun getCount(): Int = weekOfEpoch(LocalDate.of(2099, 12, 31)) + 1

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val week = WeekElement(container.context, FIRST_SUNDAY.plusWeeks(position.toLong()))

        container.addView(week)

        return week
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}

private val FIRST_SUNDAY = LocalDate.ofEpochDay(-4)

/**
 * Page of [day] in [CalendarWeekPagerAdapter]: whole weeks since Sunday 1969-12-28.
 */
internal fun weekOfEpoch(day: LocalDate): Int = ((day.toEpochDay() - FIRST_SUNDAY.toEpochDay()) / 7).toInt()

/**
 * Page of [day] in [CalendarMonthPagerAdapter]: months since January 1970, e.g. 600 for any day of
 * January 2020.
 */
internal fun monthOfEpoch(day: LocalDate): Int = (day.year - 1970) * 12 + day.monthValue - 1
