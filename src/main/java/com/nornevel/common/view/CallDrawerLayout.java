/*
 * RelativeLayout that hosts a CallDrawer child, which init creates hidden and onFinishInflate adds
 * as a full-size last child. Showing expands the drawer with an animated layout transition. When
 * expansion reports back, the other children move down by collapseHeight through top padding,
 * while a negative top margin keeps the drawer at the top edge. Hiding restores the padding
 * captured at inflation without animation.
 */
package com.nornevel.common.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nornevel.R;

public class CallDrawerLayout extends RelativeLayout {

    CallDrawer callDrawer;
    LayoutTransition lt;

    private int collapseHeight = 64;
    int originalPadding = 0;

    public CallDrawerLayout(Context context) {
        super(context);
        init(null);
    }

    public CallDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CallDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        if (attrs != null) {
            // The collapseHeight dimension is truncated to an int; when the attribute is absent
            // the default of 64 stays.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CallDrawerLayout);
            // getDimension returns pixels.
            collapseHeight = (int) a.getDimension(R.styleable.CallDrawerLayout_collapseHeight, collapseHeight);
            a.recycle();
        }

        // Children are not clipped to this view or its padding, so the drawer can draw into the
        // top padding area that showCallDrawer opens up.
        setClipChildren(false);
        setClipToPadding(false);


        callDrawer = new CallDrawer(getContext());
        callDrawer.setMinimumHeight(collapseHeight);
        callDrawer.setVisibility(View.GONE);

        lt= new LayoutTransition();
        lt.setStartDelay(LayoutTransition.APPEARING, 0);
        lt.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        lt.setDuration(200); //ms

    }

    @Override
    protected void onFinishInflate(){
        // Captured before any drawer padding is applied, so hideCallDrawer has the value to
        // restore.
        originalPadding = getPaddingTop();
        this.addView(callDrawer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.onFinishInflate();
    }

    public void showCallDrawer(){
        setLayoutTransition(lt);

        callDrawer.animateExpand(new CallDrawer.OnExpandListener() {
            @Override
            public void onExpand() {
                //push the views down by the collapse height
                setPadding(getPaddingLeft(), collapseHeight, getPaddingRight(), getPaddingBottom());
                ((LayoutParams)callDrawer.getLayoutParams()).topMargin = -collapseHeight;
            }
        });
        callDrawer.startTimer();
    }

    public void hideCallDrawer(){
        Log.d("CALL_DRAWER", "hide call drawer called");
        // Clearing the transition first makes the padding and margin reset take effect at once
        // rather than animate.
        setLayoutTransition(null);
        setPadding(getPaddingLeft(), originalPadding, getPaddingRight(), getPaddingBottom());
        ((LayoutParams)callDrawer.getLayoutParams()).topMargin = 0;
        callDrawer.animateCollapse(null);

        callDrawer.stopTimer();
    }

    public CallDrawer getCallDrawer() {
        return callDrawer;
    }
}
