/*
 * RelativeLayout that draws round graphics behind its children: a filled circle, an optional
 * highlight half-disc, either a progress ring over a track or a pie chart, and an optional liquid
 * fill rising from the bottom. init reads the initial state from styled attributes, setters change
 * it, and onDraw reads all of it on every draw. Only setCircleColor requests a redraw; changes
 * from the other setters show on the next draw.
 */
package com.nornevel.apps.dashboard.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;

public class CircleLayout extends RelativeLayout {

  private boolean borderGraph;
  private boolean circleReflection;
  private boolean liquidGraph;

  private int circleColor;
  private int circleBorderWidth;
  private int circleBorderColor;

  /**
   * Read as a percent both for the ring's sweep and for the liquid fill's height.
   */
  private int graphPercentage;
  private int graphStartAngle;

  private float graphWidth;
  private int graphWidthByPercentage;
  private int graphColor;
  /**
   * Parallel arrays set by setPieGraphArray; once the degrees array is non-null, the pie replaces
   * the ring.
   */
  private int[] pieElementColors;
  private int[] pieElementDegrees;

  private boolean graphFill;
  private int graphFillColor;
  private int graphFillInset;

  public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  public CircleLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public CircleLayout(Context context) {
    // Skips init, so every field keeps its Java default: no graph, graphFill false and all colors
    // 0, which is fully transparent.
    super(context);
  }

  public void init(AttributeSet attrs) {
    TypedArray a = getContext()
        .obtainStyledAttributes(attrs, R.styleable.CircleLayout);
    circleColor = a.getColor(R.styleable.CircleLayout_circleColor, getContext()
        .getResources().getColor(R.color.whiteTransparent40));
    circleReflection = a
        .getBoolean(R.styleable.CircleLayout_circleReflection, false);
    // The circle drawable is recolored transparent, so the background paints nothing visible and
    // the circle comes from onDraw.
    GradientDrawable backgeound = (GradientDrawable) getResources()
        .getDrawable(R.drawable.circle);
    backgeound.setColor(getResources().getColor(R.color.transparent));

    // Uses circleColor as its default, so it must be read after circleColor.
    circleBorderColor = a
        .getColor(R.styleable.CircleLayout_circleBorderColor, circleColor);

    // setBackground exists only from API 16; older versions fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
      setBackgroundDrawable(backgeound);
    } else {
      setBackground(backgeound);
    }

    borderGraph = a.getBoolean(R.styleable.CircleLayout_borderGraph, false);
    // In Canvas arc angles, 0° is 3 o'clock and angles grow clockwise, so the default of -90°
    // starts at 12 o'clock.
    graphStartAngle = a.getInt(R.styleable.CircleLayout_graphStartAngle, -90);
    graphPercentage = a.getInt(R.styleable.CircleLayout_graphPercentage, 0);
    // The default stroke width is 20 dp, converted to pixels.
    graphWidth = a.getDimension(R.styleable.CircleLayout_graphWidth, UiUtilities.getPixelsFromDP(getContext(), 20));
    graphFillInset = a.getInt(R.styleable.CircleLayout_graphFillInset, 0);
    graphWidthByPercentage = a.getInt(R.styleable.CircleLayout_graphWidthByPercentage, 0);
    graphColor = a.getColor(R.styleable.CircleLayout_graphColor, getContext().getResources().getColor(R.color.weaveBlue));

    // Defaults to true here, but stays false for views built with the context-only constructor.
    graphFill = a.getBoolean(R.styleable.CircleLayout_graphFill, true);
    graphFillColor = a.getColor(R.styleable.CircleLayout_graphFillColor, getContext().getResources().getColor(R.color.weaveGray300));

    liquidGraph = a.getBoolean(R.styleable.CircleLayout_liquidGraph, false);

    // Returns the TypedArray to the system; it must not be read after this call.
    a.recycle();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Paint p = new Paint();

    int padding = 0;

    // This local shadows the field. When graphWidthByPercentage is nonzero the width is that
    // percent of the measured width, so 10% of 200 px gives 20; otherwise it is the dimension
    // rounded.
    int graphWidth = (graphWidthByPercentage != 0) ? (int) Math.round(getMeasuredWidth() * (graphWidthByPercentage * 0.01)) : Math.round(this.graphWidth);

    // Shrinks the base circle by fillInset percent of the stroke plus 2 px on each side, so a 20
    // px stroke at 50% gives 12 px.
    int inset = (int) (graphWidth * (graphFillInset * 0.01) + 2);

    RectF circleRect = new RectF(padding + inset, padding + inset,
        getMeasuredWidth() - inset, getMeasuredHeight() - inset);
    p.setColor(circleColor);
    p.setStyle(Style.FILL);
    // A full 360° sweep fills an oval matching the rect, which is a circle only when width equals
    // height.
    canvas.drawArc(circleRect, 0, 360, false, p);

