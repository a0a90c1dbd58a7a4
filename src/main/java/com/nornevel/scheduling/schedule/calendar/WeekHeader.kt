package com.nornevel.scheduling.schedule.calendar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/**
 * Week Header displays labels for each day of the week
 */
class WeekHeader
/**
 * Constructs a new WeekHeader
 *
 * @param context A [Context] used to construct the header
 */
(context: Context) : ViewGroup(context) {
    // Every slot is filled in init, which is what the !! in onLayout rely on.
    internal var days = arrayOfNulls<TextView>(DAYS_PER_WEEK)

    init {

        for (i in 0 until DAYS_PER_WEEK) {
            val day = TextView(context)
            day.gravity = Gravity.CENTER
            day.text = WEEK_DAYS[i]
            // The color is read only at construction, so a later change to CalendarStatus.colorSet
            // does not reach an existing header.
            day.setTextColor(CalendarStatus.colorSet.dayLabel)
            days[i] = day
            addView(day)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = (r - l) / DAYS_PER_WEEK.toFloat()
        val _width = width.toInt()
        val measureSpec = MeasureSpec.makeMeasureSpec(_width, MeasureSpec.EXACTLY)
        // Labels are measured at 60% of cell width but laid out to the full height this view is
        // given.
        val measureSpecHeight = MeasureSpec.makeMeasureSpec(heightFromWidth(_width), MeasureSpec.EXACTLY)

        for (i in days.indices) {
            val left = (width * i).toInt()
            val right = left + _width
            days[i]!!.measure(measureSpec, measureSpecHeight)
            days[i]!!.layout(left, 0, right, b - t)
        }
    }

    /**
     * Measures this [WeekHeader]
     *
     * See [ViewGroup.onMeasure]
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // For example, 700px wide gives w = 100 and a height of 60.
            val w = MeasureSpec.getSize(widthMeasureSpec) / DAYS_PER_WEEK

            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightFromWidth(w))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Calculates the height given a width for this [WeekHeader]
     *
     * @param width Width to use to calculate height
     * @return Height to use
     */
    private fun heightFromWidth(width: Int): Int {
        /*
        - Day headers require less vertical space than day cells
         */
        return (width * 0.6f).toInt()
    }

    companion object {
        private val DAYS_PER_WEEK = 7
        /**
         * Index i labels column i, starting with Sunday. Reordering changes which column each
         * label heads.
         */
        private val WEEK_DAYS = arrayOf(
                "SUN",
                "MON",
                "TUE",
                "WED",
                "THU",
                "FRI",
                "SAT")
    }
}
