/*
 * Turns a showing flag and an animating flag into a clip on every draw. A click toggles show and
 * hide, which record a start time and invalidate. draw then derives progress from the elapsed
 * time, keeps invalidating until progress passes 1, and flips showing at the end. While the
 * content is hidden, touches bypass the children, so the layout itself catches the tap, and the
 * tap's position becomes the clip center.
 */
package com.nornevel.apps.person.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * This {@link FrameLayout} hides its children from view. Tapping the layout reveals them with an animated clip around the touch point.
 */
public class TapAppearLayout extends FrameLayout {

    public TapAppearLayout(Context context) {
        super(context);
        init();
    }

    public TapAppearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TapAppearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private long animStartTime;
    private static final int ANIM_DURATION = 200; // in ms
    boolean compatMode, animating, showing;
    private PointF animCenter = new PointF();
    private void init(){
        // Toggle the content on click
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showing){
                    hide();
                }else{
                    show();
                }
            }
        });
        compatMode = Build.VERSION.SDK_INT < 18; // Below API 18 fall back to a rectangular clip
    }

    @Override
    public void draw(Canvas canvas) {

        float currentProgress;
        if(!this.animating){
            currentProgress = showing ? 1 : 0;
            // Outside an animation, progress is 1 when showing and 0 when hidden; the layout
            // editor always draws the full content.
            currentProgress = isInEditMode() ? 1 : currentProgress;
        }else{
            // Progress is the elapsed wall-clock fraction: 100 ms after the start it is 0.5.
            currentProgress = (System.currentTimeMillis() - animStartTime) / ((float)ANIM_DURATION);
            // showing still holds the state from before the animation, so true here means the
            // content is being hidden.
            boolean hiding = this.showing;

            // Change the state when done
            if(currentProgress > 1){
                this.showing = !hiding;
                currentProgress = 1;
                this.animating = false;
            }else invalidate();

            if(hiding){
                // Reversing makes a hide run from 1 down to 0, mirroring a show.
                currentProgress = (1 -currentProgress);
            }
        }

        if(compatMode){ // Use a rectangular clip
            // A half-side equal to the diagonal covers the whole view from any center; a 300 by
            // 400 view gives 500 at full progress.
            float clipDistance = (float)Math.sqrt(Math.pow(getWidth(),2) + Math.pow(getHeight(),2)) * currentProgress;
            canvas.clipRect(
                    animCenter.x - clipDistance, animCenter.y - clipDistance,
                    animCenter.x + clipDistance, animCenter.y + clipDistance
            );
        }else{ // Use circular clip
            Path path = new Path();
            // The clip path is a circle
            float circleRadius = (float)Math.sqrt(Math.pow(getWidth(),2) + Math.pow(getHeight(),2));

            // If we are hiding, take the inverse of the circle
            if(showing){
                // During a hide the rectangle winds clockwise and the circle counterclockwise, so
                // the circle becomes a hole; its radius grows with the elapsed fraction, and the
                // visible area shrinks.
                path.addRect(0,0,getWidth(),getHeight(), Path.Direction.CW);
            }
            path.addCircle(animCenter.x,animCenter.y, circleRadius * (showing? 1 - currentProgress: currentProgress), Path.Direction.CCW);
            canvas.clipPath(path);
        }

        super.draw(canvas);


        // Draw a transparent mask to make the content behind more visible
        final int maxAlpha = 128; // out of 255
        // The clip set above still applies, so the white veil covers only the revealed area; at
        // progress 0.5 the alpha is 64 and the color is 0x40FFFFFF, fading to transparent at full
        // progress.
        int activeAlpha = (int)((1 - currentProgress) * maxAlpha);
        int alphaChan = activeAlpha << 24;
        int rgbChans = 0xFFFFFF;
        int overlayColor = alphaChan | rgbChans;
        canvas.drawColor(overlayColor);

    }

    /**
     * While the content is hidden, events skip the children and go straight to this layout's own
     * handler, so a tap can reveal them.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(!showing){
            return onTouchEvent(event);
        }else{
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set center for animation
        animCenter.x = event.getX();
        animCenter.y = event.getY();
        return super.onTouchEvent(event);
    }

    public void show(){
        show(this.animCenter);
    }

    public void show(PointF center){
        // Calls made during an animation, or when the content is already shown, are ignored.
        if(!animating && !showing){
            this.animCenter = center;
            this.animating = true;
            this.animStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    public void hide(){
        hide(this.animCenter);
    }

    public void hide(PointF center){
        if(!animating && showing){
            this.animCenter = center;
            this.animating = true;
            this.animStartTime = System.currentTimeMillis();
            invalidate();
        }
    }
}
