/*
 * Horizontal scroll view that measures its child with an unlimited width, so the child can be
 * wider than the scroller and scroll sideways.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ListViewItemScroller extends HorizontalScrollView {
    public static final String TAG = "ListViewItemScroller";

    public ListViewItemScroller(Context context) {
        super(context);
    }

    public ListViewItemScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewItemScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // The height subtracts only heightUsed from the parent's spec; vertical margins are left
        // in.
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, heightUsed, lp.height);
        int x = MeasureSpec.getSize(parentWidthMeasureSpec);
        // The parent's width is passed only as a hint, since UNSPECIFIED places no limit on the
        // child.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(x, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}
