/*
 * Draws a plus sign: one vertical and one horizontal line through the view's centre, each spanning
 * the view inside its padding. The stroke defaults to black at 5dp, and either can be overridden
 * by the view's styled attributes.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;

public class PlusIconView extends View {

    Paint paint;

    public PlusIconView(Context context) {
        super(context);
        init(null);
    }

    public PlusIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PlusIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The default width is converted from dp, so the stroke keeps the same physical thickness
        // on every screen density.
        paint.setStrokeWidth(UiUtilities.convertDpToPixel(5));
        paint.setColor(Color.BLACK);

        if(attributeSet != null) {
            TypedArray typedArray =
                    getContext().obtainStyledAttributes(attributeSet, R.styleable.PlusIconView);
            // Only the attributes actually set are visited. Index 0 is read as the color and index
            // 1 as the stroke width, so the attribute order in PlusIconView's styleable must
            // match.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int index = typedArray.getIndex(i);
                switch (index) {
                    case 0:
                        paint.setColor(typedArray.getColor(index, Color.BLACK));
                        break;

                    case 1:
                        paint.setStrokeWidth(typedArray.getDimension(index, 5));
                        break;
                }
            }
            // The TypedArray is returned to the system once read, as the platform requires.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100x100 view with 10px padding all round, the vertical line runs at x = 50 from y
        // = 10 to 90, and the horizontal one at y = 50 from x = 10 to 90.
        float centerX = getWidth() / 2f, centerY = getHeight() / 2f;
        canvas.drawLine(centerX, getPaddingTop(), centerX, getHeight() - getPaddingBottom(), paint);
        canvas.drawLine(getPaddingLeft(), centerY, getWidth() - getPaddingRight(), centerY, paint);
    }
}
