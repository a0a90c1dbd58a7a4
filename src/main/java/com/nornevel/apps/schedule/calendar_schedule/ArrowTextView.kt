/*
 * Draws a filled grey shape that points to the right, sized to the view, and paints the normal
 * text over it.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import com.nornevel.R
import com.nornevel.common.view.TextView

class ArrowTextView: TextView {

    var arrowPaint = Paint()

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        arrowPaint.color = context.resources.getColor(R.color.weaveGray600)
        arrowPaint.style = Paint.Style.FILL
    }



    /**
     * Rebuilds the path from the measured size on every draw. With width 100 and height 40 it runs
     * (0,0), (85,0), (100,20), (85,40), (0,40). The shape is drawn before super.onDraw, so the
     * text appears on top of it.
     */
    override fun onDraw(canvas: Canvas?) {
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo((0.85 * measuredWidth).toFloat(), 0f)
        path.lineTo(measuredWidth.toFloat(), (measuredHeight / 2).toFloat())
        path.lineTo((0.85 * measuredWidth).toFloat(), measuredHeight.toFloat())
        path.lineTo(0f, measuredHeight.toFloat())
        path.close()
        canvas?.drawPath(path, arrowPaint)
        super.onDraw(canvas)
    }

}
