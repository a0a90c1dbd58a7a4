package com.nornevel.apps.messages;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

/**
 * Any getConsent failure shows a generic toast. hasConsent stays false, so the next tap asks
 * again.
 */
class MessagesConversationFragment$6 implements Consumer<Throwable> {
    final MessagesConversationFragment fragment;

    MessagesConversationFragment$6(MessagesConversationFragment messagesConversationFragment) {
        this.fragment = messagesConversationFragment;
    }

    public void accept(Throwable th) throws Exception {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.fragment.getContext(), "An error happened", 0).show();
    }
}
