/*
 * Holds the six colours the expandable calendar draws with. It starts from built-in defaults and
 * overrides any that the layout's ExpandableCalendar attributes set.
 */
package com.nornevel.scheduling.schedule.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.nornevel.R

class CalendarColorSet(context: Context? = null, attrs: AttributeSet? = null) {
    var dayLabel = Color.parseColor("#313B43")
    var primaryText = Color.BLACK
    var secondaryText = 0xFFA7A8AA.toInt()
    var selectedHighlight = Color.parseColor("#313B43")
    var selectedText = Color.WHITE
    var todayHighlight = 0xFFD8D9DC.toInt()

    init {
        // Without both a context and attributes, as in the no-argument form that CalendarStatus
        // uses, every default stays.
        if (attrs != null && context != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableCalendar)

            // Only attributes present in the layout are visited, so unset ones keep their
            // defaults.
            for (i in 0..array.indexCount - 1) {
                val attr = array.getIndex(i)

                // The numbers are positions within R.styleable.ExpandableCalendar, so they must
                // follow the order in which those attributes are declared.
                when (attr) {
                    0 -> {
                        dayLabel = array.getColor(attr, dayLabel)
                    }
                    1 -> {
                        primaryText = array.getColor(attr, primaryText)
                    }
                    2 -> {
                        secondaryText = array.getColor(attr, secondaryText)
                    }
                    3 -> {
                        selectedHighlight = array.getColor(attr, selectedHighlight)
                    }
                    4 -> {
                        selectedText = array.getColor(attr, selectedText)
                    }
                    5 -> {
                        todayHighlight = array.getColor(attr, todayHighlight)
                    }
                }
            }

            // Returns the TypedArray to the framework, so it must not be read after this call.
            array.recycle()
        }
    }
}
