package com.nornevel.apps.messages;

import androidx.appcompat.app.AlertDialog;

import com.nornevel.common.dialog.ErrorAlertDialog;
import com.nornevel.utils.ErrorDialogEnum;
import com.nornevel.utils.restful.APIResponse;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles the getConsent response. When hasConsent is true, the flag is cached and the picker
 * opens. Otherwise a dialog offers to send a consent request.
 */
class MessagesConversationFragment$5 implements Consumer<APIResponse<HashMap<String, Boolean>>> {
    final MessagesConversationFragment fragment;

    MessagesConversationFragment$5(MessagesConversationFragment messagesConversationFragment) {
        this.fragment = messagesConversationFragment;
    }

    public void accept(APIResponse<HashMap<String, Boolean>> booleanAPIResponse) throws Exception {
        // A missing data map or a missing "hasConsent" key counts as no consent.
        if (booleanAPIResponse.data != null && booleanAPIResponse.data.get("hasConsent") != null && booleanAPIResponse.data.get("hasConsent").booleanValue()) {
            this.fragment.hasConsent = true;
            this.fragment.openPhotoPicker();
            return;
        }
        ErrorDialogEnum errorDialogEnum = ErrorDialogEnum.SEND_CONSENT;
        MessagesConversationFragment messagesConversationFragment = this.fragment;
        Function1<AlertDialog, Unit> onPositive = dialog -> messagesConversationFragment.onPositiveClick(dialog);
        MessagesConversationFragment messagesConversationFragment2 = this.fragment;
        Function1<AlertDialog, Unit> onNegative = dialog -> messagesConversationFragment2.onNegativeClick(dialog);
        new ErrorAlertDialog(errorDialogEnum, onPositive, onNegative, this.fragment.getContext()).show();
    }
}
