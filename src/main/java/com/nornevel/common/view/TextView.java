/*
 * A text view that runs the shared custom typeface helper in every constructor and, on Android M
 * or later, switches line breaking to the simple strategy.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornevel.utils.Typefaces;

public class TextView extends AppCompatTextView {

  public TextView(Context context) {
    super(context);
    Typefaces.setCustomTypeface(this, null);
    // setBreakStrategy only exists from API level M, so this check keeps older devices from
    // calling it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
    }
  }

  public TextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Typefaces.setCustomTypeface(this, attrs);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
    }
  }

  public TextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Typefaces.setCustomTypeface(this, attrs);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
    }
  }

  /**
   * Swaps in the bold face, replacing whatever typeface the constructor applied.
   */
  public void makeBold() {
    setTypeface(Typefaces.get(Typefaces.ProximaNova.bold));
  }
}
