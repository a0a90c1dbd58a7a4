/*
 * Builds one calendar row of seven DayElement cells, one per date from weekStart, and lays them
 * out as equal columns. When monthStart is given, days whose month differs are made invisible, so
 * they keep their slot but show nothing. onMeasure gives the row a height of one seventh of an
 * exact width, so each cell can be square. onLayout then splits the actual width into seven
 * columns, scales each cell's text to the column width and places the cells.
 */
package com.nornevel.scheduling.schedule.calendar

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import org.threeten.bp.LocalDate

class WeekElement
/**
 * Constructs the [WeekElement]
 *
 * @param context A [Context] to use
 * @param weekStart The [LocalDate] at which the week starts
 * @param monthStart The [LocalDate] at which the month containing this [WeekElement] starts
 */
constructor(context: Context, weekStart: LocalDate, monthStart: LocalDate? = null) :
        ViewGroup(context) {
    // Holds the cells in date order, index 0 being weekStart, and onLayout positions them by this
    // index.
    internal var days = ArrayList<DayElement>()

    init {
        for (i in 0 until DAYS_PER_WEEK) {
            val date = weekStart.plusDays(i.toLong())
            val dayElement = DayElement(this.context, date)
            days.add(dayElement)
            addView(dayElement)
            // Only the month number is compared, not the year; e.g. for a March monthStart, a week
            // from Feb 26 hides Feb 26 to 28 and shows Mar 1 to 4.
            if (monthStart != null && date.monthValue != monthStart.monthValue) {
                dayElement.visibility = View.INVISIBLE
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The column width stays fractional so rounding does not pile up; for 1000 px it is
        // 142.857, giving lefts 0, 142, 285 and so on, each cell 142 px wide.
        val width = (r - l) / DAYS_PER_WEEK.toFloat()
        val _width = width.toInt()
        val measureSpec = MeasureSpec.makeMeasureSpec(_width, MeasureSpec.EXACTLY)

        for (i in days.indices) {
            val left = (width * i).toInt()
            // Text size follows the column width on every layout pass; a 100 px column gives 35 px
            // text.
            days[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 0.35f)
            days[i].measure(measureSpec, measureSpec)
            // The cell is measured square but laid out to the full row height.
            days[i].layout(left, 0, left + _width, b - t)
        }
    }

    /**
     * Measures this [WeekElement]
     *
     * See [ViewGroup.onMeasure]
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // For an exact width of 700 px the row height becomes 100 px.
            val w = MeasureSpec.getSize(widthMeasureSpec) / DAYS_PER_WEEK
            val h = w

            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        private val DAYS_PER_WEEK = 7
    }
}
