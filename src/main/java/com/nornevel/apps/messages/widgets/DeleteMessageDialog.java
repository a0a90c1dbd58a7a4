/*
 * Confirmation dialog for deleting one message. onCreate sets the warning layout and prompt. The
 * deny button only closes the dialog. The confirm button passes the uuid to the row's callback
 * when both are present, then closes.
 */
package com.nornevel.apps.messages.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.nornevel.R;

class DeleteMessageDialog extends AlertDialog {
    final String uuid;
    final ConversationMessageItem messageItem;

    DeleteMessageDialog(ConversationMessageItem messageItem, Context context, String uuid) {
        super(context);
        this.messageItem = messageItem;
        this.uuid = uuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_layout);
        TextView txt = findViewById(R.id.confirm_txt);
        txt.setText("Are you sure you want to delete this message?");

        findViewById(R.id.deny_btn).setOnClickListener(view ->
                dismiss()
        );

        findViewById(R.id.confirm_btn).setOnClickListener(view -> {
            // The callback is read when confirm is pressed, so one set after the dialog opened is
            // still used. With no callback or uuid, confirming only closes the dialog.
            if (messageItem.onMessageClickedCallback != null && uuid != null) {
                messageItem.onMessageClickedCallback.deleteMessage(uuid);
            }
            dismiss();
        });
    }
}
