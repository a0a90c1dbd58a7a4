/*
 * Draws a line chart of integers inside an L-shaped axis, one equal-width column per value.
 * Assigning dataPoints records its highest and lowest values and requests a redraw. onSizeChanged
 * gives the line paint a gradient shader, and onDraw scales values between 85% of the height and
 * the top padding using those recorded bounds.
 */
package com.nornevel.apps.analytics.graphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.nornevel.R

class LineGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    var startColor: Int = 0
    var endColor: Int = 0
    var lowVal: Int = 0
    var highVal: Int = 0
    var linePaint: Paint = Paint()
    var outlinePaint: Paint = Paint()
    /**
     * Height of the tick marks drawn up from the bottom edge.
     */
    var outlineBarHeight = 20.0f


    /**
     * An empty list leaves highest null, so the !! throws before field is assigned and the
     * previous list stays.
     */
    var dataPoints: ArrayList<Int> = ArrayList()
        set(value) {
            var highest: Int? = null
            var lowest: Int? = null
            for (i in value) {
                if (highest == null || i > highest) {
                    highest = i
                }
                if (lowest == null || i < lowest) {
                    lowest = i
                }
            }
            highVal = highest!!
            lowVal = lowest!!

            field = value
            invalidate()
        }

    /**
     * Pixels kept free above the highest point, in addition to half the line stroke.
     */
    var upperPadding = 10


    init {
        setup()
    }

    fun setup() {
        startColor = context.resources.getColor(R.color.weaveBlue)
        endColor = context.resources.getColor(R.color.weaveGreen)

        linePaint.color = context.resources.getColor(R.color.weaveBlue)
        linePaint.strokeWidth = 20f
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeCap = Paint.Cap.ROUND

        //outline printing
        outlinePaint.color = context.resources.getColor(R.color.weaveGray400)
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = 2f

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)


        //construct its shader with the available values.
        val shader = LinearGradient(0f, 0f, 200f, w.toFloat(), startColor,
            endColor, Shader.TileMode.CLAMP)
        linePaint.shader = shader

    }

    override fun onDraw(canvas: Canvas?) {
        val halfStroke = outlinePaint.strokeWidth/2
        // Insetting by half the 2 px outline stroke keeps the whole stroke inside the view.
        val outlineRect = RectF(halfStroke, halfStroke, measuredWidth - halfStroke, measuredHeight - halfStroke)

        //outline
        val outlinePath = Path()
        outlinePath.moveTo(outlineRect.left, outlineRect.top)

        outlinePath.lineTo(outlineRect.left, outlineRect.bottom)
        outlinePath.lineTo(outlineRect.right, outlineRect.bottom)
        canvas?.drawPath(outlinePath, outlinePaint)

        //Data points
        val xInterval = outlineRect.width()/dataPoints.size

        //grid lines
        for (i in 1..dataPoints.size) {
            val lineVertPath = Path()
            // Tick i sits on the right edge of column i, so the last tick lands on the outline's
            // right edge.
            lineVertPath.moveTo(outlineRect.left + i*xInterval, measuredHeight.toFloat())
            lineVertPath.lineTo(outlineRect.left + i*xInterval, measuredHeight - outlineBarHeight)
            canvas?.drawPath(lineVertPath, outlinePaint)
        }
        val ZeroY = 0.85f * measuredHeight


        // Height 200, stroke 20, padding 10 and values 10..60 give (170 - 10 - 10) / 50 = 3 px per
        // unit, so 60 maps to y=20 and 10 to y=170; coerceAtLeast(1) avoids dividing by zero when
        // all values are equal.
        val yRange = (ZeroY - linePaint.strokeWidth/2 - upperPadding)/ (highVal - lowVal).coerceAtLeast(1).toFloat()
        val yScale = (ZeroY - linePaint.strokeWidth/2 - upperPadding) / (highVal - lowVal).coerceAtLeast(1)
        //Create Data path
        if (dataPoints.size > 0) {
            val dataPath = Path()
            dataPath.moveTo(outlineRect.left + xInterval/2, ZeroY - (dataPoints.first() - lowVal)*yScale)

            for (i in 1..dataPoints.size - 1) {
                //each point sits in the middle of its x interval
                val dataPointY = ZeroY - (dataPoints[i] - lowVal)*yRange
                // Because the control point equals the end point, each quadTo draws a straight
                // segment to the centre of column i.
                dataPath.quadTo(xInterval*i + outlineRect.left + xInterval/2, dataPointY,
                    xInterval*i + outlineRect.left + xInterval/2, dataPointY)
            }

            canvas?.drawPath(dataPath, linePaint)
        }
    }
}
