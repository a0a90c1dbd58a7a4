/*
 * A swipeable month view whose page index counts months since January 1970 and follows
 * CalendarStatus.selectedDay. A swipe sets the selected day to the first of the new month and
 * posts the status. refresh moves the pager to match a day changed elsewhere without posting back.
 * The pager's height follows the current page, which the adapter reports through
 * updatePrimaryView.
 */
package com.nornevel.scheduling.schedule.calendar

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.threeten.bp.LocalDate

internal class CalendarMonthPager(context: Context) : ViewPager(context) {
    init {
        adapter = CalendarMonthPagerAdapter()

        setCurrentItem(refreshIdx(), false)

        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (skipNextSelect) {
                    skipNextSelect = false
                    return
                }

                with(CalendarStatus) {
                    // Position 0 is January 1970, so position 541 gives 1 February 2015.
                    selectedDay = LocalDate.ofEpochDay(0).plusMonths(position.toLong())
                    post()
                }
            }
        })
    }

    fun refresh() {
        if (refreshIdx() != currentItem) {
            // setCurrentItem fires onPageSelected, and this flag absorbs that one callback so a
            // refresh does not re-post the status it just read.
            skipNextSelect = true
            setCurrentItem(refreshIdx(), false)
        }
    }

    private var skipNextSelect = false

    private fun refreshIdx() = monthOfEpoch(CalendarStatus.selectedDay)

    private var primaryView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (primaryView == null) {
            var maxHeight = 0

            // Before a primary page is known, up to the first six children are measured and the
            // tallest one sets an exact height. With no children, the height is 0.
            for (i in 0..minOf(5, childCount - 1)) {
                with(getChildAt(i)) {
                    measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

                    if (measuredHeight > maxHeight) maxHeight = measuredHeight
                }
            }

            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
        } else {
            primaryView?.let {
                it.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(primaryView!!.measuredHeight, MeasureSpec.EXACTLY))
            }
        }
    }

    internal fun updatePrimaryView(view: View) {
        primaryView = view
        requestLayout()
    }
}
