/*
 * Full-screen overlay showing a centered white "Sending..." label in 20sp text over translucent
 * black, which the user cannot back out of.
 */
package com.nornevel.apps.messages;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.nornevel.common.view.TextView;

class SendingDialog extends Dialog {

    public SendingDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar);

        // Alpha 0xcc is 204 of 255, about 80% opaque, so the screen behind shows through dimly.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xcc000000));

        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setText("Sending...");

        setContentView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The back key cannot dismiss it, so the caller must call dismiss().
        setCancelable(false);
    }

}
