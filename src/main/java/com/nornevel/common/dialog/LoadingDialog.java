/*
 * Shows a non-cancelable loading popup using the dialog_loading layout over a transparent window
 * background; each constructor passes its arguments to Dialog and then runs the same setup.
 */
package com.nornevel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.nornevel.R;

public class LoadingDialog extends Dialog{

    public LoadingDialog(Context context) {
        super(context);
        construct();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        construct();
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        construct();
    }

    /**
     * setCancelable(false) overrides the cancelable argument of the three-argument constructor, so
     * back presses and outside taps do not close it; callers must dismiss it.
     */
    void construct() {
        setContentView(R.layout.dialog_loading);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

}
