/*
 * Draws a horizontal rounded bar behind the view's own text, which shows the current value. A grey
 * full-width background, a foreground bar whose length and color follow value over maxValue, and a
 * darkened label cell at the left are drawn in that order before the text. onSizeChanged sizes the
 * three rectangles, and onDraw works out color and bar end only when the cache flag is clear.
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
import android.view.Gravity;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

/**
 * View for rendering report percent bars
 */
public class ReportsBarGraph extends TextView {

    Paint backgroundPaint;
    Paint foregroundPaint;
    Paint emphasisPaint;
    RectF fgRect;
    RectF bgRect;
    RectF emphasisRect;
    int startColor = Color.BLUE;
    int endColor = Color.GREEN;
    /**
     * Corner radius in pixels, clamped on each resize to half the smaller side; the clamp is kept,
     * so it only ever shrinks.
     */
    float cornerRadius = 10;
    int maxValue;
    int value;
    /**
     * Caches the bar color and widths; every setter clears it, as does a size change.
     */
    boolean calculated;

    public ReportsBarGraph(Context context) {
        super(context);
        init(null);
    }

    public ReportsBarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ReportsBarGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReportsBarGraph);
            int indexCount = a.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attrIndex = a.getIndex(i);
                switch (attrIndex) {
                    case 0:
                        cornerRadius = a.getDimension(attrIndex, cornerRadius);
                        break;
                    case 3:
                        startColor = a.getColor(attrIndex, startColor);
                        break;
                    case 1:
                        endColor = a.getColor(attrIndex, endColor);
                        break;
                    case 2:
                        maxValue = a.getInt(attrIndex, 50);
                        break;
                    case 4:
                        value = a.getInt(attrIndex, 5);
                        // The shown text mirrors value, as in setValue.
                        setText(String.valueOf(value));
                        break;
                    default:
                        break;
                }
            }
            a.recycle();
        }

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.weaveGray300));
        emphasisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Translucent black, so the label cell darkens whatever bar lies beneath it.
        emphasisPaint.setColor(0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fraction of the bar filled; a value of 5 with maxValue 50 gives 0.1.
        float percentage = (float) value / maxValue;
        if (!calculated) {
            ArgbEvaluator evaluator = new ArgbEvaluator();
            // Blends from startColor at 0 to endColor at 1, so 0.1 is a tenth of the way between
            // them.
            int color = (int) evaluator.evaluate(percentage, startColor, endColor);
            foregroundPaint.setColor(color);
            // Label cell wide enough for maxValue's text plus the left padding on both sides of
            // it.
            float emphasisWidth = 2 * (getPaddingLeft()) + getPaint().measureText(String.valueOf(maxValue));
            emphasisRect.right = emphasisWidth;
            // The bar fills the remaining width in proportion: a 300 pixel view with a 60 pixel
            // cell at 0.1 ends at 60 + 0.1 * 240 = 84.
            fgRect.right = emphasisWidth + percentage * (getWidth() - emphasisWidth);

            calculated = true;
        }

        Path path = new Path();
        path.addRoundRect(emphasisRect, cornerRadius, cornerRadius, Path.Direction.CW);
        // A plain rectangle over the cell's right half squares off its right corners while the
        // left ones stay rounded.
        path.addRect(emphasisRect.right / 2, 0, emphasisRect.right, emphasisRect.bottom, Path.Direction.CW);
        // Background, bar, cell, then the text through super, so the value text lands on top.
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.drawRoundRect(fgRect, cornerRadius, cornerRadius, foregroundPaint);
        canvas.drawPath(path, emphasisPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The rects are built once, then resized to each new size.
        if (fgRect == null) {
            bgRect = new RectF(0, 0, w, h);
            fgRect = new RectF(bgRect);
            emphasisRect = new RectF(fgRect);
        }
        // Resetting all three to full size undoes the right edges set in onDraw, which are
        // recomputed since calculated is cleared.
        bgRect.set(0, 0, w, h);
        fgRect.set(bgRect);
        emphasisRect.set(bgRect);
        calculated = false;

        // Uses integer halves: a 300 by 25 view caps at 12, so the default 10 stays, while a 15
        // pixel tall view cuts it to 7.
        cornerRadius = Math.min(cornerRadius, Math.min(w / 2, h / 2));
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Also updates the shown text, since the text is the bar's label.
     */
    public void setValue(int value) {
        this.value = value;
        setText(String.valueOf(value));
        calculated = false;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        calculated = false;
        invalidate();
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        calculated = false;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        calculated = false;
        invalidate();
    }
}
