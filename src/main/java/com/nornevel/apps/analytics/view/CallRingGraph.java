/*
 * Draws a line chart of call counts or call durations, with labeled horizontal grid lines, a dot
 * marker on each plotted point and an optional rotated axis title. setData turns a list of
 * CallReport rows into RingDataPoint buckets for today, the current week, the current month or the
 * span the reports cover. It also records in maxReportDays how many leading points belong to the
 * line. setValues supplies points directly instead. onDraw reads the shared dataPoints,
 * maxReportDays, drawMainLabel and error fields, so both setters end with invalidate to trigger a
 * redraw.
 */
package com.nornevel.apps.analytics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;
import com.nornevel.utils.TimeUtils;
import com.nornevel.utils.Typefaces;
import com.nornevel.utils.restful.item.CallReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;

public class CallRingGraph extends View {

    public static final String TAG = "CallRingGraph";
    String mainLabel = "Graph Label";
    float labelTextSize = 30;
    float axisStrokeWidth = 1;
    float strokeWidth = 5;
    float pointRadius = 10;
    /**
     * Number of leading data points joined by the line and marked with dots; later points only get
     * an x-axis label. It stays 0 until setData runs, so points given only through setValues are
     * labeled but get no line or markers.
     */
    int maxReportDays = 0;

    /**
     * Points in left-to-right order, replaced by setData, setValues, the fill methods and, when
     * null or empty, the sample data in onDraw.
     */
    List<RingDataPoint> dataPoints;

    int lineColor;

    //paints
    Paint labelPaint;
    Paint axisPaint;
    Paint pointPaint;
    Paint linePaint;
    Paint mainLabelPaint;

    /**
     * Whether onDraw paints mainLabel rotated along the left edge; setData turns it on only for
     * the monthly and range granularities.
     */
    private boolean drawMainLabel = false;
    /**
     * Set when setData catches an exception, and cleared at the start of each setData call; while
     * set, onDraw shows only the error text.
     */
    boolean error = false;

    public CallRingGraph(Context context) {
        super(context);
        init(null);
    }

