package com.nornevel.scheduling.schedule.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.widget.TextView
import org.threeten.bp.LocalDate

/**
 * One day cell showing the day of the month. A tap selects the day for every calendar through
 * CalendarStatus; the selected day and today sit on a circle in their highlight colors, and days
 * outside the selected day's month use the secondary text color.
 */
internal class DayElement(context: Context, private val date: LocalDate) : TextView(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        gravity = Gravity.CENTER
        text = date.dayOfMonth.toString()
        setOnClickListener {
            CalendarStatus.selectedDay = date
            CalendarStatus.post()
        }
        onEventMainThread(CalendarStatus)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        CalendarEventBus.register(this)
    }

    override fun onDetachedFromWindow() {
        CalendarEventBus.unregister(this)
        super.onDetachedFromWindow()
    }

    fun onEventMainThread(status: CalendarStatus) {
        with(status.colorSet) {
            setTextColor(when {
                date.isEqual(status.selectedDay) -> selectedText
                date.month == status.selectedDay.month -> primaryText
                else -> secondaryText
            })
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val highlight = when {
            date.isEqual(CalendarStatus.selectedDay) -> CalendarStatus.colorSet.selectedHighlight
            date.isEqual(CalendarStatus.today) -> CalendarStatus.colorSet.todayHighlight
            else -> null
        }

        if (highlight != null) {
            paint.color = highlight
            // Drawn before the text so the number stays on top of the circle.
            canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) * 0.4f, paint)
        }

        super.onDraw(canvas)
    }
}
