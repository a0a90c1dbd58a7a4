/*
 * Draws an app launcher tile as a RelativeLayout holding an icon, a title centred below it and a
 * count badge over the icon's top-right corner. The App comes from the constructor or from the XML
 * "app" attribute, and the attributes can also set the title, icon width and tint. init builds and
 * adds all three child views, so the later setters always find them. A press scales the tile up
 * and release animates it back, selection dims the icon, and the badge is hidden, shows a number,
 * or shows empty.
 */
package com.nornevel.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.common.UiUtilities;

import org.apache.commons.lang3.StringUtils;

public class AppIconView extends RelativeLayout{

	/**
	 * Scale while pressed; ENABLED is both the resting scale and the full icon alpha, DISABLED the
	 * dimmed alpha.
	 */
	private static final float TOUCH_ZOOM = 1.3f;
	private static final float DISABLED = 0.6f;
	private static final float ENABLED = 1.0f;
	/**
	 * The icon padding is the column width divided by this.
	 */
	private static final int PADDING_FRACTION = 8;

	private App app;
	private ImageView icon;
	private TextView title;
	private TextView messagesBadge;
	private AnimatorSet animator;
	/**
	 * Set only from the customTint attribute; it drives both the icon colour filter and the title
	 * colour.
	 */
	private int tint;
	/**
	 * Zero means the icon fills the column width with padding; any other value is a fixed pixel
	 * width.
	 */
	private int customWidth;

	public AppIconView(Context context, App app) {
		super(context);
		this.app = app;
		init(null);
	}

	public AppIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

