/*
 * Draws a scrollable vertical time legend for a schedule, with times held as minutes since
 * midnight. One FrameLayout container holds a TextView for each timeIncrements step from startTime
 * through endTime. If isToday is set, it also holds an ArrowTextView at the current clock time.
 * Every label is placed by topMargin, using getYForMinutes plus a 30-point offset, minus half the
 * label height so the label is centred on its time. createTimeBar sets the range and clears the
 * container, then coreInit rebuilds the labels and attaches the container again.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.nornevel.R
import com.nornevel.common.UiUtilities
import java.util.Calendar

class TimeBar : ScrollView {
    var currentTimeLabel : ArrowTextView? = null
    var isToday = false

    var startTime = 6f * 60


    var endTime = 20f * 60

    var time = ""

    /**
     * Computed once from the defaults (1200 - 360 = 840 minutes); only createTimeBar recomputes
     * it, so assigning startTime or endTime directly leaves it stale.
     */
    var scheduleDuration = this.endTime - this.startTime

    //minutes between legend labels
    var timeIncrements = 30f

    //width in dp/cpt
    var barWidth = UiUtilities.getCompatPixelsPoints(60f)

    //width in dp/cpt
    var labelWidth = UiUtilities.getCompatPixelsPoints(50f)

    //height in dp/cpt
    var labelHeight = UiUtilities.getCompatPixelsPoints(20f)


    //height in dp/cpt per minute
    var pointsPerMinute = UiUtilities.getCompatPixelsPoints(2f)

    var currentScale = 1f

    var timeBarContainer : FrameLayout? = null


    constructor(context: Context):this(context, null)
    {

    }

    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)
    {

    }

    /**
     * The shorter constructors chain here; isToday is still false, so the first build has legend
     * labels but no current-time indicator.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    {
        this.overScrollMode = ScrollView.OVER_SCROLL_NEVER
        this.timeBarContainer = FrameLayout(context)
        this.pointsPerMinute = UiUtilities.getCompatPixelsPoints(2f)
        this.coreInit()
    }

    fun createTimeBar(startTime: Float, endTime: Float, isToday: Boolean)
    {
        this.startTime = startTime
        this.endTime = endTime
        this.scheduleDuration = (this.endTime - this.startTime)
        // Old labels and indicator are cleared first, otherwise coreInit would add a second set on
        // top.
        this.timeBarContainer?.removeAllViews()
        this.isToday = isToday
        this.coreInit()
    }

    fun coreInit() {
        // Detaching first lets coreInit run repeatedly, since addView fails for a child that
        // already has a parent.
        this.removeView(this.timeBarContainer)

        val layoutParams = FrameLayout.LayoutParams(this.barWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        this.timeBarContainer?.setBackgroundResource(R.drawable.bg_grey_border_square)


        this.createTimeLegendLabels()
        val height = this.scheduleDuration * this.pointsPerMinute
        print(height)

        if (this.isToday)
        {
            this.addCurrentTimeIndicator()
        }

        this.addView(this.timeBarContainer, layoutParams)
    }

    /**
     * Maps the device clock onto the bar, e.g. 14:15 gives 855 minutes and (855 - 360) *
     * pointsPerMinute; the 30-point label offset is not included.
     */
    fun getCurrentTimeY() : Float
    {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return this.getYForMinutes(((hour * 60) + minute).toFloat())
    }

    fun addCurrentTimeIndicator()
    {
        this.timeBarContainer?.removeView(this.currentTimeLabel)
        val calendar = Calendar.getInstance()

        var hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val time = ((hour * 60) + minute).toFloat()
        // The suffix is taken from the 24-hour value before hour is converted below.
        val suffix =  if (hour > 11) "p" else "a"
        val y = this.getYForMinutes(time)

        // Converts to 12-hour form: 13 to 23 become 1 to 11, and midnight (0) becomes 12.
        if (hour > 12)
        {
            hour -= 12
        }
        else if (hour == 0)
        {
            hour = 12
        }
        this.currentTimeLabel = ArrowTextView(this.context)

        val labelLayoutParams = FrameLayout.LayoutParams(this.barWidth.toInt(), this.labelHeight.toInt())
        // Uses the same offset and centring as the legend labels, so the indicator lines up with
        // them.
        labelLayoutParams.topMargin = (y + UiUtilities.getCompatPixelsPoints(30f) - this.labelHeight/2).toInt()


        this.currentTimeLabel?.text = hour.toString() + ":" + (if (minute < 10) "0" + minute.toString() else minute.toString()) + suffix
        this.currentTimeLabel?.setTextColor(context.resources.getColor(R.color.white))
        this.currentTimeLabel?.gravity = Gravity.RIGHT or Gravity.CENTER
        this.currentTimeLabel?.setPadding(0, 0, UiUtilities.getCompatPixelsPoints(10f).toInt(), 0)

        this.timeBarContainer?.addView(this.currentTimeLabel, labelLayoutParams)
    }

    fun getYForMinutes(minutes: Float) : Float
    {
        return (minutes - this.startTime) * this.pointsPerMinute
    }

    fun getHeightForDuration(duration: Float) : Float
    {
        return this.pointsPerMinute * duration
    }

    fun createTimeLegendLabels()
    {
        // Truncates, so any partial last step is dropped, and +1 counts both ends, e.g. 840 / 30 +
        // 1 = 29 labels.
        val labelCount = (this.scheduleDuration / this.timeIncrements).toInt() + 1

        for (i in 0 until labelCount) {

            val label = TextView(this.context)
            val labelLayoutParams =
                    FrameLayout.LayoutParams(this.labelWidth.toInt(), this.labelHeight.toInt())
            labelLayoutParams.topMargin = (UiUtilities.getCompatPixelsPoints(30f) + getYForMinutes(this.startTime + (this.timeIncrements * i)) - this.labelHeight / 2).toInt()
            val currentTime = (this.startTime + (this.timeIncrements * i)).toInt()
            val hour = currentTime / 60
            // For example, currentTime 810 gives hour 13, which shows as "1", so the label reads
            // "1:30p".
            val labelHour = if (hour > 12) (hour - 12).toString() else if (hour == 0) "12" else hour.toString()

            var labelMinutes = (currentTime %  60).toString()
            if (labelMinutes.length == 1) {
                labelMinutes = "0" + labelMinutes
            }

            label.text = labelHour + ":" + labelMinutes + if (hour > 11) "p" else "a"
            label.gravity = Gravity.RIGHT or Gravity.CENTER
            this.timeBarContainer?.addView(label, labelLayoutParams)
        }
    }

    fun scaleTimeLabels(scale: Float) {

    }

}
