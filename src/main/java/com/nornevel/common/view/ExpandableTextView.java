/*
 * Animates a text view's height between a collapsed line count and its full line count, and draws
 * a small triangle in the bottom-right corner while toggling is enabled. setExpandable installs a
 * click handler that flips between the two states through setLineCount. setLineCount turns a line
 * count into a pixel height from the laid-out text and hands it to ExpandCollapseAnimation. The
 * lineCount field holds the count last animated to, and it also decides which way onDraw points
 * the triangle.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.nornevel.anims.ExpandCollapseAnimation;
import com.nornevel.common.UiUtilities;

public class ExpandableTextView extends TextView {
    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private static final long SPEED = 150; // higher value means slower animation
    /**
     * -1 means no count has been set yet. Because -1 is never greater than a real count, the first
     * setLineCount call always takes the mode 2 branch.
     */
    int lineCount = -1, lineCountCollapsed = -1;
    boolean expandable = false;

    private void init() {
        arrowPaint.setColor(Color.BLUE);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(4f);
        arrowPath = new Path();

    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        if (expandable) setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count equal to the text's total lines means everything is shown, so a click
                // collapses. Any other value expands to all lines.
                if (lineCount == getLineCount()) {
                    ExpandableTextView.this.setLineCount(lineCountCollapsed);
                } else {
                    ExpandableTextView.this.setLineCount(-1);
                }
            }
        });
        else setOnClickListener(null);
    }

    public void setLineCountCollapsed(int lineCount) {
        lineCountCollapsed = lineCount;
    }


    public void setLineCount(int lineCount) {
        if (this.lineCount == lineCount) return;
        Animation a;
        Rect bounds = new Rect();
        // -1 means every line of the current layout. The target height is the bottom reported for
        // the last kept line plus top and bottom padding, e.g. a bottom of 60 with 8px of padding
        // on each side gives 76.
        if (lineCount == -1) lineCount = getLineCount();
        getLineBounds(lineCount - 1, bounds);
        int top = bounds.bottom + getPaddingTop() + getPaddingBottom();
        // Keeping fewer lines than the last target picks mode 3; keeping more or the same number
        // picks mode 2.
        if (this.lineCount > lineCount) {
            a = new ExpandCollapseAnimation(this, SPEED, 3);
        } else {
            a = new ExpandCollapseAnimation(this, SPEED, 2);
        }
        ((ExpandCollapseAnimation) a).setHeight(top);
        this.lineCount = lineCount;
        startAnimation(a);
    }

    public int getCurrentLineCount() {
        return lineCount;
    }

    public int getCollapsedLineCount() {
        return lineCountCollapsed;
    }

    Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Path arrowPath;
    float[] center = new float[2];

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!expandable) return;
        arrowPath.reset();
        center[0] = canvas.getWidth() - UiUtilities.convertDpToPixel(10f);
        center[1] = canvas.getHeight() - UiUtilities.convertDpToPixel(6f);
        // The triangle points down while some lines are hidden and up once all are shown. Its
        // center sits 10dp from the right edge and 6dp from the bottom.
        if (lineCount < this.getLineCount()) {
            buildDownArrowPath();
        } else {
            buildUpArrowPath();
        }
        canvas.drawPath(arrowPath, arrowPaint);
    }

    private void buildUpArrowPath() {
        // The triangle is 8dp wide and 8dp tall around the center, with its tip at the top, and
        // the path closes back at its start point.
        arrowPath.moveTo(center[0], center[1] - UiUtilities.convertDpToPixel(4f));
        arrowPath.lineTo(center[0] - UiUtilities.convertDpToPixel(4f), center[1] + UiUtilities.convertDpToPixel(4f));
        arrowPath.lineTo(center[0] + UiUtilities.convertDpToPixel(4f), center[1] + UiUtilities.convertDpToPixel(4f));
        arrowPath.lineTo(center[0], center[1] - UiUtilities.convertDpToPixel(4f));
    }

    private void buildDownArrowPath() {
        arrowPath.moveTo(center[0], center[1] + UiUtilities.convertDpToPixel(4f));
        arrowPath.lineTo(center[0] - UiUtilities.convertDpToPixel(4f), center[1] - UiUtilities.convertDpToPixel(4f));
        arrowPath.lineTo(center[0] + UiUtilities.convertDpToPixel(4f), center[1] - UiUtilities.convertDpToPixel(4f));
        arrowPath.lineTo(center[0], center[1] + UiUtilities.convertDpToPixel(4f));
    }
}
