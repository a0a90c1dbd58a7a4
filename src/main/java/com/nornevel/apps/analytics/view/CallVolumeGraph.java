/*
 * Draws call volume as a bar chart: processData turns CallReport rows into one bar per report,
 * labeled with its hour and sized by its count, and onDrawData scales the bars against a rounded
 * axis. Bars are filled with a color blended from startColor to endColor across the chart and have
 * rounded tops. X labels are thinned when there are more than seven bars. The error and empty
 * hooks draw diagonal hatching with a centered message, and the layout editor preview shows random
 * sample bars.
 */
package com.nornevel.apps.analytics.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;
import com.nornevel.utils.restful.item.CallReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CallVolumeGraph extends ReportGraph<CallVolumeGraph.VolumeDataPoint> {

    float labelTextSize = 30;
    float axisStrokeWidth = 1;
    /**
     * Fraction of each bar slot filled by the bar; the rest is the gap.
     */
    float barWidthRatio = 0.7f;
    float cornerRadius = 10;

    //paints
    Paint labelPaint;
    Paint axisPaint;
    Paint barPaint;

    //colors
    int startColor;
    int endColor;

    public CallVolumeGraph(Context context) {
        super(context);
        init(null);
    }

    public CallVolumeGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CallVolumeGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The case numbers are positions in the styleable array and must follow its declaration order;
     * the paints are built afterwards so they pick up the XML sizes.
     */
    public void init(AttributeSet attrs) {
        //Load attributes from XML
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CallVolumeGraph);
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                // indices within R.styleable.CallVolumeGraph
                switch (attr) {
                    case 0:
                        axisStrokeWidth = a.getDimension(attr, axisStrokeWidth);
                        break;
                    case 3:
                        labelTextSize = a.getDimension(attr, labelTextSize);
                        break;
                    case 1:
                        barWidthRatio = a.getFloat(attr, barWidthRatio);
                        break;
                    case 2:
                        cornerRadius = a.getDimension(attr, cornerRadius);
                        break;
                }
            }
            a.recycle();
        }

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xFF333333);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(labelTextSize);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(axisStrokeWidth);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // onDrawData overwrites this color for every bar.
        barPaint.setColor(Color.BLUE);


        startColor = getContext().getResources().getColor(R.color.weaveBlue);
        endColor = getContext().getResources().getColor(R.color.weaveGreen);
    }

    /**
     * Makes 8 to 39 points with values 0 to 99, labeled "i PM", with a new random set on each
     * call.
     */
    private List<VolumeDataPoint> getDummyData() {
        List<VolumeDataPoint> initialPoints = new ArrayList<VolumeDataPoint>();

        //Random dummy data
        Random rand = new Random();
        int count = rand.nextInt(32) + 8;
        for (int i = 0; i < count; i++) {
            initialPoints.add(new VolumeDataPoint(i + " PM", rand.nextInt(100)));
        }
        return initialPoints;
    }

    @Override
    protected List<VolumeDataPoint> processData(List<CallReport> callReports) {

        if (isInEditMode()) return getDummyData();

        List<VolumeDataPoint> initialPoints = new ArrayList<VolumeDataPoint>();

        int count = 0;
        // One bar per report in list order; labels come from cr.hour as given, with no sorting or
        // gap filling.
        for (CallReport cr : callReports) {
            initialPoints.add(new VolumeDataPoint(cr.hour, cr.count));
            count += cr.count;
        }

        // Sets the inherited empty flag when the counts total less than 1, an empty list included;
        // this method never clears it.
        if (count < 1) empty = true;

        return initialPoints;
    }

    @Override
    protected void onDrawError(Canvas canvas) {
        int spacing = (int) UiUtilities.convertDpToPixel(10);
        Path error = new Path();
        // Lines run from (i, bottom) to (i + height, top), 10 dp apart; starting at spacing -
        // height lets lines that begin left of the view still cover its lower-left corner.
        for (int i = spacing - getHeight(); i < getWidth(); i += spacing) {
            error.moveTo(i, getHeight());
            error.lineTo(i + getHeight(), 0);
        }

        canvas.drawPath(error, axisPaint);

        canvas.drawText("There was a problem processing the data", getWidth() / 2, getHeight() / 2, labelPaint);
    }

    @Override
    protected void onDrawEmpty(Canvas canvas) {
        // Same hatching as onDrawError, with a different message.
        int spacing = (int) UiUtilities.convertDpToPixel(10);
        Path empty = new Path();
        for (int i = spacing - getHeight(); i < getWidth(); i += spacing) {
            empty.moveTo(i, getHeight());
            empty.lineTo(i + getHeight(), 0);
        }

        canvas.drawPath(empty, axisPaint);

        canvas.drawText("No Calls", getWidth() / 2, getHeight() / 2, labelPaint);
    }

    @Override
    protected void onDrawData(Canvas canvas, List<VolumeDataPoint> dataPoints) {


        //Determine max value to set axis scale accordingly
        int max = 0;
        // Unlike the ring graph, the scale starts at 0. An all-zero list gives unit 1 and
        // axisScale 0, which is raised to 1 below. For max 37, the axis is 40 in steps of 5.
        for (VolumeDataPoint point : dataPoints) {
            if (point.value > max) max = point.value;
        }
        int digits = 10;

        int tempDigit = 5;
        while (max > digits) {
            digits *= tempDigit;
            tempDigit = tempDigit == 5 ? 2 : 5; //this will give digits 10, 50, 100, 500, 1000, 5000
        }
        int unit = digits / 10;
        int axisScale = (max + unit - 1) / unit * unit; //round to the top of next unit
        if (axisScale < 1) axisScale = 1; //don't allow 0, results in divide by 0 errors
        int step_amount = axisScale / unit;

        float bottomPad = labelTextSize * 2;
        // Twice the widest tick label: tick text is centered at a quarter of this width, and grid
        // lines start at three quarters of it.
        float leftPad = labelPaint.measureText(String.valueOf(axisScale)) * 2;

        //determine the scale for the data points to this axis scale
        float topPad = labelTextSize / 2;
        float axisLength = getHeight() - topPad - bottomPad;

        //create tick marks and labels
        for (int i = 0; i <= step_amount; i++) {
            float yTicks = topPad + (axisLength / step_amount * (step_amount - i));
            canvas.drawLine(leftPad * 0.75f, yTicks, getWidth() - getPaddingRight(), yTicks, axisPaint);
            canvas.drawText(String.valueOf(i * unit), leftPad / 4, yTicks + labelTextSize * 0.35f, labelPaint);
        }

        int dataSize = dataPoints.size();
        float lastLabelWidth = labelPaint.measureText(dataPoints.get(dataPoints.size() - 1).label) / 2;
        // Width after the left pad, right padding and half the last label, divided evenly among
        // the bars.
        float availableSpace = (getWidth() - leftPad - getPaddingRight() - lastLabelWidth) / dataSize;
        // slot per bar, widened so the gap after the last bar is spread over all slots
        float barSpacing = availableSpace + (1 - barWidthRatio) * availableSpace / dataSize;
        float barWidth = barWidthRatio * barSpacing;

        //introduce label iterator - set by a grouping factor that ensures only 7 or less categories will be drawn
        ArgbEvaluator colorEvaluator = new ArgbEvaluator();
        int labelStep = 1;

        //if over 7 categories exist, determine how to divide list sizes up so that there are less than 7
        if (dataSize > 7) {
            // With 24 bars, factor 24 is divisible by 6, so labelStep is 4 and labels fall at 0,
            // 4, …, 20 plus the last bar, 23. With 13 bars, factor becomes 12, s is 6 and
            // labelStep is 13 / 6 = 2.
            int factor = dataSize;
            if ((factor & 1) != 0) factor--; //if the number is odd, make it even to avoid unexpected results
            for (int s = 6; s > 0; s--) {
                if (factor % s == 0) {
                    labelStep = dataSize / s;
                    break;
                }
            }
        }

        //draw the bars
        for (int i = 0; i < dataSize; i++) {

            VolumeDataPoint point = dataPoints.get(i);
            float xCoord = leftPad + i * barSpacing;
            float yCoord = topPad + axisLength - (axisLength / axisScale * point.value);

            // The blend fraction is i / dataSize, so the first bar gets startColor and the last
            // one stops just short of endColor.
            barPaint.setColor((Integer) colorEvaluator.evaluate((float) i / (float) dataSize, startColor, endColor));

            // The last bar is always labeled, even off the step.
            if ((i % labelStep == 0) || i == dataSize - 1) {
                canvas.drawText(point.label, xCoord + barWidth / 2, getHeight() - bottomPad * 0.3f, labelPaint);
            }

            canvas.save();
            // The clip hides the rect's lower part, which reaches the view bottom, so only the top
            // corners show rounded. save and restore keep the clip from affecting the next bar's
            // label.
            canvas.clipRect(0, 0, getWidth(), getHeight() - bottomPad);
            RectF rectF = new RectF(xCoord, yCoord, xCoord + barWidth, getHeight()); //bottom corners are clipped off below the axis
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, barPaint);
            canvas.restore();

        }
    }

    public static class VolumeDataPoint {
        public String label;
        public int value;

        public VolumeDataPoint(String label, int value) {
            this.label = label;
            this.value = value;
        }
    }
}