    private void init(AttributeSet attrs) {
        String customTitle = null;
		int colorGray = getContext().getResources().getColor(R.color.weaveGray500);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AppIconView);
            for (int i = 0; i < a.getIndexCount(); i++) {
                int attr = a.getIndex(i);
                // An explicit title wins over the app name whichever
                // order they are read in.
                switch (attr) {
                    case R.styleable.AppIconView_app:
                        String appName = a.getString(R.styleable.AppIconView_app);
                        // The layout editor resolves no App, so the attribute text is used as the
                        // title unless customTitle was already read.
                        if (isInEditMode()) {
                            if (customTitle == null)
                                customTitle = appName;
                        } else {
                            try {
                                // valueOf needs the exact enum constant name; a missing value
                                // throws NullPointerException and an unknown one
                                // IllegalArgumentException, and both are logged with app left
                                // unchanged.
                                app = App.valueOf(appName);
                            } catch (NullPointerException | IllegalArgumentException e) {
                                Log.w("AppIconView", "Invalid 'app' attribute value: " + appName);
                            }
                        }
                        break;
                    case R.styleable.AppIconView_customTitle:
                        customTitle = a.getString(R.styleable.AppIconView_customTitle);
                        break;
                    case R.styleable.AppIconView_customWidth:
                        customWidth = (int) a.getDimension(R.styleable.AppIconView_customWidth, 0);
                        break;
					case R.styleable.AppIconView_customTint:
						tint = a.getColor(R.styleable.AppIconView_customTint, colorGray);
						break;
                }
            }
            // The TypedArray must be recycled once read; every value needed was already copied
            // into locals or fields.
            a.recycle();
        }

	    float width = getResources().getDimension(R.dimen.navigation_drawer_width);
		width = width / getResources().getInteger(R.integer.navColumnCount);
		// The cast applies to width before the division, so a 320 px drawer with 4 columns gives
		// width 80 and padding 80 / 8 = 10.
		int padding = (int) width / PADDING_FRACTION;
		RelativeLayout.LayoutParams parentParams;
		RelativeLayout.LayoutParams params;
		parentParams = new LayoutParams((int) width, RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(parentParams);

        icon = new ImageView(getContext());
		icon.setId(R.id.iconID);
		int immageId;
		// The editor preview uses a placeholder drawable, since there is no App to ask for an
		// image.
		if (isInEditMode()) {
			immageId = R.drawable.ic_notification;
		} else {
			immageId = app.getImageId();
		}
		icon.setImageResource(immageId);
		icon.setAdjustViewBounds(true);

        if (customWidth == 0) {
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			icon.setLayoutParams(params);
			icon.setPadding(padding, padding, padding, padding);
		} else {
			params = new RelativeLayout.LayoutParams(customWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			icon.setLayoutParams(params);
		}

		// Tint the Icons
		icon.setColorFilter(tint, PorterDuff.Mode.MULTIPLY);

		// In the editor, or when a custom title is given, customTitle is shown; otherwise the
		// app's title. capitalize uppercases only the first character.
		String displayName = StringUtils.capitalize(isInEditMode() || customTitle!=null? customTitle : app.getTitle());

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, icon.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        title = new TextView(getContext());
        title.setLayoutParams(params);
        title.setText(displayName);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(tint);

        // dp values are converted to pixels; the negative margins push the badge past the icon's
        // top and right edges so it overlaps the corner.
        int textPadding = (int) UiUtilities.convertDpToPixel(3f);
		int textMarginRight = (int) UiUtilities.convertDpToPixel(-23f);
		int textMarginTop = (int) UiUtilities.convertDpToPixel(-17f);

		float pixels = getResources().getDimension(R.dimen.badgeTextSize);
		// Dividing the pixel dimension by density gives its dp value, used below as sp: 24 px at
		// density 2 gives size 12.
		float textSize = pixels / getResources().getDisplayMetrics().density;

        params = new RelativeLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.badgeWidth),
	            getContext().getResources().getDimensionPixelSize(R.dimen.badgeHeight));
        params.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
		params.addRule(RelativeLayout.ALIGN_RIGHT, icon.getId());
		params.setMargins(0, textMarginTop, textMarginRight, 0);

		messagesBadge = new TextView(getContext());
		messagesBadge.setLayoutParams(params);
		messagesBadge.setBackgroundResource(R.drawable.badge);
		messagesBadge.setTextColor(Color.WHITE);
		messagesBadge.setGravity(Gravity.CENTER);
		messagesBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		messagesBadge.setPadding(textPadding, textPadding, textPadding, textPadding);
		messagesBadge.setVisibility(GONE);

		// The badge is added last so it draws on top of the icon it overlaps.
		addView(icon);
		addView(title);
		addView(messagesBadge);

        // Release animation: scales both axes together from TOUCH_ZOOM back to 1 over 150 ms.
        animator = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", TOUCH_ZOOM, ENABLED);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", TOUCH_ZOOM, ENABLED);
		animator.playTogether(scaleX, scaleY);
		animator.setDuration(150);
    }

	@Override
	public boolean onTouchEvent (MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Cancelling first stops a running release animation from overwriting the jump to
				// the zoomed scale.
				animator.cancel();
				setScaleX(TOUCH_ZOOM);
				setScaleY(TOUCH_ZOOM);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				animator.start();
				break;
		}
		// Passing the event on to super keeps the normal click and press handling.
		return super.onTouchEvent(ev);
	}

	public App getApp() {
		return app;
	}

	@Override
	public void setSelected (boolean active) {
		// Only the icon dims; the title keeps its colour.
		icon.setAlpha(active? ENABLED : DISABLED);
		super.setSelected(active);
	}

	/**
	 * Replaces the tint colour on the title only; the icon filter is left as it is.
	 */
	public void setTextColor(@ColorInt int color){
		title.setTextColor(color);
	}
	public void setMessageBadgeText(int badgeCount) {
		// A count of zero or less hides the badge; a count of 5 shows "5".
		if (badgeCount <= 0) {
			messagesBadge.setVisibility(GONE);
		} else {
			messagesBadge.setVisibility(VISIBLE);
			messagesBadge.setText(String.valueOf(badgeCount));
		}
	}

	public void showEmptyBadge() {
		// Shows the badge background as a plain marker with no number.
		messagesBadge.setText("");
		messagesBadge.setVisibility(VISIBLE);
	}
}
