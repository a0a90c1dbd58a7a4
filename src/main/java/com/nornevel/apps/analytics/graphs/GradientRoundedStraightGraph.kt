/*
 * Draws one horizontal rounded bar shaded with a three-colour gradient. setup makes the paint a
 * round-capped stroke, onSizeChanged rebuilds the gradient for the new width and sets the stroke
 * as thick as the view is tall, and onDraw strokes a single line across the middle.
 */
package com.nornevel.apps.analytics.graphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.nornevel.R

class GradientRoundedStraightGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                             defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    var linePaint: Paint = Paint()

    init {
        setup()
    }

    fun setup() {
        linePaint.color = context.resources.getColor(R.color.weaveBlue)
        linePaint.strokeWidth = 20f
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //construct its shader with the available values.
        val startColor = context.resources.getColor(R.color.weaveGreen)
        val centerColor = context.resources.getColor(R.color.weaveYellow)
        val endColor = context.resources.getColor(R.color.weavePink)
        // Green sits at x=0, yellow at a fifth of the width and pink at the right edge; CLAMP
        // repeats the end colours past those points.
        val shader = LinearGradient(0f, 0f, w.toFloat(), 0f,
            intArrayOf(startColor, centerColor, endColor), floatArrayOf(0f, .2f ,1f),
            Shader.TileMode.CLAMP)
        linePaint.shader = shader
        linePaint.strokeWidth = h.toFloat()

    }

    override fun onDraw(canvas: Canvas?) {

        // Round caps reach half the stroke beyond each end, so the line is inset by that much:
        // width 400 and height 40 give a line from 20 to 380 whose caps touch 0 and 400.
        val halfStroke = linePaint.strokeWidth/2
        val path = Path()
        path.moveTo(halfStroke, measuredHeight/2.toFloat())
        path.lineTo(measuredWidth - halfStroke, measuredHeight/2.toFloat())


        canvas?.drawPath(path, linePaint)

    }
}
