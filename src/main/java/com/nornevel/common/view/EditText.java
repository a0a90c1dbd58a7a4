/*
 * Replaces the platform EditText so that each of its three constructors passes the view and its
 * XML attributes, or null when built in code, to Typefaces.setCustomTypeface.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nornevel.utils.Typefaces;

public class EditText extends android.widget.EditText {
    public EditText(Context context) {
        super(context);

        Typefaces.setCustomTypeface(this, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typefaces.setCustomTypeface(this, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Typefaces.setCustomTypeface(this, attrs);
    }
}
