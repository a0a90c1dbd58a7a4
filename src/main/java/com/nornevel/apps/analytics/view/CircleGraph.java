/*
 * Draws a ring graph behind a vertical stack of centered text and an optional icon. With one value
 * the ring is a grey track under a single arc showing a percentage; with several values the ring
 * is split into slices sized by each value's share of their total. onSizeChanged computes the arc
 * bounds that both onDraw and drawOuterLabels use. Benchmark ticks and their text labels are drawn
 * outside the ring after the slices, and the setters replace the value or benchmark lists and
 * redraw.
 */
package com.nornevel.apps.analytics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrenor.LandingPageQuery;
import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.Typefaces;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * View for rendering graphs or percents as circles
 */
public class CircleGraph extends LinearLayout {

    public int gapSize;

    private TextView mainText;
    private TextView subText;
    private Paint strokePaint;
    private Paint outerLabelPaint;
    /**
     * Ring thickness in pixels; an attribute may override it, and outer labels are pushed out by
     * half of it.
     */
    private float strokeWidth = 10;
    public static final int STROKE_BASE_COLOR = 0xFFE6EBEB;
    /**
     * Bounds of the ring's centerline, set in onSizeChanged; all zero until the first size change.
     */
    private RectF arcRect = new RectF();
    /**
     * One entry means percent mode, several mean weighted slices; it starts with a default entry
     * so attributes can restyle it.
     */
    private List<GraphValue> values = new ArrayList<>();
    public boolean showGap;
    /**
     * Pixels taken off the ring radius on each side; left and right benchmark labels are wrapped
     * to this width, so it is the room reserved for them.
     */
    public float graphPadding = 0;
    private float outerLabelPadding = 10;

    /**
     * Markers drawn around the ring; each value() is treated as a fraction of a full turn.
     */
    private List<LandingPageQuery.Benchmark> benchmarks = new ArrayList<>();

    public CircleGraph(Context context) {
        super(context);
        init(null);
    }

    public CircleGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Builds the children and paints, then applies XML attributes; the stroke paint is created
     * last so it picks up an overridden strokeWidth.
     */
    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // ViewGroups skip onDraw by default; clearing this flag lets the ring be drawn.
        setWillNotDraw(false);

        ImageView imageIcon = new ImageView(getContext());
        this.mainText = new TextView(getContext());
        mainText.setGravity(Gravity.CENTER_HORIZONTAL);
        mainText.setTypeface(Typefaces.get(Typefaces.ProximaNova.regular));
        mainText.setTextColor(getResources().getColor(R.color.weaveGray500));
        subText = new TextView(getContext());
        subText.setGravity(Gravity.CENTER_HORIZONTAL);
        subText.setTypeface(Typefaces.get(Typefaces.ProximaNova.regular));
        subText.setTextColor(getResources().getColor(R.color.weaveGray400));
        // The icon and subtitle stay hidden until an attribute gives them content, while mainText
        // stays visible.
        imageIcon.setVisibility(GONE);
        subText.setVisibility(GONE);
        addView(mainText);
        addView(subText);
        addView(imageIcon);
        outerLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        outerLabelPaint.setStrokeWidth(strokeWidth + 5);
        outerLabelPaint.setColor(getResources().getColor(R.color.black));

