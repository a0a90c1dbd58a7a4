package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

/**
 * A container that can fade a translucent cover view in and out over its content.
 */

public abstract class ScreenContainer extends FrameLayout {

	/**
	 * Cover background until setScreenBgColor or setScreenBgResource replaces it.
	 */
	private static final int DEFAULT_COVER_COLOR = 0x48000000;
	public View screen;
	ScreenProperties properties;

	public ScreenContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupScreen();
	}

	public ScreenContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupScreen();
	}


	public ScreenContainer(Context context) {
		super(context);
		setupScreen();
	}

	private void setupScreen() {
		screen = new View(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.screen.setLayoutParams(params);
		this.screen.setBackgroundColor(DEFAULT_COVER_COLOR);
		this.screen.setClickable(false);
		// Installs default properties, so setScreen can read animationTime before any caller sets
		// them.
		setScreenProperties(null);
	}


	/**
	 * Passing null resets to defaults; properties is never null after construction.
	 */
	public void setScreenProperties(ScreenProperties properties) {
		if (properties == null) {
			this.properties = new ScreenProperties();
		} else {
			this.properties = properties;
		}
	}


	public void setScreenBgResource(int id) {
		screen.setBackgroundResource(id);
	}


	public void setScreenBgColor(int color) {
		screen.setBackgroundColor(color);
	}


	/**
	 * Sets the layout of the ScreenContainer and adds the Screen to the root of it.
	 *
	 * @param id The layout id to set it to.
	 */
	public void setLayout(int id) {
		removeAllViews();
		inflate(getContext(), id, this);
		// Clearing first means repeated calls do not duplicate the cover. The cover is added last
		// so it sits on top of the content.
		addView(this.screen);
	}


	public void setLayout(View view) {
		removeAllViews();
		addView(view);
		addView(this.screen);
	}


	/**
	 * Makes use of the screen for an emphasis overlay on the owner of the ScreenContainer.
	 *
	 * @param visible Whether the screen fades in or out.
	 */
	public final void setScreen(boolean visible) {
		if (visible) {
			// Shown before a fade-in so the fade is visible. On a fade-out it stays visible until
			// the animation ends, and the listener hides it then.
			screen.setVisibility(View.VISIBLE);
		}
		Animation animation = new AlphaAnimation(visible ? 0.0f : 1.f, visible ? 1.f : 0.0f);
		animation.setDuration(properties.animationTime);
		if (!visible) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					screen.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		}
		screen.startAnimation(animation);
		onViewCoverChanged(visible);
	}


	public void forceScreen(boolean forced) {
		// A zero-length animation jumps straight to the end state. Unlike setScreen, this does not
		// call onViewCoverChanged.
		Animation animation = new AlphaAnimation(forced ? 0.0f : 1.f, forced ? 1.f : 0.0f);
		animation.setDuration(0);
		screen.startAnimation(animation);
		screen.setVisibility(forced ? View.VISIBLE : View.INVISIBLE);
	}


	/**
	 * Still true during a fade-out, because the cover is hidden only when that fade ends.
	 */
	public boolean isScreenVisible() {
		return screen.getVisibility() == View.VISIBLE;
	}


	public void onViewCoverChanged(boolean forced) {

	}


	/**
	 * Setters return this so calls can be chained.
	 */
	public class ScreenProperties {
		public long animationTime = 200;
		public float coveredAlpha = .5f;


		public ScreenProperties setAnimationTime(long animationTime) {
			this.animationTime = animationTime;
			return this;
		}


		public ScreenProperties setCoveredAlpha(float coveredAlpha) {
			this.coveredAlpha = coveredAlpha;
			return this;
		}

	}
}
