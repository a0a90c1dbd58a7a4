/*
 * Animates a view's height by rewriting its LayoutParams height on each frame and requesting
 * layout. The constructor captures the current height as both start and end and makes the view
 * visible. For EXPAND and COLLAPSE it also presets the layout height. Callers set the target with
 * setHeight before the animation starts; applyTransformation interpolates toward it and settles
 * the view on the final frame.
 */
package com.nornevel.anims;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandCollapseAnimation extends Animation {

    public static final String TAG = "ExpandCollapseAnimation";

    public static final int COLLAPSE = 1;
    public static final int EXPAND = 0;
    public static final int EXPAND_FROM = 2;
    public static final int COLLAPSE_FROM = 3;

    private View mView;
    private int mEndHeight;
    private int mStartHeight;
    private ViewGroup.LayoutParams mLayoutParams;
    private int mType;

    /**
     * Animation that expands or collapses a view vertically
     *
     * @param view The view to animate
     * @param duration animation duration
     * @param type   animation type (COLLAPSE, EXPAND, EXPAND_FROM or COLLAPSE_FROM)
     */
    public ExpandCollapseAnimation(View view, long duration, int type) {
        setDuration(duration);
        mView = view;
        // The start height is measured now, so the view should already be laid out; a view that
        // has not been laid out reports 0.
        mStartHeight = view.getHeight();
        // End equals start until setHeight is called. Without that call, EXPAND_FROM and
        // COLLAPSE_FROM leave the height unchanged, and EXPAND grows from 0 to the captured
        // height.
        mEndHeight = mStartHeight;
        mLayoutParams = view.getLayoutParams();

        mType = type;
        if (type == EXPAND) {
            mLayoutParams.height = 0;
        } else if (type == COLLAPSE) {
            mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setVisibility(View.VISIBLE);
    }

    public int getHeight() {
        return mView.getHeight();
    }
    
    /**
     * Sets the target end height, not the view's current height; it takes effect only if called
     * before frames are applied.
     */
    public void setHeight(int height) {
        mEndHeight = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        if (interpolatedTime < 1.0f) {

            switch (mType) {
                case COLLAPSE:
                    // Example: with mEndHeight 200 at interpolatedTime 0.25, COLLAPSE gives 150
                    // and EXPAND gives 50.
                    mLayoutParams.height = (int) (mEndHeight * (1 - interpolatedTime));
                    break;

                case EXPAND:
                    mLayoutParams.height = (int) (mEndHeight * (interpolatedTime));
                    break;
                case EXPAND_FROM:
                case COLLAPSE_FROM:
                    // Example: start 100, end 300, time 0.5 gives 100 + 200 × 0.5 = 200. A smaller
                    // end makes the difference negative, so the same formula collapses.
                    mLayoutParams.height = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
                    break;
            }

            mView.requestLayout();
        } else {

            // On the final frame, EXPAND switches to WRAP_CONTENT so the view can fit later
            // content. COLLAPSE hides the view with GONE but keeps its last computed height. The
            // FROM types pin the exact end height.
            if (mType == EXPAND) {
                mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mView.requestLayout();

            } else if (mType == COLLAPSE) {
                mView.setVisibility(View.GONE);
            } else if (mType == EXPAND_FROM || mType == COLLAPSE_FROM) {
                mLayoutParams.height = mEndHeight;
                mView.requestLayout();
            }
        }
    }
}
