/*
 * A platform toggle button that runs the shared custom typeface helper in each constructor,
 * passing null attributes when built from code alone.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nornevel.utils.Typefaces;

public class ToggleButton extends android.widget.ToggleButton {

  public ToggleButton(Context context) {
    super(context);
    Typefaces.setCustomTypeface(this, null);
  }

  public ToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    Typefaces.setCustomTypeface(this, attrs);
  }

  public ToggleButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Typefaces.setCustomTypeface(this, attrs);
  }
}