        // Default entry at 30 percent; some attribute cases below change this entry through
        // values.get(0), so it has to exist before the loop.
        values.add(new GraphValue(getResources().getColor(R.color.weaveBlue), 30));

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircleGraph);
            int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attrIndex = a.getIndex(i);
                // Each raw styleable index selects which property the attribute sets; indexes not
                // listed are ignored.
                switch (attrIndex) {
                    case 10:
                        strokeWidth = a.getDimension(attrIndex, strokeWidth);
                        break;
                    case 4:
                        mainText.setText(a.getString(attrIndex));
                        mainText.setVisibility(VISIBLE);
                        break;
                    case 6:
                        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(attrIndex, 14));
                        break;
                    case 5:
                        mainText.setTextColor(a.getColor(attrIndex, Color.BLUE));
                        break;
                    case 11:
                        subText.setText(a.getString(attrIndex));
                        subText.setVisibility(VISIBLE);
                        break;
                    case 13:
                        subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(attrIndex, 14));
                        break;
                    case 12:
                        subText.setTextColor(a.getColor(attrIndex, getContext().getResources().getColor(R.color.weaveGray600)));
                        break;
                    case 2:
                        // The icon becomes a square of this dimension, 100 pixels if unset.
                        int size = (int) a.getDimension(attrIndex, 100);
                        LayoutParams params = new LayoutParams(size, size);
                        imageIcon.setLayoutParams(params);
                        break;
                    case 3:
                        imageIcon.setImageResource(a.getResourceId(attrIndex, 0));
                        imageIcon.setVisibility(VISIBLE);
                        break;
                    case 9:
                        values.get(0).color = a.getColor(attrIndex, 0xFF00ACEC); // Pick up the new color from the attributes
                        break;
                    case 7:
                        float outerLabelTextSize = a.getDimension(attrIndex, 14);
                        // With COMPLEX_UNIT_PX, applyDimension returns the size unchanged, so the
                        // attribute's pixel size is used as is.
                        outerLabelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, outerLabelTextSize, new DisplayMetrics()));
                        break;
                    case 14:
                        values.get(0).value = a.getInt(attrIndex, 30);
                        break;
                    case 8:
                        showGap = a.getBoolean(attrIndex, false);
                        break;
                    case 0:
                        gapSize = a.getInt(attrIndex, 2);
                        break;
                    case 1:
                        graphPadding = a.getDimension(attrIndex, graphPadding);
                        break;
                    default:
                        break;
                }
            }
            // Returns the typed array to the framework's pool; it is not read after this.
            a.recycle();
        }
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A lone value is read as a percent of a full turn; otherwise slices share the circle by
        // weight.
        if (values.size() == 1) {
            strokePaint.setColor(STROKE_BASE_COLOR);
            canvas.drawArc(arcRect, 0, 360, false, strokePaint);
            strokePaint.setColor(values.get(0).color);
            // Angles start at -90, the top, and sweep clockwise; a value of 30 gives 30/100*360 =
            // 108 degrees.
            float percentageDegree = (float) values.get(0).value / 100 * 360;
            canvas.drawArc(arcRect, -90, percentageDegree, false, strokePaint);
        } else {
            // With an empty list both loops do nothing, so no ring is drawn.
            int total = 0;
            for (GraphValue value : values) {
                total += value.value;
            }
            float startDegree = -90;
            for (GraphValue value : values
                    ) {
                strokePaint.setColor(value.color);
                // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees starting at -90, 0 and
                // 90.
                float percentageDegree = (float) value.value * 360 / (float) total;
                // With showGap each slice loses 2 degrees at its end, so the example gives 88, 88
                // and 178; Math.max keeps slices under 2 degrees from a negative sweep.
                canvas.drawArc(arcRect, startDegree, Math.max(0, percentageDegree - (showGap ? 2 : 0)), false, strokePaint);
                startDegree += percentageDegree;
            }
        }

        // Benchmarks come after the slices so their ticks sit on top of the ring.
        drawOuterLabels(canvas);

    }

    /**
     * For each benchmark, paints a short black tick across the ring at its angle, then places its
     * label and percent outside the ring on whichever side that angle faces.
     */
    private void drawOuterLabels(Canvas canvas) {
        for (LandingPageQuery.Benchmark benchmark : benchmarks) {
            // A value of 0.25 gives 0 degrees, the 3 o'clock point; the tick starts 2 degrees
            // earlier and sweeps 4, so it is centred there.
            float startDegree = (float) 360 * (float) benchmark.value() - 90;
            float rotation = startDegree - 2;

            // Draw a small segment on the arc to indicate target
            outerLabelPaint.setStrokeWidth(strokeWidth);
            canvas.drawArc(arcRect, rotation, 4f, false, outerLabelPaint);
            // Set before the TextPaint copy below, so the label text gets a 2 pixel outline from
            // the FILL_AND_STROKE style.
            outerLabelPaint.setStrokeWidth(2);

            // Figure out where to draw the label & in which direction
            String percent = NumberFormat.getPercentInstance(Locale.US).format(benchmark.value());
            // percent holds for example 25% for 0.25 under US formatting; the layout is chosen per
            // quadrant below.
            StaticLayout staticLayout;

            TextPaint textPaint = new TextPaint(outerLabelPaint);

            // Degrees clockwise from the top of the circle
            int startDegreeInt = (int) (benchmark.value() * 360);
            // Radius of the ring's outer edge, half a stroke beyond the centerline.
            float radius = arcRect.width() / 2 + strokeWidth / 2;
            // Turns clockwise-from-top degrees into a counterclockwise-from-east angle: 90 degrees
            // maps to 0 radians and 180 to -pi/2.
            double angle = -((startDegreeInt - 90) * (Math.PI / 180));
            int centerX = (int) (arcRect.centerX() + Math.cos(angle) * radius);
            // Screen y grows downward, so the sine is subtracted; 180 degrees gives the point
            // straight below the centre.
            int centerY = (int) (arcRect.centerY() - radius * Math.sin(angle));

            int save = canvas.save();
            // Right side: label and percent on two lines, wrapped to graphPadding and vertically
            // centred on the tick.
            if (startDegreeInt >= 45 && startDegreeInt < 135) {
                String output = benchmark.label() + "\n" + percent;
                staticLayout = new StaticLayout(output, textPaint, (int)(this.graphPadding), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.translate(arcRect.right + outerLabelPadding + strokeWidth / 2, centerY - staticLayout.getHeight() / 2);

            } else if(startDegreeInt >= 135 && startDegreeInt < 225) {
                // Bottom: one line in a box as wide as the view, centred on the tick's x;
                // ALIGN_CENTER centres the text inside that box.
                String output = benchmark.label() + " " + percent;
                staticLayout = new StaticLayout(output, textPaint, getMeasuredWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.translate(centerX - staticLayout.getWidth() / 2, arcRect.bottom + outerLabelPadding + strokeWidth / 2);

            } else if(startDegreeInt >= 225 && startDegreeInt < 315) {
                // Mirrors the right side, with the box's right edge the same gap left of the ring.
                String output = benchmark.label() + "\n" + percent;
                staticLayout = new StaticLayout(output, textPaint, (int)(this.graphPadding), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.translate(arcRect.left - staticLayout.getWidth() - (outerLabelPadding + strokeWidth / 2), centerY - staticLayout.getHeight() / 2);

            } else {
                // Top, covering 315 to 360 and 0 to 45 degrees plus any angle outside 0 to 360;
                // the box sits above the ring by its own height plus the gap.
                String output = benchmark.label() + " " + percent;
                staticLayout = new StaticLayout(output, textPaint, getMeasuredWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.translate(centerX - staticLayout.getWidth() / 2, arcRect.top - (staticLayout.getHeight()) - (outerLabelPadding + strokeWidth / 2));

            }

            staticLayout.draw(canvas);
            // Undoes this label's translate before the next benchmark.
            canvas.restoreToCount(save);

        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Side of the largest square inside the padded area.
        float requiredSpacePerSize = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        // Leave room for half the stroke, a half pixel and the graph padding
        float radius = (requiredSpacePerSize - strokeWidth / 2 - 0.5f) / 2 - this.graphPadding;

        float modifiedWidth = w - getPaddingRight() + getPaddingLeft();
        float modifiedHeight = h - getPaddingBottom() + getPaddingTop();
        float centerX = modifiedWidth / 2;
        float centerY = modifiedHeight / 2;

        // For a 200 by 200 view with no padding, strokeWidth 10 and graphPadding 20, radius is
        // (200-5-0.5)/2-20 = 77.25, so the arc spans 22.75 to 177.25 on both axes.
        arcRect.left = centerX - radius;
        arcRect.right = centerX + radius;

        arcRect.top = centerY - radius;
        arcRect.bottom = centerY + radius;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next redraw; a single
     * entry switches onDraw to percent mode.
     */
    public void setValues(List<GraphValue> values) {
        this.values = values;
        invalidate();
    }

    /**
     * setPercent(45) shows "45%" and leaves one default-colored entry, giving a 162 degree arc.
     */
    public void setPercent(int value) {
        mainText.setText(String.valueOf(value)+"%");

        values = new ArrayList<>();
        values.add(new GraphValue(getResources().getColor(R.color.weaveBlue), value));

        invalidate();
    }

    /**
     * Blank text, including null or whitespace, hides the view so it takes no space in the stack.
     */
    public void setMainText(String text) {
        mainText.setText(text);
        mainText.setVisibility(StringUtils.isBlank(text) ? GONE : VISIBLE);
    }

    public void setSubText(String text) {
        subText.setText(text);
        subText.setVisibility(StringUtils.isBlank(text) ? GONE : VISIBLE);
    }

    public void setBenchmarks(List<LandingPageQuery.Benchmark> benchmarks) {
        this.benchmarks = benchmarks;
        invalidate();
    }

    /**
     * One ring entry: an ARGB color and a value read as a percent when alone or as a weight among
     * several.
     */
    public static class GraphValue {
        public int color;
        public int value;

        public GraphValue(int color, int value) {
            this.color = color;
            this.value = value;
        }
    }
}
