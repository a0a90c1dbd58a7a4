/*
 * A ProgressBar drawn as a thin track with a circular handle that the user drags to seek. Touch
 * positions map to progress in the units of getMax and go to OnSeekListener as a preview on down
 * and move and as a final seek on up. While dragging, the handle follows the finger instead of the
 * progress, and at progress 0 it is hidden and touches fall through to ProgressBar.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ProgressBar;

import com.nornevel.R;

public class AudioSeekBar extends ProgressBar {
    private boolean seeking;
    private OnSeekListener seekListener;
    private float seekPosition;
    private float handleWidth;
    private Paint handlePaint;

    public AudioSeekBar(Context context) {
        super(context);
        init();
    }

    public AudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setColor(getResources().getColor(R.color.weaveBlue));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Scaling by 0.25 about the vertical center draws the track at a quarter of the view
        // height; restore keeps the handle unscaled.
        canvas.save();

        // Shrink seekbar
        canvas.scale(1, 0.25f, 0, canvas.getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();

        // e.g. progress 30000 of max 120000 on a 400 px wide bar puts the handle at 100 px.
        if (getProgress() == 0) return;

        // Draw handle
        float position = seeking ? seekPosition : ((float) getProgress() / getMax()) * getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int radius = (int) (dm.density * 10);
        // At density 2 the radius is 20 px and the offset 12 px, so the center sits 32 px above
        // the bottom edge.
        canvas.drawCircle(position,
                getHeight() - ((int) (4 * dm.density) + (int) dm.density * 2) - radius, radius, handlePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // handleWidth is 1/45 of the width, e.g. 450 px gives 10 px, and it limits how far right a
        // drag can reach.
        handleWidth = w / 45f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getProgress() == 0) {
            return super.onTouchEvent(event);
        }
        // The x is clamped to 0 to width minus handleWidth, so a drag past the end seeks slightly
        // before it: width 450, max 90000 and x 460 give 440 and seekTo 88000.
        seekPosition = Math.max(0, Math.min(getWidth() - handleWidth, event.getX()));
        int seekTo = (int) ((seekPosition / (float) getWidth()) * getMax());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the drag. There is no break, so down
                // also sets seeking and sends a preview like a move does.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                seeking = true;
                if (seekListener != null) seekListener.onSeekPreview(seekTo);
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
                seeking = false;
                if (seekListener != null) seekListener.onSeek(seekTo);
                invalidate();
                return true;

            default:
                Log.i("AudioSeekBar", "Touch event not handled: " + event.getAction());
                return super.onTouchEvent(event);
        }
    }

    public void setOnSeekListener(OnSeekListener listener) {
        seekListener = listener;
    }

    public interface OnSeekListener {
        void onSeekPreview(int progress);

        void onSeek(int seekPosition);
    }
}