    public CallRingGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CallRingGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reads optional XML overrides first and builds the paints afterwards, because the paints copy
     * the stroke widths and text size from the fields at this moment.
     */
    public void init(AttributeSet attrs) {
        //Load attributes from XML
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CallRingGraph);
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                // indices within R.styleable.CallRingGraph
                switch (attr) {
                    case 0:
                        axisStrokeWidth = a.getDimension(attr, axisStrokeWidth);
                        break;
                    case 1:
                        mainLabel = a.getString(attr);
                        break;
                    case 2:
                        pointRadius = a.getDimension(attr, pointRadius);
                        break;
                    case 4:
                        labelTextSize = a.getDimension(attr, labelTextSize);
                        break;
                    case 3:
                        strokeWidth = a.getDimension(attr, strokeWidth);
                        break;
                }
            }
            // Returns the TypedArray to the framework; it must not be read after this.
            a.recycle();
        }

        lineColor = getContext().getResources().getColor(R.color.weavePink);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xFF333333);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(labelTextSize);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setTextAlign(Paint.Align.RIGHT);
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(axisStrokeWidth);

        // Copies axisPaint's stroke style and anti-aliasing, then overrides width and color, so
        // the path is drawn as an unfilled line.
        linePaint = new Paint(axisPaint);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(lineColor);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(lineColor);

        mainLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainLabelPaint.setColor(getResources().getColor(R.color.weaveGray500));

        // The custom typeface is skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            mainLabelPaint.setTypeface(Typefaces.get(Typefaces.ProximaNova.regular));
        }

        mainLabelPaint.setTextSize(UiUtilities.convertDpToPixel(12));
        mainLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Leaves maxReportDays as it is, so only as many leading points as the last setData call
     * allowed get a line and markers.
     */
    public void setValues(List<RingDataPoint> values) {
        this.dataPoints = values;
        invalidate();
    }

    /**
     * Granularities 0 and 3 give one point for today, 1 and 4 one point per day of the current
     * week, 2 and 5 one averaged point per week of the current month, and 6 groups by report, week
     * or month depending on the span covered. Metric picks counts or durations except in case 6,
     * which always sums counts. Any other granularity leaves the list empty, which onDraw replaces
     * with sample data. Case 6 sorts the caller's list in place.
     */
    public void setData(List<CallReport> callReports, int metric, int granularity) {
        error = false;
        try {
            dataPoints = new ArrayList<>();

            LocalDate currentDay = LocalDate.now();
            // Default number of plotted points, at least 1; most branches below overwrite it.
            maxReportDays = callReports.size() > 0 ? callReports.size() : 1;
            drawMainLabel = false;

            // metric 0 plots call counts, anything else plots call durations
            switch (granularity) {
                case 0:
                case 3:
                    //Set dummy value to today
                    dataPoints.add(new RingDataPoint("Today", 0));

                    // The first report whose UTC calendar date equals today's local date supplies
                    // the value; the break ignores any later match.
                    for (CallReport cr : callReports) {
                        LocalDate day = new DateTime(cr.day, DateTimeZone.UTC).toLocalDate();
                        if (Days.daysBetween(day, currentDay).getDays() == 0) {
                            dataPoints.get(0).value = (metric == 0 ? cr.count : cr.call_duration);
                            break;
                        }
                    }

                    break;
                // Joda numbers days Monday 1 to Sunday 7, so tomorrow's day of week counts the
                // days of a Sunday-first week up to and including today: on a Wednesday, tomorrow
                // is Thursday, 4, so SUN through WED are plotted.
                case 1:
                case 4:

                    //Set time to beginning of current week, build temp array
                    LocalDate startOfWeek = TimeUtils.getStartOfCurrentWeek();

                    //add dummy values for each day of the current week
                    maxReportDays = currentDay.plusDays(1).getDayOfWeek();
                    fillBlankWeekData();

                    for (CallReport cr : callReports) {
                        // Each report is placed by its day offset from the start of the week;
                        // offsets outside 0..6 are dropped, and a later report for the same day
                        // overwrites an earlier one.
                        int index = Days.daysBetween(startOfWeek,
                                new DateTime(cr.day, DateTimeZone.UTC).toLocalDate()).getDays();
                        if (index >= 0 && index < 7) {
                            dataPoints.get(index).value = (metric == 0 ? cr.count : cr.call_duration);
                        }
                    }

                    break;
                case 2:
                case 5:

                    int index;
                    drawMainLabel = true;

                    //use calendar since joda date time cannot go the week level of granularity
                    Calendar cal = Calendar.getInstance();

                    // Replaces dataPoints with one zero-valued point per week row of the current
                    // month and returns that row count.
                    int weekMax = fillBlankMonthData();

                    //average data point value
                    List<int[]> counts = new ArrayList<int[]>(weekMax);
                    Log.d(TAG, "setData | weekMax: " + weekMax);

                    //initialize a sum and a count for each data point
                    for (int j = 0; j < weekMax; j++) {
                        counts.add(new int[2]);
                    }

                    for (CallReport cr : callReports) {
                        Date date = new DateTime(cr.day, DateTimeZone.UTC).toLocalDate().toDateTimeAtStartOfDay().toDate();
                        cal.setTime(date);
                        // Reports are bucketed by their week number alone under the default
                        // Calendar's week rules; their month is not compared with the current one.
                        index = cal.get(Calendar.WEEK_OF_MONTH) - 1;
                        Log.d(TAG, "setData | index after set: " + index);

                        if (index >= 0 && index < weekMax) {
                            // Slot 0 holds the running sum, slot 1 the number of reports added.
                            counts.get(index)[0] += (metric == 0 ? cr.count : cr.call_duration);
                            counts.get(index)[1]++;
                            Log.d(TAG, "After setData | get 0: " + counts.get(index)[0]);
                            Log.d(TAG, "After setData | get 1: " + counts.get(index)[1]);
                        }
                    }
                    for (int c = 0; c < weekMax; c++) {
                        float temp = 0;
                        Log.d(TAG, "setData | counts.get(c)[1]: " + counts.get(c)[1]);
                        // Two reports of 4 and 6 give 10 / 2 = 5. A week without reports gives 0f
                        // / 0f, which is NaN; NaN >= 0 is false, so the value falls back to 0.
                        temp = (float) counts.get(c)[0] / (float) counts.get(c)[1];
                        dataPoints.get(c).value = temp >= 0.0f ? temp : 0;
                        Log.d(TAG, "setData | assign value operation: " + counts.get(c)[0] + " / " + counts.get(c)[1] + " = " + dataPoints.get(c).value);
                    }
                    // Only weeks up to and including the current one are joined by the line; later
                    // weeks keep just their labels.
                    Calendar cal_i = Calendar.getInstance();
                    cal_i.setTime(new Date());
                    maxReportDays = cal_i.get(Calendar.WEEK_OF_MONTH);

                    break;
                case 6:

                    drawMainLabel = true;

                    //sort ascending by day
                    Collections.sort(callReports, new Comparator<CallReport>() {
                        @Override
                        public int compare(CallReport callReport_1, CallReport callReport_2) {
                            // Returns the first report's date minus the second's in days, which
                            // orders the list oldest first.
                            return Days.daysBetween(new DateTime(callReport_2.day), new DateTime(callReport_1.day)).getDays();
                        }
                    });

                    // Seven or fewer reports give one point per report, labeled with its date;
                    // maxReportDays keeps the report count set above. An empty list adds nothing
                    // here.
                    if (callReports.size() <= 7) {
                        for (CallReport cr : callReports) {
                            DateTime day = new DateTime(cr.day, DateTimeZone.UTC);
                            dataPoints.add(new RingDataPoint(day.toString("MMM d"), cr.count));
                        }
                        break;
                    }

                    DateTime start = new DateTime(callReports.get(0).day, DateTimeZone.UTC);
                    DateTime end = new DateTime(callReports.get(callReports.size() - 1).day, DateTimeZone.UTC);

                    //Check if the reports span at most 7 weeks
                    LocalDate rangeStartWeek = TimeUtils.getStartOfWeek(start);
                    LocalDate rangeEndWeek = TimeUtils.getStartOfWeek(end);
                    // Whole weeks between the week starts of the oldest and newest report; diff +
                    // 1 is the number of weekly buckets.
                    int diff = Weeks.weeksBetween(rangeStartWeek, rangeEndWeek).getWeeks();
                    if (diff + 1 <= 7) {
                        // The first bucket's label runs from the oldest report's own date, not its
                        // week start, to the end of that week.
                        LocalDate labelEnd = TimeUtils.getEndOfWeek(start);

                        maxReportDays = diff + 1;
                        LocalDate a = start.toLocalDate();
                        LocalDate b = labelEnd;

                        RingDataPoint ringDataPoint = new RingDataPoint(getCustomWeekLabel(a, b), 0);

                        // Walks the sorted reports once, summing counts into the current week. A
                        // report from a later week closes the bucket, advances one week and,
                        // through i--, is checked again, so weeks without reports still appear as
                        // zero-valued buckets.
                        for (int i = 0; i < callReports.size(); i++) {
                            CallReport cr = callReports.get(i);
                            if (TimeUtils.getStartOfWeek(new DateTime(cr.day, DateTimeZone.UTC)).equals(rangeStartWeek)) {
                                ringDataPoint.value += cr.count;
                                // The last bucket is added when the final report is summed, with
                                // its label shortened to end at that report's date.
                                if (i == callReports.size() - 1) {
                                    ringDataPoint.label = getCustomWeekLabel(rangeStartWeek, new DateTime(cr.day, DateTimeZone.UTC).toLocalDate());
                                    dataPoints.add(ringDataPoint);
                                }
                            } else {
                                dataPoints.add(ringDataPoint);
                                rangeStartWeek = rangeStartWeek.plusWeeks(1);
                                ringDataPoint = new RingDataPoint(getCustomWeekLabel(rangeStartWeek, rangeStartWeek.plusDays(6)), 0);
                                i--;
                            }
                        }
                        break;
                    }

                    //Check if the reports span at most 7 months
                    LocalDate monthStart = start.withDayOfMonth(1).toLocalDate();
                    LocalDate monthEnd = end.withDayOfMonth(1).toLocalDate();

                    // Reached only when the reports cover more than seven weekly buckets; months
                    // are compared by their first day.
                    diff = Months.monthsBetween(monthStart, monthEnd).getMonths();
                    if (diff + 1 <= 7) {
                        maxReportDays = diff + 1;

                        RingDataPoint ringDataPoint = new RingDataPoint(monthStart.toString("MMMM"), 0);

                        // Same walk as the weekly grouping: months without reports become
                        // zero-valued buckets labeled with the full month name.
                        for (int i = 0; i < callReports.size(); i++) {
                            CallReport cr = callReports.get(i);
                            LocalDate a = new DateTime(cr.day, DateTimeZone.UTC).withDayOfMonth(1).toLocalDate();
                            if (a.equals(monthStart)) {
                                ringDataPoint.value += cr.count;
                                if (i == callReports.size() - 1) {
                                    dataPoints.add(ringDataPoint);
                                }
                            } else {
                                dataPoints.add(ringDataPoint);
                                monthStart = monthStart.plusMonths(1);
                                ringDataPoint = new RingDataPoint(monthStart.toString("MMMM"), 0);
                                i--;
                            }
                        }
                        break;
                    }
                    //a single data point with the total over the whole range
                    maxReportDays = 1;
                    // Spans wider than seven months collapse to one point holding the total,
                    // labeled with the first and last report dates.
                    int sum = 0;
                    for (CallReport cr : callReports) {
                        sum += cr.count;
                    }
                    dataPoints.add(new RingDataPoint(start.toString("MMM d") + " to " + end.toString("MMM d"), sum));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = true;
        }
        invalidate();
    }

    /**
     * One date when both ends are equal, "MMM d-d" when the month numbers match, otherwise "MMM
     * d-MMM d"; only the month is compared, not the year.
     */
    private String getCustomWeekLabel(LocalDate a, LocalDate b) {
        if (a.equals(b)) {
            return a.toString("MMM d");
        } else if (a.getMonthOfYear() == b.getMonthOfYear()) {
            return a.toString("MMM d") + "-" + b.toString("d");
        } else {
            return a.toString("MMM d") + "-" + b.toString("MMM d");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (error) {
            // The two lines sit one text size apart, straddling the vertical center.
            canvas.drawText("There was a problem graphing this data.", getWidth() / 2, (getHeight() - labelPaint.getTextSize()) / 2, labelPaint);
            canvas.drawText("Please try again later.", getWidth() / 2, (getHeight() + labelPaint.getTextSize()) / 2, labelPaint);
            return;
        }
        // Re-create dummy data to display if no data points have been set
        if (dataPoints == null || dataPoints.size() == 0) {
            // The fixed sample values stay in dataPoints after this.
            initDummyData();
        }

        //Determine max value to set axis scale accordingly
        float max = 7;
        // The scale starts at 7, so small values still get a seven-step axis.
        for (RingDataPoint point : dataPoints) {
            if (point.value > max) max = point.value;
        }
        int digits = 10;

        int tempDigit = 5;
        // Alternating ×5 and ×2 grows the interval through 10, 50, 100, 500 and so on until it
        // reaches max; the grid unit is a tenth of it.
        while (max > digits) {
            digits *= tempDigit;
            tempDigit = tempDigit == 5 ? 2 : 5; //this will give digits 10, 50, 100, 500, 1000, 5000
        }
        int unit = digits / 10;
        // For max 37: digits becomes 50, unit 5, and (int) 41 / 5 * 5 = 40, giving 8 steps. For
        // the minimum max of 7: unit 1, axisScale 7, 7 steps.
        int axisScale = (int) (max + unit - 1) / unit * unit; //round to the top of next unit
        if (axisScale < 1) axisScale = 1; //don't allow 0, results in divide by 0 errors
        int step_amount = axisScale / unit;

        float bottomPad = labelTextSize * 2;
        // Room for the rotated main label (one text height), the tick label for axisScale and a 4
        // dp gap.
        float leftPad = mainLabelPaint.getTextSize() + labelPaint.measureText(String.valueOf(axisScale)) + UiUtilities.convertDpToPixel(4);

        //determine the scale for the data points to this axis scale
        float topPad = labelTextSize / 2;
        float axisLength = getHeight() - bottomPad - topPad;

        float tickLength = UiUtilities.convertDpToPixel(8);
        float pointRadius = this.pointRadius;

        if (drawMainLabel) {
            canvas.save();
            float x = mainLabelPaint.getTextSize();
            float y = getHeight() / 2;
            canvas.rotate(-90, x, y);
            canvas.drawText(mainLabel, x, y, mainLabelPaint);
            canvas.restore();
        }

        // Right edge of the grid, pulled in by half the last x label so that label, drawn
        // centered, stays inside the view.
        float rightPad = getWidth() - getPaddingRight() - labelPaint.measureText(dataPoints.get(dataPoints.size() - 1).label) / 2;
        //create tick marks and labels
        for (int i = 0; i <= step_amount; i++) {
            // Tick 0 sits at pointRadius + axisLength and the top tick at pointRadius, matching
            // the y mapping of the points below.
            float yTicks = pointRadius + (axisLength / step_amount * (step_amount - i));
            canvas.drawLine(leftPad + tickLength, yTicks, rightPad, yTicks, axisPaint);
            canvas.drawText(String.valueOf(i * unit), leftPad, yTicks + labelTextSize * 0.35f, labelPaint);
        }

        int dataSize = dataPoints.size();
        float axisMax = (rightPad - tickLength - leftPad);
        // Each point is centered in an equal-width slot.
        float labelStep = axisMax / dataSize;
        Path linePath = new Path();

        // Sized by maxReportDays rather than dataSize: only the first maxReportDays points join
        // the path and get markers, while every point still gets a label. Slots stay null when
        // there are fewer points, and the marker loop skips them.
        PointF[] points = new PointF[maxReportDays];
        //draw the chart
        for (int i = 0; i < dataSize; i++) {
            RingDataPoint point = dataPoints.get(i);
            float xCoord = leftPad + tickLength + (labelStep * i) + (labelStep / 2);
            float yCoord = pointRadius + axisLength - (point.value / axisScale * axisLength);

            if (i < maxReportDays) {
                points[i] = new PointF(xCoord, yCoord);
                if (i == 0) {
                    linePath.moveTo(xCoord, yCoord);
                } else {
                    linePath.lineTo(xCoord, yCoord);
                }
            }

            canvas.drawText(point.label, xCoord, getHeight() - bottomPad * 0.3f, labelPaint);
        }
        canvas.drawPath(linePath, linePaint);

        // Each marker is three concentric circles: full size in the line color, a white ring at
        // 80% and a line-colored dot at 45%. The paint goes back to lineColor after each marker so
        // the next outer circle uses it.
        for (int i = 0; i < maxReportDays; i++) {
            PointF point = points[i];
            if (point != null) {
                canvas.drawCircle(point.x, point.y, this.pointRadius, pointPaint);
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(point.x, point.y, this.pointRadius * 0.8f, pointPaint);
                pointPaint.setColor(lineColor);
                canvas.drawCircle(point.x, point.y, this.pointRadius * 0.45f, pointPaint);
            }
        }
    }

    private void initDummyData() {
        //Populate the list with fixed sample values
        dataPoints = new ArrayList<RingDataPoint>();
        dataPoints.add(new RingDataPoint("SUN", 0.9f));
        dataPoints.add(new RingDataPoint("MON", 2.4f));
        dataPoints.add(new RingDataPoint("TUE", 3.0f));
        dataPoints.add(new RingDataPoint("WED", 2.8f));
        dataPoints.add(new RingDataPoint("THU", 3.6f));
        dataPoints.add(new RingDataPoint("FRI", 4.1f));
        dataPoints.add(new RingDataPoint("SAT", 1.1f));
    }

    /**
     * Seven zero-valued points, Sunday first, matching the day offsets used by the week branch of
     * setData.
     */
    public void fillBlankWeekData() {
        dataPoints = new ArrayList<RingDataPoint>(7);
        dataPoints.add(new RingDataPoint("SUN", 0));
        dataPoints.add(new RingDataPoint("MON", 0));
        dataPoints.add(new RingDataPoint("TUE", 0));
        dataPoints.add(new RingDataPoint("WED", 0));
        dataPoints.add(new RingDataPoint("THU", 0));
        dataPoints.add(new RingDataPoint("FRI", 0));
        dataPoints.add(new RingDataPoint("SAT", 0));
    }

    /**
     * Moving a calendar to the last day of the current month and reading WEEK_OF_MONTH gives the
     * number of week rows the month touches under the default week rules; one "Week n" point is
     * made per row.
     */
    public int fillBlankMonthData() {
        // get number of weeks in current month
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        int weekMax = cal.get(Calendar.WEEK_OF_MONTH);
        Log.d(TAG, "week max directly " + Calendar.getInstance().getActualMaximum(Calendar.WEEK_OF_MONTH));

        dataPoints = new ArrayList<RingDataPoint>(weekMax);
        Log.d(TAG, "Week max " + weekMax);
        for (int i = 0; i < weekMax; i++) {
            dataPoints.add(new RingDataPoint("Week " + Integer.toString(i + 1), 0));
        }
        return weekMax;
    }

    /**
     * Mutable label and value; setData adds into value and may rewrite label after creation.
     */
    public static class RingDataPoint {
        public String label;
        public float value;

        public RingDataPoint(String label, float value) {
            this.label = label;
            this.value = value;
        }
    }
}
