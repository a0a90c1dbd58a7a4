/*
 * Builds a card that sits at an absolute position on a calendar grid, either for a scheduled
 * appointment or for an empty time gap. Each setter asks CategoryBar for the column's x and width,
 * and TimeBar for the y and height of a time span in minutes. It then stores the padded rectangle
 * in boundsRect, which layoutParamsFromBounds turns into FrameLayout size and margins. Appointment
 * cards show or hide their text fields according to Prefs toggles and take their colours from
 * adjustConfirmation, which needs appointment to be set first. Clicks log an analytics event, and
 * an appointment click also opens an AppointmentFragment through the hosting WeaveActivity.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.person.view.AppointmentFragment
import com.nornevel.common.UiUtilities
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveActivity
import com.nornevel.scheduling.prefs.Prefs
import com.nornevel.scheduling.schedule.ScheduleFragment
import com.nornevel.scheduling.schedule.ScheduleItem

class AppointmentView: LinearLayout {

    /**
     * Holds the card's position in the grid and is updated in place by either setter; rect and
     * layoutParamsFromBounds both read this same instance.
     */
    var boundsRect: Rect = Rect()
    lateinit var tvPatientName: TextView
    lateinit var tvType: TextView
    lateinit var tvProviderName: TextView
    lateinit var tvTime: TextView
    lateinit var vSeparator: View
    lateinit var schedule: ScheduleFragment
    /**
     * Stays null until setAppointment runs; adjustConfirmation dereferences it with !!.
     */
    var appointment: ScheduleItem? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs,0)

    /**
     * The layout is inflated into this view before the lookups, so the lateinit child fields are
     * assigned before any setter uses them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LinearLayout.inflate(context, R.layout.appointment_view, this)

        tvPatientName = findViewById(R.id.tvPatientName)
        tvType = findViewById(R.id.tvType)
        tvProviderName = findViewById(R.id.tvProviderName)
        tvTime = findViewById(R.id.tvTime)
        vSeparator = findViewById(R.id.vSeparator)

    }

    val rect: Rect get() {
        return boundsRect
    }

    fun setAppointment(appointment: ScheduleItem, categoryBar: CategoryBar, timeBar: TimeBar) {

        val x = categoryBar.getXForCategory(appointment.category)
        val width = categoryBar.getWidthForCategory(appointment.category)

        // Converts the start to minutes since midnight, so 9:30 gives 570.
        val startMins = appointment.startHour * 60 + appointment.startMinute
        val y = timeBar.getYForMinutes(startMins.toFloat())

        val height = timeBar.getHeightForDuration(appointment.aptLength.toFloat())

        if (Prefs.getFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_PROVIDER_NAME)) {
            tvProviderName.text = appointment.practitioner
        } else {
            tvProviderName.visibility = View.GONE
        }

        if (Prefs.getFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_PERSON_NAME)) {
            tvPatientName.text = appointment.person.displayName
        } else {
            tvPatientName.visibility = View.GONE
        }

        if (Prefs.getFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_TIME)) {
            tvTime.text = CalendarUtils.getDisplayTimeString(appointment, CalendarUtils.Format.SUBTLE)
        } else {
            tvTime.visibility = View.GONE
        }

        tvType.text = appointment.type

        // Must be stored before adjustConfirmation below, which reads this field.
        this.appointment = appointment

        UiUtilities.getCompatPixelsPoints(2F)
        // Inset the card by the category padding on every side
        val left = (x + categoryBar.categoryXPadding).toInt()
        val top = (y + categoryBar.categoryYPadding).toInt()
        // Example: x=100, width=200, categoryXPadding=4 gives left=104 and right=(200-8)+104=296,
        // a 192px card with a 4px gap on each side; the vertical edges follow the same pattern.
        boundsRect.set(left,
            top,
            (width - categoryBar.categoryXPadding * 2).toInt() + left,
            (height - categoryBar.categoryYPadding * 2).toInt() + top)

        adjustConfirmation()

        setOnClickListener {
            Weave.trackAnalytic("Calendar Appointment Selected")

            (context as WeaveActivity).addFragment(AppointmentFragment.newInstance(appointment))
        }
    }


    /**
     * A confirmed appointment gets a green background with white text and a white separator.
     * Otherwise the card gets a grey background and keeps the text colours from the layout.
     */
    fun adjustConfirmation() {

        if (appointment!!.confirmed) {
            background = context.resources.getDrawable(R.drawable.bg_green_rounded)
            val white = context.resources.getColor(R.color.white)
            tvProviderName.setTextColor(white)
            tvPatientName.setTextColor(white)
            tvType.setTextColor(white)
            tvTime.setTextColor(white)
            vSeparator.setBackgroundColor(white)
        } else {
            background = context.resources.getDrawable(R.drawable.bg_grey_rounded)
        }
    }


    /**
     * Formats a 24-hour time in 12-hour form with an a/p suffix and a two-digit minute. For
     * example, (0,5) gives "12:05a", (12,0) gives "12:00p" and (13,30) gives "1:30p".
     */
    fun formatTimeString(hour: Int, minute: Int): String {
        val amPm = if (hour > 11) "p" else "a"
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()

        val newHour = if (hour > 12) {
            hour - 12
        } else if (hour == 0) {
            12
        } else {
            hour
        }
        return "$newHour:$minuteStr$amPm"
    }

    /**
     * Lays out a free-time card in the same way as setAppointment, using the gap's start minute
     * and length, and labels it with the gap's duration.
     */
    fun setGap(timeGap: TimeGap, categoryBar: CategoryBar, timeBar: TimeBar) {

        val x = categoryBar.getXForCategory(timeGap.category)
        val width = categoryBar.getWidthForCategory(timeGap.category)

        val y = timeBar.getYForMinutes(timeGap.startTime.toFloat())

        val height = timeBar.getHeightForDuration(timeGap.length.toFloat())

        // Splits the length in minutes, for example 95 into 1h and 35m.
        val hours = timeGap.length / 60
        val mins = timeGap.length - hours * 60

        // 95 gives "1h 35m", 120 gives "2h " with a trailing space, 45 gives "45m", and 0 gives an
        // empty label.
        val label = "" + (if (hours > 0) "$hours" + "h " else "") + (if (mins == 0) "" else "$mins" + "m")
        // On a gap card the provider-name field is the only text left visible.
        tvProviderName.text = label
        val left = (x + categoryBar.categoryXPadding).toInt()
        val top = (y + categoryBar.categoryYPadding).toInt()
        boundsRect.set(left,
            top,
            (width - categoryBar.categoryXPadding * 2).toInt() + left,
            (height - categoryBar.categoryYPadding * 2).toInt() + top)


        background = context.resources.getDrawable(R.drawable.bg_grey_border)

        // Gap clicks only log analytics and open nothing.
        setOnClickListener {
            Weave.trackAnalytic("Calendar Schedule Gap Selected")
        }

        vSeparator.visibility = View.GONE
        tvPatientName.visibility = View.GONE
        tvType.visibility = View.GONE
        tvTime.visibility = View.GONE
    }

    /**
     * Builds new params on each read from the current boundsRect; the card's size is the
     * rectangle's size and its top-left corner becomes the margins inside a FrameLayout.
     */
    val layoutParamsFromBounds: FrameLayout.LayoutParams get() {
        val params = FrameLayout.LayoutParams(boundsRect.width(), boundsRect.height())
        params.topMargin = boundsRect.top
        params.leftMargin = boundsRect.left
        return params
    }
}
