/*
 * Declares a scroller field, a fast-scroll flag starting false and a gesture detector starting
 * null. Its three constructors accept the usual view arguments and do nothing with them.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;

public class StickyHeaderIndexListView {

	private IndexScroller mScroller;
	private boolean mIsFastScrollEnabled = false;
	private GestureDetector mGestureDetector = null;

	public StickyHeaderIndexListView(Context context) {
	}

	public StickyHeaderIndexListView(Context context, AttributeSet attrs) {
	}

	public StickyHeaderIndexListView(Context context, AttributeSet attrs, int defStyle) {
	}
}
