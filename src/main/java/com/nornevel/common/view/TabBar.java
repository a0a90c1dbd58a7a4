/*
 * Lays out TabButton children in a row and keeps exactly one highlighted. After construction, a
 * posted call collects the direct TabButton children and routes their clicks to selectTab, which
 * updates highlights, the listener and index. With setBlurView, onDraw paints a downscaled,
 * blurred copy of the bottom of another view as the bar background using RenderScript. It uses
 * bitmaps sized in onSizeChanged and invalidates each frame to follow that view's changes.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RSRuntimeException;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.nornevel.common.UiUtilities;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout {

	private List<TabButton> buttons;
	private OnTabSelectedListener listener;
	private View blurView;
	Canvas blurCanvas;
	Bitmap blurBitmap;
	Rect dstRect;
	Rect srcRect;
	RenderScript rs;
	ScriptIntrinsicBlur script;
	/**
	 * Each side of the blur bitmap is this many times smaller than the bar, which cuts blur work
	 * and enlarges the blur when drawn back at full size.
	 */
	private int blurScale = 4;
	private int index;

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Posted so the children inflated from XML exist before they are collected; only direct
		// children are examined.
		post(new Runnable() {
			@Override
			public void run() {
				setClickListeners();
			}
		});
	}

	public void setBlurView(View view) {
		try {
			rs = RenderScript.create(getContext());
			script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
			// Capped at 25, the largest radius ScriptIntrinsicBlur accepts. If RenderScript fails,
			// blurView stays null and onDraw draws no blur.
			script.setRadius(Math.min(25, UiUtilities.convertDpToPixel(3)));
			this.blurView = view;
			setWillNotDraw(false);
			invalidate();
		} catch (RSRuntimeException e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onDraw(Canvas canvas) {
		// onDraw runs only after layout, so the bitmaps from onSizeChanged exist by the time
		// blurView is used here.
		if (blurView != null) {
			// Draws a downscaled, blurred copy of the bottom of blurView as the bar background.
			blurCanvas.drawColor(Color.WHITE);
			blurCanvas.save();
			blurCanvas.scale(1.f / blurScale, 1.f / blurScale);
			// After the scale, this shifts the drawing so the bottom strip of blurView, as tall as
			// the bar, lands in the bitmap.
			blurCanvas.translate(0, -blurView.getHeight() + getHeight());
			blurView.draw(blurCanvas);
			blurCanvas.restore();
			Allocation allocIn = Allocation.createFromBitmap(rs, blurBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			Allocation allocOut = Allocation.createTyped(rs, allocIn.getType());

			script.setInput(allocIn);
			script.forEach(allocOut);

			allocOut.copyTo(blurBitmap);
			allocIn.destroy();
			allocOut.destroy();

			// srcRect covers the small bitmap and dstRect the full bar, so the blurred image is
			// stretched back up, then washed with a translucent light grey.
			canvas.drawBitmap(blurBitmap, srcRect, dstRect, null);
			canvas.drawColor(0x66eeeeee);
			// Requests another frame at once, so the blur is redrawn continuously while blurView
			// is set.
			invalidate();
		}
	}

	private void setClickListeners() {
		buttons = new ArrayList<>();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof TabButton) {
				buttons.add((TabButton) getChildAt(i));
			}
		}

		for (int i = 0; i < buttons.size(); i++) {
			final int index = i;
			buttons.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
		}
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Posted so it runs after the constructor's posted setClickListeners; before the buttons
	 * exist, or with tab at or past their count, it does nothing.
	 */
	public void setSelectedTab(final int tab) {
		post(new Runnable() {
			@Override
			public void run() {
				if (buttons != null && tab < buttons.size()) {
					selectTab(tab);
				}
			}
		});
	}

	/**
	 * 0 until a tab is selected.
	 */
	public int getSelectedIndex(){
		return index;
	}

	private void selectTab(int tab) {
		// Reselecting the highlighted tab is ignored, so the listener is not notified twice for
		// the same tab.
		if (buttons.get(tab).isHighlighted()) return;
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setHighlighted(i == tab);
		}
		if (listener != null) {
			listener.onTabSelected(tab);
		}
		// Updated after the listener runs, so getSelectedIndex called inside onTabSelected still
		// returns the previous tab.
		this.index = tab;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		int cw = (w / blurScale);
		int ch = (h / blurScale);
		// Sizes are rounded down to multiples of 4. For example, 1080x170 gives 270x42, then
		// 268x40. A bar under 16 px in either dimension yields 0, which Bitmap.createBitmap
		// rejects.
		blurBitmap = Bitmap.createBitmap(cw - cw % 4, ch - ch % 4, Bitmap.Config.ARGB_8888);
		blurCanvas = new Canvas(blurBitmap);
		srcRect = new Rect(0, 0, cw - cw % 4, ch - ch % 4);

		dstRect = new Rect(0, 0, w, h);
	}

	public interface OnTabSelectedListener {
		void onTabSelected(int tab);
	}

}
