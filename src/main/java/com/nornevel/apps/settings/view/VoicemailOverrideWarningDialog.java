/*
 * Confirmation dialog built in its constructor. Both buttons dismiss it, but only btnOk first sets
 * proceed to true. Code that reads proceed after dismissal can therefore tell a confirmation from
 * a cancel or a back-out.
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

public class VoicemailOverrideWarningDialog extends Dialog {

    TextView btnCancel;
    TextView btnOk;
    /**
     * Stays false when the dialog is cancelled or closed through btnCancel.
     */
    public boolean proceed = false;
    WeaveActivity weaveActivity;

    public VoicemailOverrideWarningDialog(WeaveActivity context) {
        super(context);
        weaveActivity = context;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_voicemail_override_warning, null);
        setContentView(view);
        // Must run after setContentView, because both button fields are null until the injection
        // binds them.
        ButterKnife.inject(this, view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoicemailOverrideWarningDialog.this.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so that it is already true when the dismissal callbacks run.
                proceed = true;
                VoicemailOverrideWarningDialog.this.dismiss();
            }
        });
    }
}
