/*
 * Makes a rounded image view square by passing the height measure spec for both dimensions, so the
 * width follows the height constraint.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class SquareRoundedImageView extends RoundedImageView {

	public SquareRoundedImageView(Context context) {
		super(context);
	}


	public SquareRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public SquareRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, heightMeasureSpec);
	}
}
