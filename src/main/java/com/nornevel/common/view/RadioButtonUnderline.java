/*
 * A RadioButton that draws a white 4dp line along its bottom edge while it is checked.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.nornevel.common.UiUtilities;

public class RadioButtonUnderline extends RadioButton {

    Paint linePaint;

    public RadioButtonUnderline(Context context) {
        super(context);
        init();
    }

    public RadioButtonUnderline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioButtonUnderline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(UiUtilities.convertDpToPixel(4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn after the standard button, so it sits on top of it.
        super.onDraw(canvas);
        // The line sits exactly on the bottom edge and the stroke is centred on it, so only its
        // upper half, about 2dp, is visible.
        if(isChecked())
            canvas.drawLine(0, canvas.getHeight(), canvas.getWidth(), canvas.getHeight(), linePaint);
    }
}
