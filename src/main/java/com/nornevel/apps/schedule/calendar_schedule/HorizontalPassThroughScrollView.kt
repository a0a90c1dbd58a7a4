/*
 * A horizontal scroller that, after scrolling itself, forwards each touch event to a linked
 * VerticalPassThroughScrollView so that a single gesture can drive both. dispatchTouchEvent keeps
 * a copy of the latest event. consumeTouchEvent replays that copy with forcedConsume set, so the
 * replay scrolls this view without being forwarded again.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ScrollView

class HorizontalPassThroughScrollView : HorizontalScrollView {
    var forcedConsume = false;
    var latestTouchEvent: MotionEvent? = null
    /**
     * When this is null, or forwarding fails, touch events are still handled here and reported as
     * consumed.
     */
    var verticalScroller: VerticalPassThroughScrollView? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context) : this(context, null) {
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // The superclass always handles the event first, so horizontal scrolling happens whether
        // or not the event is forwarded.
        super.onTouchEvent(ev)

        if (!forcedConsume) {
            try {
                verticalScroller?.latestTouchEvent = ev
                // Hand the active pointer over to the vertical scroller so it can continue the gesture
                val scrollViewHorizontalActivePointerField = ScrollView::class.java.getDeclaredField("mActivePointerId")
                scrollViewHorizontalActivePointerField.isAccessible = true
                // Sets the vertical scroller's private active-pointer id to this event's first
                // pointer before calling consumeTouchEvent on it. Any exception thrown here is
                // ignored.
                scrollViewHorizontalActivePointerField.setInt(verticalScroller!!, ev!!.getPointerId(0))
                verticalScroller?.consumeTouchEvent()
                scrollViewHorizontalActivePointerField.isAccessible = false
            } catch (e: Exception) {

            }
            return true
        } else {
            return false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // MotionEvent.obtain makes a copy that stays usable after this dispatch returns.
        latestTouchEvent = MotionEvent.obtain(ev!!)
        return super.dispatchTouchEvent(ev)
    }

    fun consumeTouchEvent() {
        // The flag is set only for the duration of the replay.
        forcedConsume = true
        if (latestTouchEvent != null) {
            onTouchEvent(latestTouchEvent)
        }
        forcedConsume = false
    }


}
