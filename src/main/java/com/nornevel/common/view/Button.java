/*
 * A Button whose three constructors each pass the new view and its XML attributes (null when built
 * in code) to Typefaces.setCustomTypeface right after the platform constructor runs.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nornevel.utils.Typefaces;

public class Button extends android.widget.Button {

    public Button(Context context) {
        super(context);
        Typefaces.setCustomTypeface(this, null);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typefaces.setCustomTypeface(this, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typefaces.setCustomTypeface(this, attrs);
    }

}
