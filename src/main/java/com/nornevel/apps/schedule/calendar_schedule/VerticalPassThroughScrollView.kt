/*
 * A ScrollView that remembers the last touch event dispatched to it. After handling an event, it
 * passes that event on through horizontalScroller's consumeTouchEvent. consumeTouchEvent replays
 * the stored event into this view's own onTouchEvent while forcedConsume is set.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class VerticalPassThroughScrollView : ScrollView {
    var latestTouchEvent : MotionEvent? = null
    var horizontalScroller: HorizontalPassThroughScrollView? = null
    var forcedConsume = false

    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        super.onTouchEvent(ev)
        // While forcedConsume is set, it skips forwarding and returns false, so a replayed event
        // is not sent back to horizontalScroller.
        if (!this.forcedConsume) {
            this.horizontalScroller?.consumeTouchEvent()
            return true
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Stored before dispatch so that consumeTouchEvent can replay the same event later.
        this.latestTouchEvent = ev
        return super.dispatchTouchEvent(ev)
    }

    fun consumeTouchEvent()
    {
        // The flag is set only for the duration of the replay and is cleared afterwards, so later
        // real touches forward normally again.
        this.forcedConsume = true
        if (this.latestTouchEvent != null)
        {
            MotionEvent.obtain(this.latestTouchEvent!!)
        }
        this.onTouchEvent(this.latestTouchEvent)
        this.forcedConsume = false
    }

}