    if (circleReflection) {
      Paint np = new Paint();
      RectF npRect = new RectF();
      // Width is used for both sides, so the highlight stays circular even in a view that is not
      // square.
      npRect.set(0, 0, getMeasuredWidth(), getMeasuredWidth());
      np.setColor(getResources().getColor(R.color.whiteTransparent15));
      np.setAntiAlias(true);
      np.setStyle(Style.FILL);
      // Sweeps from -135° (upper left) clockwise to 45° (lower right), which fills the upper-right
      // half.
      canvas.drawArc(npRect, -135, 180, false, np);
    }
    if (borderGraph) {
      Paint borderPaint = new Paint();
      RectF arcRect = new RectF();
      int arcWidth;

      // Gives the same value as the local graphWidth above, because that local int shadows the
      // field here.
      arcWidth = (graphWidthByPercentage != 0) ? (int) Math.round(getMeasuredWidth() * (graphWidthByPercentage * 0.01)) : Math.round(graphWidth);

      // A stroke is centred on its path, so the rect is inset by half the stroke to keep the ring
      // inside the view: width 200 and stroke 20 give tempWidth 90 and a rect from 10 to 190.
      int tempWidth = (getMeasuredWidth() / 2) - (arcWidth / 2);
      int tempHeight = (getMeasuredHeight() / 2) - (arcWidth / 2);
      arcRect.set((getMeasuredWidth() / 2) - tempWidth,
          (getMeasuredHeight() / 2) - tempHeight,
          (getMeasuredWidth() / 2) + tempWidth,
          (getMeasuredHeight() / 2) + tempHeight);

      borderPaint.setStrokeWidth(arcWidth);
      borderPaint.setAntiAlias(true);
      borderPaint.setStyle(Style.STROKE);

      if (pieElementDegrees != null) {
        // A zero width with FILL_AND_STROKE, together with useCenter true, draws solid wedges over
        // the full view bounds.
        borderPaint.setStrokeWidth(0);
        borderPaint.setStyle(Style.FILL_AND_STROKE);

        int tempDegree = 0;
        // Slices start at 0° rather than graphStartAngle, and each begins where the previous one
        // ended. pieElementColors must be at least as long as pieElementDegrees.
        for (int i = 0; i < pieElementDegrees.length; i++) {
          borderPaint.setColor(pieElementColors[i]);
          canvas.drawArc(
              new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), tempDegree,
              pieElementDegrees[i], true, borderPaint);
          tempDegree += pieElementDegrees[i];
        }

      } else {

        // The track is drawn first as a full 360° ring, so the progress arc paints over it.
        if (graphFill) {
          borderPaint.setColor(graphFillColor);
          // The track is narrowed by fillInset percent and its rect inset by half that amount.
          // With a 20 px stroke at 50%, the track is 10 px wide and inset 5 px, covering the inner
          // half of the progress band.
          int fillInset = (int) (arcWidth * (graphFillInset * 0.01));
          borderPaint.setStrokeWidth(arcWidth - fillInset);
          fillInset = fillInset / 2;
          canvas.drawArc(new RectF(arcRect.left + fillInset, arcRect.top
                  + fillInset, arcRect.right - fillInset, arcRect.bottom
                  - fillInset), graphStartAngle, 360, false, borderPaint);
          // Restores the full stroke and switches to graphColor for the progress arc.
          borderPaint.setStrokeWidth(arcWidth);
          borderPaint.setColor(graphColor);
        }

        // Converts the percent to degrees, so 25 gives 90°.
        int degrees = (int) Math.round((graphPercentage * 0.01) * 360);

        canvas.drawArc(arcRect, graphStartAngle, degrees, false, borderPaint);
      }
    }
    if (liquidGraph) {
      // The top edge is the height minus that percent of the height: 200 px at 30% puts it at 140,
      // filling the bottom 30%.
      RectF rectBorder = new RectF(0,
          (float) (getMeasuredHeight() - (getMeasuredHeight() * (graphPercentage * 0.01))),
          getMeasuredWidth(),
          getMeasuredHeight());
      RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
      Path path = new Path();
      path.addOval(rect, Path.Direction.CW);
      // Clips to the view's oval, so the rectangle is cut to the circle's shape.
      canvas.clipPath(path, Region.Op.INTERSECT);
      Paint fillPaint = new Paint();
      fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      fillPaint.setColor(graphColor);
      canvas.drawRect(rectBorder, fillPaint);
    }
  }

  public int getCenterWidth() {
    return getMeasuredWidth() / 2;
  }

  public int getXCenter() {
    // getX includes translation, so the center is in the parent's coordinates.
    return (int) getX() + getMeasuredWidth() / 2;
  }

  public int getYCenter() {
    return (int) getY() + getMeasuredHeight() / 2;
  }

  public void setCircleColor(int color) {
    circleColor = color;
    // Posted to the view's queue, so the redraw is requested after the current message on the UI
    // thread.
    post(new Runnable() {
      @Override
      public void run() {
        postInvalidate();
      }
    });

  }

  public int getCircleColor() {
    return circleColor;
  }

  public void setCircleReflection(boolean circleReflection) {
    // Takes effect on the next draw; this setter does not request one.
    this.circleReflection = circleReflection;
  }

  public void setGraphPercentage(int graphPercentage) {
    this.graphPercentage = graphPercentage;
  }

  public void setGraphColor(int graphColor) {
    this.graphColor = graphColor;
  }

  public void setGraphFillColor(int graphFillColor) {
    this.graphFillColor = graphFillColor;
  }

  /**
   * Scales the raw values to degrees in proportion to their total, so [1, 2] gives 120 and 240.
   * ints must be non-empty with a nonzero total.
   */
  public void setPieGraphArray(int[] ints, int[] colors) {
    pieElementDegrees = new int[ints.length];
    int total = 0;
    int tempTotal = 0;
    for (int i = 0; i < ints.length; i++) {
      total += ints[i];
    }

    for (int i = 0; i < ints.length; i++) {
      pieElementDegrees[i] = Math.round(ints[i] * 360f / total);
      tempTotal += pieElementDegrees[i];
    }

    // rounding shortfall goes to the last slice so the pie closes
    if (tempTotal < 360) {
      // Seven equal values round to 51 each, 357 in all, so the last slice becomes 54.
      pieElementDegrees[pieElementDegrees.length - 1] += 360 - tempTotal;
    }

    // Must hold at least one color per slice, because onDraw indexes it by slice.
    pieElementColors = colors;
  }

  public void setCircleBorderColor(int c) {
    circleBorderColor = c;
  }
}
