/*
 * Draws a pill-shaped switch whose knob position and track colour follow a fraction, percent, from
 * 0 (off) to 1 (on). setSwitched jumps straight to an end. animateSwitched sets a per-frame step,
 * and onDraw adds that step to percent and invalidates itself every frame. The animation stops
 * once percent is clamped at 0 or 1. The track colour is blended between disabledColor and
 * enabledColor by the same fraction.
 */
package com.nornevel.apps.settings.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nornevel.R;

public class SettingsToggleView extends View{

    float percent; // 0..1
    /**
     * Added to percent once per drawn frame; zero means no animation is running.
     */
    float percentAnimationVelocity;
    /**
     * A full swing from 0 to 1 takes ten frames at 0.1 per frame.
     */
    private static final float ANIMATION_STEPS = 10;
    int enabledColor;
    int disabledColor;
    Paint bgPaint;
    Paint circlePaint;
    private ArgbEvaluator colorEval = new ArgbEvaluator();
    RectF rect = new RectF();

    public SettingsToggleView(Context context) {
        super(context);
        init();
    }

    public SettingsToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(0xFFFFFFFF);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        disabledColor = 0xFFC2C9CC;
        enabledColor = getContext().getResources().getColor(R.color.weaveGreen);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float circleWidthRatio = .85f;
        // Radius of the track ends; the knob centre stays r from each side, so on a 100x40 view it
        // travels from x=20 to x=80.
        float r = getHeight() / 2f;

        float circleR = r * circleWidthRatio;
        float minCircleX = r;
        float maxCircleX = getWidth() - r;

        // Clamping also zeroes the step, which is how an animation ends: the frame that overshoots
        // is drawn at the end value.
        if (percent < 0) {
            percent = 0;
            percentAnimationVelocity = 0;
        } else if (percent > 1) {
            percent = 1;
            percentAnimationVelocity = 0;
        }
        float circleX = minCircleX + (maxCircleX - minCircleX) * percent;
        float circleY = r;
        int rectColor = (int) colorEval.evaluate(percent, disabledColor, enabledColor);
        bgPaint.setColor(rectColor);
        canvas.drawRoundRect(rect, r, r, bgPaint);
        canvas.drawCircle(circleX, circleY, circleR, circlePaint);
        // percent is advanced after invalidate, so the next frame draws the new value; an
        // overshoot is clamped on that frame.
        if (percentAnimationVelocity != 0) {
            invalidate();
            percent += percentAnimationVelocity;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = h;
        rect.inset(.5f, .5f);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setSwitched(boolean enabled) {
        percent = enabled ? 1f : 0;
        percentAnimationVelocity = 0;
        invalidate();
    }

    public void animateSwitched(boolean enabled) {
        // A request toward the target already being approached is ignored, so the step is not
        // recomputed partway.
        if ((percentAnimationVelocity > 0 && enabled) || (percentAnimationVelocity < 0 && !enabled)) {
            // already animating toward the requested state
            return;
        }
        // The step is a tenth of the remaining distance; for example, going from 0.4 toward on
        // gives 0.6 / 10 = 0.06 per frame, still ten frames.
        float diff = (enabled ? 1f : 0f) - percent;
        percentAnimationVelocity = diff / ANIMATION_STEPS;
        invalidate();
    }

    public boolean isSwitched() {
        // True only once the animation has fully reached 1.
        return percent >= 1;
    }
}
