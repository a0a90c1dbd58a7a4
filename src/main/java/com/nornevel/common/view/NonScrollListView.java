/*
 * List view that grows to the height of all its rows instead of scrolling within a fixed height.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NonScrollListView extends ListView {
    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting Integer.MAX_VALUE right by 2 keeps the value within a MeasureSpec's size bits,
        // so the mode bits stay intact.
        int high = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, high);
        // Writing the measured height into the layout params, which must already exist, pins the
        // view at its full height.
        getLayoutParams().height = getMeasuredHeight();
    }
}
