/*
 * Expands and collapses one assigned child view with ExpandCollapseAnimation, calling overridable
 * hooks at fixed points. The onBefore hooks run synchronously before the animation is built, the
 * onPre hooks when it starts and the onPost hooks when it ends. isExpanded flips as soon as an
 * animation starts, so a second expand or collapse during that animation is ignored. The force
 * variants skip the timed animation and call their onPost hook at once. expandableViewHeight
 * caches the full height shared by collapse, forceCollapse and expand, where zero means unknown.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.nornevel.anims.ExpandCollapseAnimation;

public class ExpandingContainer extends ScreenContainer {
    protected void onPostExpand(View view) {
    }

    protected void onPreExpand(View view) {
    }

    protected void onPostCollapse(View view) {
    }

    protected void onPreCollapse(View view) {
    }

    protected void onBeforeCollapse(View view) {
    }

    protected void onBeforeExpand(View view) {
    }

    public ExpandingContainer(Context context) {
        super(context);
    }

    public ExpandingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandingContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    View expandableView = null;
    public boolean isExpanded = false;
    int expandableViewHeight;
    private boolean collapseRetryPosted = false;
    private static final long SPEED = 200; // higher value means slower animation

    public void setExpandableView(View expandableView) {
        this.expandableView = expandableView;
    }

    public void expand() {
        if (expandableView == null)
            return;
        if (isExpanded) return;
        onBeforeExpand(expandableView);
        // Uses the height saved by the last collapse, or a fresh measurement if none was saved.
        int heightToEndWith = getExpandableViewHeight();
        ExpandCollapseAnimation a = null;
        a = new ExpandCollapseAnimation(expandableView, SPEED, 0);
        a.setHeight(heightToEndWith);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                onPreExpand(expandableView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onPostExpand(expandableView);

            }
        });
        expandableView.startAnimation(a);

        isExpanded = true;
    }

    public void collapse() {
        if (expandableView == null)
            return;
        if (!isExpanded)
            return;
        onBeforeCollapse(expandableView);
        ExpandCollapseAnimation a;
        a = new ExpandCollapseAnimation(expandableView, SPEED, 1);
        // The height is saved so that a later expand animates back to it.
        expandableViewHeight = a.getHeight();
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                onPreCollapse(expandableView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onPostCollapse(expandableView);

            }
        });
        expandableView.startAnimation(a);

        isExpanded = false;
    }

    /**
     * Hides the view at once with GONE and records its current height for a later expand.
     */
    public void forceCollapse() {
        if (expandableView == null)
            return;
        // Before a height is known (e.g. before first layout), read it on a later message-loop
        // pass and retry once.
        if (expandableViewHeight == 0 && !collapseRetryPosted) {
            collapseRetryPosted = true;
            post(new Runnable() {
                @Override
                public void run() {
                    expandableViewHeight = expandableView.getHeight();
                    // The retry flag is still set during this call, so if the height is still zero
                    // the view collapses anyway instead of posting again.
                    forceCollapse();
                    collapseRetryPosted = false;
                }
            });
            return;
        }
        onBeforeCollapse(expandableView);
        expandableViewHeight = expandableView.getHeight();
        expandableView.setVisibility(View.GONE);
        isExpanded = false;
        onPostCollapse(expandableView);

    }

    public void forceExpand() {
        if (expandableView == null)
            return;
        onBeforeExpand(expandableView);
        ExpandCollapseAnimation a = null;
        // Passes 0 where expand passes SPEED. Unlike expand, this runs even when the view is
        // already expanded and calls onPostExpand without waiting.
        a = new ExpandCollapseAnimation(expandableView, 0, 0);
        a.setHeight(getExpandableViewHeight());
        expandableView.startAnimation(a);
        isExpanded = true;
        onPostExpand(expandableView);
    }

    public int getExpandableViewHeight() {
        if (expandableViewHeight == 0 && expandableView != null) {
            // The view is measured with no size limit, giving its natural height. A result of zero
            // leaves the cache unknown, so the next call measures again.
            expandableView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final int heightToEndWith = expandableView.getMeasuredHeight();
            expandableViewHeight = heightToEndWith;
        }
        return expandableViewHeight;
    }
}
