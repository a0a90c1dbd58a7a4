/*
 * Dialog that inflates its layout in the constructor, binds btnOk through ButterKnife and
 * dismisses itself when that button is tapped. The window background is made transparent.
 */
package com.nornevel.apps.settings.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;

public class VoicemailOverrideNoFileDialog extends Dialog {

    public boolean proceed = false;
    TextView btnOk;
    WeaveActivity weaveActivity;

    public VoicemailOverrideNoFileDialog(WeaveActivity context) {
        super(context);
        weaveActivity = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_voicemail_override_no_file, null);
        setContentView(view);
        // Must follow setContentView and come before the listener setup, because btnOk stays null
        // until the injection runs.
        ButterKnife.inject(this, view);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoicemailOverrideNoFileDialog.this.dismiss();
            }
        });
    }
}
