package com.nornevel.scheduling.schedule.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import org.threeten.bp.LocalDate

/**
 * The schedule's day picker: the weekday labels over the selected week (collapsed) or its month
 * (expanded), each swipeable. The selected day and the collapsed flag live in CalendarStatus and
 * travel through CalendarEventBus, so every calendar on screen follows the same state.
 */
class ExpandableCalendar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val weekPager = ViewPager(context)
    private val monthPager: CalendarMonthPager
    private var onDateSelected: ((LocalDate) -> Unit)? = null
    // The day last handed to onDateSelected, so each selected day is reported once.
    private var reportedDay: LocalDate? = null

    init {
        orientation = VERTICAL
        // Set before any calendar part is built, since the parts read their colors when built.
        CalendarStatus.colorSet = CalendarColorSet(context, attrs)
        addView(WeekHeader(context))

        weekPager.adapter = CalendarWeekPagerAdapter()
        weekPager.setCurrentItem(weekOfEpoch(CalendarStatus.selectedDay), false)
        weekPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Swiping a week keeps the day of the week. A page change made to follow the
                // status is already on the selected day and posts nothing.
                with(CalendarStatus) {
                    val weeks = position - weekOfEpoch(selectedDay)
                    if (weeks != 0) {
                        selectedDay = selectedDay.plusWeeks(weeks.toLong())
                        post()
                    }
                }
            }
        })
        // Its height is set in onMeasure: one day cell, a seventh of the width.
        addView(weekPager, LayoutParams(LayoutParams.MATCH_PARENT, 0))

        monthPager = CalendarMonthPager(context)
        addView(monthPager)

        onEventMainThread(CalendarStatus)
    }

    fun setOnDateSelected(listener: (LocalDate) -> Unit) {
        onDateSelected = listener
    }

    /**
     * Switches between week and month for every calendar.
     */
    fun toggle() {
        CalendarStatus.collapsed = !CalendarStatus.collapsed
        CalendarStatus.post()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sticky, so the latest status arrives at once.
        CalendarEventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        CalendarEventBus.unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        weekPager.layoutParams.height = MeasureSpec.getSize(widthMeasureSpec) / 7
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun onEventMainThread(status: CalendarStatus) {
        weekPager.visibility = if (status.collapsed) VISIBLE else GONE
        monthPager.visibility = if (status.collapsed) GONE else VISIBLE
        weekPager.setCurrentItem(weekOfEpoch(status.selectedDay), false)
        monthPager.refresh()

        // Reported only once a listener is set, so the first status after that reports the day
        // already selected.
        val listener = onDateSelected ?: return
        if (reportedDay?.isEqual(status.selectedDay) != true) {
            reportedDay = status.selectedDay
            listener(status.selectedDay)
        }
    }
}
