/*
 * LinearLayout that validates a whole form. validateAllFields walks every descendant, calls
 * isValid on each ValidationView it finds, and returns false if any of them reports invalid.
 * Nested ViewGroups are handled by diveDeeper, which shares the valid field and can only clear it.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ValidationViewGroup extends LinearLayout {

    boolean valid;


    public ValidationViewGroup(Context context) {
        super(context);
    }

    public ValidationViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidationViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean validateAllFields() {
        valid = true;



        // Every field is checked with no early exit, so each one refreshes its own styling. A view
        // that is both a ValidationView and a ViewGroup is checked but not descended into.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ValidationView) {
                if (!((ValidationView) getChildAt(i)).isValid()) {
                    valid = false;
                }
            } else if (getChildAt(i) instanceof ViewGroup) {
                diveDeeper((ViewGroup)getChildAt(i));
            }
        }

        return valid;
    }
    /**
     * Relies on validateAllFields resetting valid first, because this method never sets valid back
     * to true.
     */
    public void diveDeeper(ViewGroup viewGroup){
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof ValidationView) {
                if (!((ValidationView) viewGroup.getChildAt(i)).isValid()) {
                    valid = false;
                }
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                diveDeeper((ViewGroup)viewGroup.getChildAt(i));
            }
        }
    }
}
