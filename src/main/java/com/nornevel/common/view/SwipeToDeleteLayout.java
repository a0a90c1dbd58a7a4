/*
 * Slides its children left by drawOffset to reveal a red strip, one third of the width, with a
 * white delete icon. Touch handling turns horizontal drags into drawOffset through track. On
 * release it picks a velocity and animateSlide starts a time-based animation that dispatchDraw
 * advances each frame. A tap on the fully revealed strip calls the delete listener. Elsewhere
 * while open, a tap collapses the row, and a fully open row collapses by itself after 3 seconds
 * without touch.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.nornevel.R;

/**
 * Row layout that slides left to reveal a delete area; tapping the revealed area requests deletion.
 */
public class SwipeToDeleteLayout extends RelativeLayout {

	/**
	 * Milliseconds; a float so the velocities derived from it are fractional pixels per
	 * millisecond.
	 */
	private static final float DEFAULT_ANIM_DURATION = 200;

	public interface OnDeleteRequestListener {
		void onDeleteRequest();
	}

	/**
	 * Static, so the icon and strip paint are created by the first instance and shared by all
	 * later ones.
	 */
	private static Bitmap mDeleteBitmap;
	private static Paint deletePaint;
	private float mStartX;
	private float mLastTouchX;
	private float slideWidth;
	/**
	 * Horizontal shift of the children, kept between -slideWidth (fully open) and 0 (closed).
	 */
	private float drawOffset;
	private boolean isAnimating;
	private float animationVelocity;
	private long animationStartTime;
	private float animationStartX;
	private int mTrackSlop;
	private float mFlingThreshold;
	private boolean isTracking;
	private OnDeleteRequestListener deleteListener;
	private VelocityTracker mVelocityTracker;

	private Paint iconAlphaPaint;

	/**
	 * A positive velocity slides the row back toward 0. For example, at width 900, slideWidth is
	 * 300 and velocity is 1.5 px/ms, so a fully open row closes in 200 ms.
	 */
	private Runnable collapser = new Runnable() {
		@Override
		public void run() {
			animateSlide(slideWidth / DEFAULT_ANIM_DURATION);
		}

	};

	public SwipeToDeleteLayout(Context context) {
		super(context);
		mVelocityTracker = VelocityTracker.obtain();
		mTrackSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
		// The result is compared with velocities computed in pixels per millisecond in track.
		mFlingThreshold = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() / 75;
		if (mDeleteBitmap == null) {
			mDeleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_email_action_delete);
		}
		// A ViewGroup skips onDraw by default; this flag is needed for the strip and icon to be
		// drawn.
		setWillNotDraw(false);
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (deletePaint == null) {
			deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			deletePaint.setColor(getResources().getColor(R.color.weaveRed));
		}

		iconAlphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		iconAlphaPaint.setColor(Color.WHITE);
		// Multiplying by white and adding white turns every pixel white while keeping the bitmap's
		// alpha, so the icon is a white shape faded only by this paint's alpha.
		iconAlphaPaint.setColorFilter(new LightingColorFilter(Color.WHITE, Color.WHITE));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		slideWidth = w / 3.0f;
	}

	private boolean dispatchAllowed = false;

	/**
	 * The normal draw pass calls this after onDraw; the flag makes that call draw nothing, so the
	 * children are drawn once, from onDraw. While animating, the offset is elapsed time times
	 * velocity plus the start offset, clamped at either end. For example, starting at -300 with
	 * velocity 1.5 gives -150 after 100 ms and 0, the end, after 200 ms.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (!dispatchAllowed) return;
		else {
			if (isAnimating) {
				float currentOffset = (System.currentTimeMillis() - animationStartTime) * animationVelocity + animationStartX;
				drawOffset = currentOffset;
				if (drawOffset < -slideWidth) {
					drawOffset = -slideWidth;
					isAnimating = false;
				} else if (drawOffset > 0) {
					drawOffset = 0;
					isAnimating = false;
				}
				// Keeps frames coming until the clamp ends the animation.
				invalidate();
			}
			canvas.save();
			canvas.translate(drawOffset, 0);
			super.dispatchDraw(canvas);
			canvas.restore();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(getWidth() + drawOffset, 0, getWidth(), getHeight(), deletePaint);
		// Fades the icon in as the strip opens; at offset -150 of 300 its alpha is 127.
		iconAlphaPaint.setAlpha((int) (-drawOffset / slideWidth * 255));
		// The revealed strip spans getWidth()+drawOffset to getWidth(), so this x centres the
		// bitmap horizontally within it; y centres it vertically.
		canvas.drawBitmap(mDeleteBitmap, getWidth() + (drawOffset - mDeleteBitmap.getWidth()) / 2, (getHeight() - mDeleteBitmap.getHeight()) / 2, iconAlphaPaint);
		// Children are drawn here, after the delete area, so they slide over it.
		dispatchAllowed = true;
		dispatchDraw(canvas);
		dispatchAllowed = false;
		if (isExpanded() && !isTracking) {
			// Posted again on every draw while fully open; removeCallbacks in onTouchEvent clears
			// all pending copies when a drag starts or a delete happens.
			postDelayed(collapser, 3000);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every event, including down, so this row receives the whole gesture.
		mVelocityTracker.addMovement(event);
		if (isTracking) {
			track(event);
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastTouchX = event.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				// Tracking starts only after horizontal movement beyond half the touch slop. It
				// stops the parent list from intercepting, so the drag is not taken over as a
				// scroll.
				if (Math.abs(event.getX() - mLastTouchX) > mTrackSlop) {
					removeCallbacks(collapser);
					mStartX = drawOffset;
					mLastTouchX = event.getX();
					isTracking = true;
					requestDisallowInterceptTouchEvent(true);
					getParent().requestDisallowInterceptTouchEvent(true);
					track(event);
				}
				break;

			case MotionEvent.ACTION_UP:
				// Reached only for a release without tracking, i.e. a tap. When open, a tap left
				// of the strip collapses the row; a tap on the strip requests deletion and closes
				// the row at once, without animation.
				if (isExpanded()) {
					if (event.getX() < getWidth() - slideWidth) {
						animateSlide(slideWidth / DEFAULT_ANIM_DURATION);
					} else if (deleteListener != null) {
						deleteListener.onDeleteRequest();
						drawOffset = 0;
						removeCallbacks(collapser);
						invalidate();
					}
				} else {
					performClick();
				}
				break;
		}
		return true;
	}

	private boolean isExpanded() {
		// True only when fully open, since drawOffset is clamped at -slideWidth.
		return drawOffset <= -slideWidth;
	}

	private void track(MotionEvent event) {
		// Offset follows the finger from where tracking began and is capped at 0, so the row never
		// slides right of rest.
		drawOffset = Math.min(0, mStartX + event.getX() - mLastTouchX);
		if (drawOffset < -slideWidth) {
			drawOffset = -slideWidth;
			// Rebasing the reference x at the clamp means the next movement back to the right
			// starts closing at once, instead of first covering the overshoot.
			mLastTouchX = event.getX() + slideWidth + mStartX;
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			isTracking = false;
			// Units of 1 give pixels per millisecond, matching DEFAULT_ANIM_DURATION. A fast fling
			// keeps its own speed: negative opens, positive closes.
			mVelocityTracker.computeCurrentVelocity(1);
			float velocity = mVelocityTracker.getXVelocity();
			if (Math.abs(velocity) < mFlingThreshold) {
				// Too slow for a fling: snap back if less than half open, otherwise open fully.
				if (drawOffset > -slideWidth / 2) {
					// Chosen so the slide finishes in 200 ms. For example, offset -100 of
					// slideWidth 300 is above -150, so velocity 0.5 px/ms returns it to 0.
					velocity = -drawOffset / DEFAULT_ANIM_DURATION;
				} else {
					velocity = (-slideWidth - drawOffset) / DEFAULT_ANIM_DURATION;
				}
			}
			animateSlide(velocity);
		}
		invalidate();
	}

	private void animateSlide(float velocity) {
		animationVelocity = velocity;
		// Records the start time and offset that dispatchDraw uses to compute each frame's
		// position.
		isAnimating = true;
		animationStartTime = System.currentTimeMillis();
		animationStartX = drawOffset;
		invalidate();
	}

	public void setOnDeleteRequestListener(OnDeleteRequestListener listener) {
		deleteListener = listener;
	}
}
