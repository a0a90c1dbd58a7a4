/*
 * Draws a mountain-shaped chart of yValues with each value printed above its point, optionally
 * filled down to the bottom edge. setup prepares the text and line paints and takes the bounds of
 * the default values. onSizeChanged builds the gradient shader for the width. onDraw scales each
 * value between 85% of the height and a ceiling that leaves room for a label, then draws the
 * labels followed by the line or filled shape.
 */
package com.nornevel.apps.analytics.graphs

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.nornevel.R

class NumberedMountainGraph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    var startColor: Int = 0
    var endColor: Int = 0
    var lowVal: Int = 0
    var highVal: Int = 0
    var linePaint: Paint = Paint()
    var textPaint = Paint()
    /**
     * Gap in pixels between the top of the line stroke and a label's baseline.
     */
    var textElevation = 30f

    var fill = true

    /**
     * highVal and lowVal are computed in setup and again whenever a non-empty yValues is
     * assigned.
     */
    var yValues = intArrayOf(50, 5, 55, 10, 23, 15, 17)
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                highVal = value.reduce { a, b -> if (b > a) b else a }
                lowVal = value.reduce { a, b -> if (b < a) b else a }
            }
        }
    /**
     * Number of columns drawn; yValues needs at least this many entries, or onDraw indexes past
     * its end.
     */
    var xDataPoints = 7


    init {
        setup()
    }

    fun setup() {
        startColor = context.resources.getColor(R.color.weaveBlue)
        endColor = context.resources.getColor(R.color.weaveGreen)

        //text
        textPaint.color = context.resources.getColor(R.color.weaveBlue)
        textPaint.strokeWidth = 2f
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.textSize = 40f

        // graph
        linePaint.color = context.resources.getColor(R.color.weaveBlue)
        linePaint.strokeWidth = 20f
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeCap = Paint.Cap.ROUND


        // For the seven default values this gives highVal 55 and lowVal 5.
        var maxVal: Int? = null
        var minVal: Int? = null
        for (i in yValues) {
            if (maxVal == null || i > maxVal) {
                maxVal = i
            }
            if (minVal == null || i < minVal) {
                minVal = i
            }
        }

        highVal = maxVal!!
        lowVal = minVal!!

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)


        //construct its shader with the available values.
        val shader = LinearGradient(0f, 0f, 200f, w.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
        linePaint.shader = shader
    }

    override fun onDraw(canvas: Canvas?) {
        //find label height:
        val labelBounds = Rect()
        // Measured with a fixed sample string, so every label is taken to be as tall as "TEST".
        textPaint.getTextBounds("TEST", 0, "TEST".length, labelBounds)

        val zeroY = 0.85f*measuredHeight

        //leave room above the highest point for its label
        val toMaxY = zeroY - labelBounds.height() - textElevation

        // Integer division: width 700 with 7 points gives 100, and any leftover pixels stay at the
        // right.
        val xRange = measuredWidth/ xDataPoints
        // coerceAtLeast(1) keeps equal values from dividing by zero; with the default range 5..55
        // the usable height is split into 50 units.
        val yRange = (toMaxY - linePaint.strokeWidth/2)/ (highVal - lowVal).coerceAtLeast(1).toFloat()

        val dataPath = Path()
        // The path starts at the left edge level with the first value, so the first segment runs
        // flat to the first column centre.
        dataPath.moveTo(0f, zeroY - (yValues.first() - lowVal)*yRange)

        for (i in 1..xDataPoints) {
            //each point sits in the middle of its x interval
            val dataPointY = zeroY - (yValues[i - 1] - lowVal)*yRange
            // Column centres: with xRange 100, point 1 is at x=50 and point 7 at x=650.
            val dataPointX = i*xRange - xRange/2f
            dataPath.lineTo(dataPointX, dataPointY)

            //Number labels
            val textBounds = Rect()
            textPaint.getTextBounds(yValues[i - 1].toString(), 0, yValues[i - 1].toString().length, textBounds)

            // Centres the label on the point and lifts its baseline clear of the stroke by
            // textElevation.
            val xPos = dataPointX - textBounds.width()/2
            val yPos = dataPointY - linePaint.strokeWidth/2 - textElevation

            canvas?.drawText(yValues[i - 1].toString(), xPos, yPos, textPaint)
        }
        if (fill) {

            // Runs down to the bottom-right corner, across to the bottom-left, then closes back to
            // the start, enclosing the area under the curve.
            dataPath.lineTo(measuredWidth.toFloat(), measuredHeight.toFloat())
            dataPath.lineTo(0f, measuredHeight.toFloat())
            dataPath.close()
            // This style is set back to STROKE on draws where fill is off.
            linePaint.style = Paint.Style.FILL_AND_STROKE
        } else {
            linePaint.style = Paint.Style.STROKE
        }

        canvas?.drawPath(dataPath, linePaint)
    }
}
