/*
 * A single dial key drawn as a vertical stack of a large character and a smaller letter line, both
 * built in code from the dialChar and subChars attributes. Pressing it scales it up at once, and
 * releasing or cancelling animates it back to normal size. When its height is exact, both text
 * sizes follow that height. A click reports the first character of dialChar to the KeyListener set
 * by setKeyListener.
 */
package com.nornevel.apps.phone.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.Typefaces;

public class DialPadButton extends LinearLayout {
	/**
	 * Scale applied on touch down and the starting point of the 150 ms shrink back to 1.
	 */
	private static final float TOUCH_ZOOM = 1.7f;
	/**
	 * Fractions of an exact height: a 100 px button gets a 50 px character and 20 px letters.
	 */
	private static final float NUMBER_SIZE = .5f;
	private static final float SUB_SIZE = .2f;

	private TextView tvNumber;
	private TextView tvSubtext;
	private AnimatorSet animator;
	private String dialChar = "1";
	private String subChars = "ABC";

	public DialPadButton(Context context) {
		super(context);
		init(null);
	}

	public DialPadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public DialPadButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DialPadButton);
			// A missing dialChar keeps the default "1". A missing subChars becomes an empty
			// string, so the default "ABC" survives only when the button is built without
			// attributes.
			String chars = a.getString(R.styleable.DialPadButton_dialChar);
			if (chars != null)
				dialChar = chars;
			if (a.hasValue(R.styleable.DialPadButton_subChars))
				subChars = a.getString(R.styleable.DialPadButton_subChars);
			else
				subChars = "";
			a.recycle();
		}
		tvNumber = new TextView(getContext());
		tvNumber.setTextColor(getResources().getColor(R.color.weaveGray600));
		tvNumber.setText(dialChar);
		tvNumber.setGravity(Gravity.CENTER_HORIZONTAL);
		tvNumber.setTypeface(Typefaces.get(Typefaces.ProximaNova.semibold));
		addView(tvNumber);

		tvSubtext = new TextView(getContext());
		tvSubtext.setTextColor(getResources().getColor(R.color.weaveGray400));
		tvSubtext.setText(subChars);
		tvSubtext.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(tvSubtext);
		setGravity(Gravity.CENTER);

		animator = new AnimatorSet();
		animator.playTogether(
				ObjectAnimator.ofFloat(this, "scaleX", TOUCH_ZOOM, 1),
				ObjectAnimator.ofFloat(this, "scaleY", TOUCH_ZOOM, 1)
		);
		animator.setDuration(150L);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Cancelling first stops a still-running shrink from overwriting the enlarged
				// scale set next.
				animator.cancel();
				setScaleX(TOUCH_ZOOM);
				setScaleY(TOUCH_ZOOM);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				animator.start();
				break;
		}
		// Passing the event on keeps the normal click handling, so setKeyListener's click listener
		// still fires after the animation code.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode == MeasureSpec.EXACTLY){
			float height = MeasureSpec.getSize(heightMeasureSpec);
			tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * NUMBER_SIZE);
			tvSubtext.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * SUB_SIZE);

			LayoutParams tvNumberLayout = (LayoutParams) tvNumber.getLayoutParams();
			// A negative bottom margin equal to the font descent pulls the letter line up under
			// the character. For example, a descent of 12 px gives a margin of -12. This is only
			// applied when the height is exact.
			tvNumberLayout.bottomMargin = (int) -tvNumber.getPaint().getFontMetrics().descent;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setKeyListener(KeyListener listener){
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the first character is sent, for example '*' from a dialChar of "*".
				listener.onKeyPressed(dialChar.charAt(0));
			}
		});
	}

	public interface KeyListener{
		void onKeyPressed(char key);
	}
}
