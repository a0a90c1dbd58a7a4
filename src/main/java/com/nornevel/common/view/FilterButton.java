/*
 * Radio button kept to one line, with a custom typeface taken from its attributes. When a size
 * change leaves its label wider than 85% of the button's width, it shrinks the text size to fit.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.nornevel.utils.Typefaces;

public class FilterButton extends RadioButton {
    public FilterButton(Context context) {
        super(context);
        init(null);
    }

    public FilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FilterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setMaxLines(1);
        setLines(1);
        Typefaces.setCustomTypeface(this, attrs);
    }

    float fontSize = 0;

    String stringCache;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The work is skipped when neither the text size nor the text has changed since the last
        // pass.
        if (fontSize == getTextSize() && getText().equals(stringCache)) {
            return;
        }
        stringCache = getText().toString();
        float textSize = getTextSize();
        float targetWidth = getWidth() * .85f;
        float textWidth = getPaint().measureText(stringCache);
        if (textWidth > targetWidth) {
            // The text size scales in proportion to the overflow. For example, a width of 200
            // gives a target of 170, so a 255px label at size 30 becomes 30 × 170 / 255 = 20px.
            float newTextSize = textSize * (targetWidth / textWidth);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
        }
        fontSize = getTextSize();
    }
}
