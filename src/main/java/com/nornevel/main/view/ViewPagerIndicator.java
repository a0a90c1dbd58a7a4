/*
 * Draws a row of outlined dots, one per pager page, and a filled dot that slides between
 * neighbours as the pager scrolls. setViewPager makes this view the pager's page-change listener.
 * Scroll callbacks store the left page and the scroll fraction, then invalidate so onDraw repaints
 * from that state. In the layout editor with no pager attached, five dots are drawn.
 */
package com.nornevel.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;

public class ViewPagerIndicator  extends View implements ViewPager.OnPageChangeListener {
    private Paint indicatorPaint;
    private Paint pageDotPaint;
    private ViewPager pager;
    private int currentPage=0;
    /**
     * Fraction from 0 to 1 of the scroll from currentPage toward the next page.
     */
    private float offset=0;
    private float padding;
    int pagerState=0;//0 = idle
    public ViewPagerIndicator(Context context) {
        super(context);
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(getResources().getColor(R.color.weaveGray500));
        pageDotPaint = new Paint(indicatorPaint);
        pageDotPaint.setStyle(Paint.Style.STROKE);
        pageDotPaint.setStrokeWidth(UiUtilities.convertDpToPixel(1));
        padding = UiUtilities.convertDpToPixel(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pageCount = 0;

        if (this.isInEditMode()) {
            pageCount = 5;
        }

        if(pager !=null) {
            pageCount = pager.getAdapter().getCount();
        }
        if(pageCount<1) return;
        // Fits the dot and its stroke inside the view height: a 20px height with a 1px stroke
        // gives (20-1)/2-0.5 = 9.
        float radius = (getHeight() - pageDotPaint.getStrokeWidth())/2 -0.5f;
        float pageDotWidth = padding + radius*2;
        float allPageDotsWidth = pageDotWidth*pageCount - padding; //don't include paddingRight
        float startAt = (getWidth() - allPageDotsWidth) /2;
        // Spacing between dot centres: four pages spanning 90px give 90/3 = 30px. Math.max stops a
        // single page from dividing by zero.
        float offsetPerPage = allPageDotsWidth / Math.max(1, pageCount -1);

        final float y = getHeight() / 2f;
        for(int i=0;i<pageCount;i++) {
            canvas.drawCircle(startAt, y, radius, pageDotPaint);
            // The filled dot is half the radius at rest (offset 0 or 1) and full size halfway
            // through a scroll (offset 0.5).
            float transition = (float) (Math.sin(offset * Math.PI) * 0.5 + 0.5);
            if (i == currentPage) {
                // Starts at the left page's centre and moves by the scroll fraction, so it reaches
                // the next dot's centre as offset nears 1.
                canvas.drawCircle(startAt + offset*offsetPerPage, y, radius*transition, indicatorPaint);
            }
            startAt += offsetPerPage;
        }
    }

    public void setViewPager(ViewPager vp){
        pager = vp;
        // setOnPageChangeListener replaces any listener the pager already had.
        pager.setOnPageChangeListener(this);
        if(pager.getAdapter() == null) throw new IllegalStateException("ViewPager adapter cannot be null");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //positionOffset always relative to left view
        currentPage = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // only track the selected page while the pager is idle
        if (pagerState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pagerState = state;
    }
}
