/*
 * Draws a bar chart of call counts per call duration on top of ReportGraph. processData turns call
 * reports into labelled points, and three draw callbacks paint the data, an empty state or an
 * error state. Styled attributes read in init set the text size, axis stroke, bar width ratio and
 * corner radius, and the paints built from them are reused for every draw. Bars are shaded along a
 * gradient between two app colours and stand on a grid whose top value is rounded up to a tidy
 * step.
 */
package com.nornevel.apps.analytics.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;
import com.nornevel.utils.restful.item.CallReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class CallDurationGraph extends ReportGraph<CallDurationGraph.DurationDataPoint> {

    float labelTextSize = 30;
    float axisStrokeWidth = 1;
    float barWidthRatio = 0.7f;

    Paint labelPaint;
    Paint axisPaint;
    Paint barPaint;

    float cornerRadius = 10;

    int startColor, endColor;

    public static class DurationDataPoint{
        public String label;
        public int value;

        public DurationDataPoint(String label, int value){
            this.label = label;
            this.value = value;
        }
    }

    public CallDurationGraph(Context context) {
        super(context);
        init(null);
    }

    public CallDurationGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CallDurationGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void init(AttributeSet attributeSet){
        if(attributeSet != null) {
            TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.CallVolumeGraph);
            // Only attributes set in XML are visited, so the others keep the defaults above.
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attribute = a.getIndex(i);
                // Indices into R.styleable.CallVolumeGraph
                switch (attribute) {
                    case 0:
                        axisStrokeWidth = a.getDimension(attribute, axisStrokeWidth);
                        break;
                    case 3:
                        labelTextSize = a.getDimension(attribute, labelTextSize);
                        break;
                    case 1:
                        barWidthRatio = a.getFloat(attribute, barWidthRatio);
                        break;

                    case 2:
                        cornerRadius = a.getDimension(attribute, cornerRadius);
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
        axisPaint.setColor(0xFFCCCCCC);
        axisPaint.setStrokeWidth(axisStrokeWidth);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(0xFF0000FF);

        startColor = getContext().getResources().getColor(R.color.weaveBlue);
        endColor = getContext().getResources().getColor(R.color.weaveGreen);
    }

    private List<DurationDataPoint> getDummyData(){
        List<DurationDataPoint> data = new ArrayList<>();

        Random r = new Random();
        // Preview data has 8 to 39 bars with values from 0 to 99.
        int length = r.nextInt(32)+8;

        for (int i = 0; i < length; i++) {

            data.add(new DurationDataPoint(String.valueOf(i), r.nextInt(100)));
        }
        return data;
    }

    @Override
    protected List<DurationDataPoint> processData(List<CallReport> callReports) {

        // In the layout editor the reports are ignored and random data is drawn instead.
        if (isInEditMode())
            return getDummyData();


        // Sorts the caller's list in place by ascending duration, so bars run from the shortest
        // calls on the left; each report becomes one bar labelled with its duration and as tall as
        // its count.
        Collections.sort(callReports, new Comparator<CallReport>() {
            @Override
            public int compare(CallReport lhs, CallReport rhs) {
                return lhs.call_duration - rhs.call_duration;
            }
        });

        List<DurationDataPoint> data = new ArrayList<>();

        int totalCalls = 0;
        for (CallReport report : callReports) {
            data.add(new DurationDataPoint(String.valueOf(report.call_duration), report.count));
            totalCalls += report.count;
        }
        // Sets the inherited empty flag when the counts add up to less than one, for example with
        // no reports; it is never cleared here.
        if (totalCalls < 1)
            empty = true;
        return data;
    }

    @Override
    protected void onDrawError(Canvas canvas) {
        int stroke = (int)UiUtilities.convertDpToPixel(10F);

        Path path = new Path();
        // Hatches the view with 45-degree strokes 10dp apart, each running from the bottom at x=i
        // to the top at x=i+height. Starting i at stroke minus height also covers the left edge.
        for (int i = stroke-getHeight(); i < getWidth(); i+= stroke) {
            path.moveTo(i, getHeight());
            path.lineTo(getHeight()+i, 0);
        }
        canvas.drawPath(path, axisPaint);
        canvas.drawText("There was a problem processing the data", getWidth()/2, getHeight()/2, labelPaint);
    }

    @Override
    protected void onDrawEmpty(Canvas canvas) {
        int stroke = (int)UiUtilities.convertDpToPixel(10F);

        Path path = new Path();
        for (int i = stroke-getHeight(); i < getWidth(); i+= stroke) {
            path.moveTo(i, getHeight());
            path.lineTo(getHeight()+i, 0);
        }
        canvas.drawPath(path, axisPaint);
        canvas.drawText("No Calls", getWidth()/2, getHeight()/2, labelPaint);
    }

    @Override
    protected void onDrawData(Canvas canvas, List<DurationDataPoint> data) {

        int maxValue = 0;

        for (DurationDataPoint point: data) {
            if(point.value > maxValue)
                maxValue = point.value;
        }

        int dividerRatio = 5;
        int calcMax = 10;

        // Grow the axis scale alternately by 5 and 2 (10, 50, 100, 500, ...)
        while (maxValue > calcMax){
            calcMax *= dividerRatio;
            dividerRatio = dividerRatio == 5 ? 2 : 5;
        }

        // The step is a tenth of the scale, and graphMax rounds maxValue up to a multiple of it.
        // For maxValue 37, the loop gives calcMax 50, step 5, graphMax (37+4)/5*5 = 40, and 8
        // gridlines above zero. For maxValue 0, step is 1 and graphMax is raised to 1.
        int step = calcMax/10;
        int graphMax = maxValue + step - 1;
        graphMax = (graphMax/step)*step;
        if(graphMax < 1) graphMax = 1;
        int coordinates = graphMax/step;

        float marginBottom = labelTextSize*2;
        // The left margin is twice the width of the top axis label; gridlines start at three
        // quarters of it, and the centred labels sit half a label width in.
        float marginLeft = labelPaint.measureText(String.valueOf(graphMax))*2;
        float marginTop = labelTextSize/2;

        float height = getHeight() - marginTop  - marginBottom;

        for (int i = 0; i <= coordinates; i++) {
            // Gridline i lies i steps up, from marginTop+height at i=0 to marginTop at the top;
            // the 0.35 text-size shift roughly centres each label on its line.
            float y = height / coordinates * (coordinates-i) + marginTop;

            float xLabel = labelPaint.measureText(String.valueOf(graphMax))/2;

            canvas.drawLine(marginLeft *0.75f, y, getWidth() - getPaddingRight(), y, axisPaint);
            canvas.drawText(String.valueOf(i*step), xLabel, y + labelTextSize*0.35f, labelPaint);

        }

        int count = data.size();

        // At least one point is needed here; half the last label's width is kept free on the
        // right.
        float labelOffset = labelPaint.measureText(data.get(data.size()-1).label)/2;

        float barSpace = getWidth() - marginLeft - getPaddingRight() - labelOffset;
        // Slots grow by the unused share (1-ratio)/count, so for 700px, 7 bars and ratio 0.7 the
        // slots are about 104.3px, bars about 73px, and the last bar ends near 699px.
        barSpace /= count;
        barSpace += (1-barWidthRatio) * barSpace / count;
        float barWidth = barSpace * barWidthRatio;

        for (int i = 0; i < count; i++) {
            DurationDataPoint point = data.get(i);

            float x = marginLeft + i * barSpace;
            float y = marginTop  + height - height / graphMax * point.value;
            Log.i("CallVolumeGraph", "graphMax: "+graphMax);

            // Colour blends by i/count, so the first bar is startColor and the last stops short of
            // endColor.
            barPaint.setColor(((Integer) new ArgbEvaluator().evaluate((float)i/(float)count, startColor, endColor)));
            canvas.drawText(point.label, x + barWidth/2, getHeight() - marginBottom*0.3f, labelPaint);

            canvas.save();
            // Bars reach the view bottom but are clipped above the label band, so only their top
            // corners show rounded.
            canvas.clipRect(0, 0, getWidth(), getHeight() - marginBottom);
            canvas.drawRoundRect(new RectF(x, y, x + barWidth, getHeight()), cornerRadius, cornerRadius, barPaint);
            canvas.restore();
        }

    }
}
