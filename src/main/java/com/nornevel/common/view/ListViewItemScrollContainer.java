/*
 * Lays out a horizontal row whose children can be wider than the row itself. During measuring it
 * records the width it is offered and measures children against it. match_parent children get
 * exactly that width, while all others get an unconstrained width. scrollTo keeps the horizontal
 * offset between zero and the view's width.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ListViewItemScrollContainer extends LinearLayout {

    public ListViewItemScrollContainer(Context context) {
        super(context);
        init();
    }

    public ListViewItemScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListViewItemScrollContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    int viewWidth = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is stored before super.onMeasure because the child-measuring methods it calls
        // read this field.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        // For example, with a width of 300 a request of -20 becomes 0 and a request of 450 becomes
        // 300.
        if (x < 0) {
            x = 0;
        } else if (x > getWidth()) {
            x = getWidth();
        }
        super.scrollTo(x, y);

    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Height follows the usual rules, with nothing subtracted for padding.
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, 0, lp.height);
        // The width is unconstrained, so a wrap_content child can report a natural width beyond
        // the row.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.UNSPECIFIED);
        if (lp.width == LayoutParams.MATCH_PARENT) {
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth,
                    MeasureSpec.EXACTLY);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                lp.topMargin + lp.bottomMargin
                        + heightUsed, lp.height);
        final int useWith = 9000;
        int childWidthMeasureSpec;
        if (lp.width == LayoutParams.MATCH_PARENT) {
            // Margins plus the row width. E.g. no margins, row 360: every pass gives 360.
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin
                    + viewWidth, MeasureSpec.EXACTLY);
        } else {
            // The size of an UNSPECIFIED spec is only a hint, and adding 9000 to the row width
            // leaves room for very wide children.
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.leftMargin + lp.rightMargin
                    + useWith + viewWidth, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

}
