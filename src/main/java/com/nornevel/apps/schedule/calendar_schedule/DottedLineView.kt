/*
 * Draws a dashed horizontal line through the vertical center of the view, in a fixed gray with a 1
 * compat-pixel stroke and 2 compat-pixel dashes and gaps.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.nornevel.R
import com.nornevel.common.UiUtilities

class DottedLineView : View {
    lateinit var paint: Paint
    /**
     * Every constructor delegates to the three-argument one, which overwrites these defaults.
     */
    var dashSize: Float = 3F
    var gapSize: Float = 6F

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint = Paint()
        paint.color = context.resources.getColor(R.color.weaveGray600)
        paint.style = Paint.Style.STROKE

        paint.strokeWidth = UiUtilities.getCompatPixelsPoints(1F)
        dashSize = UiUtilities.getCompatPixelsPoints(2F)
        gapSize = UiUtilities.getCompatPixelsPoints(2F)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context) : this(context, null) {
    }

    override fun onDraw(canvas: Canvas?) {
        val centerViewY: Float = height / 2F
        val myPath: Path = Path()
        var xPosition: Float = 0F
        myPath.moveTo(0F, centerViewY)
        // Each pass draws one dash and then jumps past the gap. With a width of 10 and a dash and
        // gap of 2, the dashes run 0–2, 4–6 and 8–10. The last dash can end past the edge.
        while (xPosition < width) {
            myPath.lineTo(xPosition + dashSize, centerViewY)
            xPosition += dashSize + gapSize
            myPath.moveTo(xPosition, centerViewY)
        }
        canvas?.drawPath(myPath, paint)
        super.onDraw(canvas)
    }
}
