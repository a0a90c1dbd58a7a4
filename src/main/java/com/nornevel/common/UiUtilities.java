/*
 * Static helpers that turn dp values into pixels in three different ways, and that switch a text
 * view's enabled state together with its background.
 */
package com.nornevel.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.view.TextView;

public class UiUtilities {

    /**
     * Reference width in dp; getCompatPixelsPoints scales each value by the ratio of the real
     * screen width in pixels to this number.
     */
    static final float standardDpWidth = 375;

    public static float getPixelsFromDP(Context context, int dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpVal, context.getResources().getDisplayMetrics());
    }

    public static float convertDpToPixel(float dp){
        // Uses system resources, not a context, so it reflects the device default density. 160 dpi
        // is the baseline where 1 dp equals 1 px, so 10 dp at 480 dpi gives 30 px. The result is
        // rounded.
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    public static float getCompatPixelsPoints(float val){
        // Falls back to a width of 1080 px when there is no context. For example, val 10 on a 1080
        // px wide screen gives 10 * 1080 / 375 = 28.8.
        float width = Weave.getContext() != null ? Weave.getContext().getResources().getDisplayMetrics().widthPixels : 1080;
        return val * (width / standardDpWidth);
    }

    public static void enableDisableButton(TextView v, boolean state){
        // A null view is ignored. The background changes with the enabled flag, so the two always
        // match.
        if(v != null) {
            if (!state) {
                v.setEnabled(false);
                v.setBackground(Weave.getContext().getResources().getDrawable(R.drawable.bg_rounded_grey_disabled));
            } else {
                v.setEnabled(true);
                v.setBackground(Weave.getContext().getResources().getDrawable(R.drawable.bg_rounded_weaveblue));
            }
        }

    }
}
