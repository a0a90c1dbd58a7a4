/*
 * Shows a contact popup in the ContactDialog style, built from the view_patient layout, with call,
 * message and email buttons and a full-info link. The constructor tints the three contact icons
 * with one color and gives each a click handler that shows a toast and closes the dialog. The
 * full-info link is hidden unless showFullInfo is true; when shown, it closes the dialog and then
 * reports the tap through ContactDialogListener.
 */
package com.nornevel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nornevel.R;

public class ContactDialog extends Dialog {

    /**
     * May be null; the full-info click checks it before calling.
     */
    private final ContactDialogListener mListener;

    public ContactDialog(Context context, boolean showFullInfo, ContactDialogListener listener) {
        super(context, R.style.ContactDialog);

        mListener = listener;

        setContentView(R.layout.view_patient);

        ImageView btnContactCall = (ImageView) findViewById(R.id.btn_contact_call);
        ImageView btnContactMsg = (ImageView) findViewById(R.id.btn_contact_message);
        ImageView btnContactEmail = (ImageView) findViewById(R.id.btn_contact_email);

        // MULTIPLY scales each icon pixel by this opaque ARGB color, so white areas take the color
        // and black areas stay black.
        int weaveTextColor = 0xff00acec;
        btnContactCall.setColorFilter(weaveTextColor, PorterDuff.Mode.MULTIPLY);
        btnContactMsg.setColorFilter(weaveTextColor, PorterDuff.Mode.MULTIPLY);
        btnContactEmail.setColorFilter(weaveTextColor, PorterDuff.Mode.MULTIPLY);

        //ToDo: Hook up buttons
        btnContactCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Calling isn't wired up yet." ,Toast.LENGTH_LONG).show();
                dismiss();
            }
        });
        btnContactMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Messaging isn't wired up yet." ,Toast.LENGTH_LONG).show();
                dismiss();
            }
        });
        btnContactEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "E-Mail isn't wired up yet." ,Toast.LENGTH_LONG).show();
                dismiss();
            }
        });

        View btnFullInfo = findViewById(R.id.tvContactViewFullInfo);
        // GONE also frees the link's layout space, and no click listener is attached in that case.
        if (!showFullInfo) {
            btnFullInfo.setVisibility(View.GONE);
        } else {
            btnFullInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed first, so the listener runs with this dialog already
                    // closing; with a null listener the tap only closes it.
                    dismiss();
                    if (mListener != null) {
                        mListener.onFullInfoRequest();
                    }
                }
            });
        }
    }

    /**
     * Only called from the full-info link, which exists only when the dialog was built with
     * showFullInfo true.
     */
    public interface ContactDialogListener {
        void onFullInfoRequest();
    }

}
