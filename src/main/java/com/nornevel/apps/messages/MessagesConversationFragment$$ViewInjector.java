/*
 * Binds the conversation fragment's view fields to the views found by id in the given source, and
 * clears them again. inject handles fourteen fields in a fixed order. Each field is looked up with
 * findRequiredView and, where its type is narrower than View, passed through castView. reset nulls
 * the same fourteen fields, so the fragment keeps no view references once it is reset.
 */
package com.nornevel.apps.messages;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nornevel.R;

/**
 * Typed to the fragment so it can write the fragment's package-visible view fields directly.
 */
public class MessagesConversationFragment$$ViewInjector<T extends MessagesConversationFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is stored in its field right after
        // it is found.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from the layout;
        // the quoted field name is the description it uses in that failure.
        view = finder.findRequiredView(source, R.id.lvConversation, "field 'lvConversation'");
        target.lvConversation = finder.castView(view, R.id.lvConversation, "field 'lvConversation'");
        view = finder.findRequiredView(source, R.id.assinged_layout, "field 'assingedLayout'");
        target.assingedLayout = finder.castView(view, R.id.assinged_layout, "field 'assingedLayout'");
        view = finder.findRequiredView(source, R.id.mark_complete, "field 'markCompleteTv'");
        target.markCompleteTv = finder.castView(view, R.id.mark_complete, "field 'markCompleteTv'");
        view = finder.findRequiredView(source, R.id.llSendButton, "field 'llSendButton'");
        target.llSendButton = finder.castView(view, R.id.llSendButton, "field 'llSendButton'");
        view = finder.findRequiredView(source, R.id.llSendMessageBar, "field 'llSendMessageBar'");
        target.llSendMessageBar = finder.castView(view, R.id.llSendMessageBar, "field 'llSendMessageBar'");
        view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
        target.etMessage = finder.castView(view, R.id.etMessage, "field 'etMessage'");
        view = finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoading'");
        // The field is declared as plain View, so the found view is stored without a cast.
        target.pbLoading = view;
        view = finder.findRequiredView(source, R.id.llNoMessages, "field 'llNoMessages'");
        target.llNoMessages = view;
        view = finder.findRequiredView(source, R.id.tvOutboundTextLabel, "field 'tvOutboundTextLabel'");
        target.tvOutboundTextLabel = finder.castView(view, R.id.tvOutboundTextLabel, "field 'tvOutboundTextLabel'");
        view = finder.findRequiredView(source, R.id.add_pic_tv, "field 'addPicTv'");
        target.addPicTv = finder.castView(view, R.id.add_pic_tv, "field 'addPicTv'");
        view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
        target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.fragment_separator, "field 'fragmentSeparator'");
        target.fragmentSeparator = view;
        view = finder.findRequiredView(source, R.id.sendTv, "field 'sendTv'");
        target.sendTv = finder.castView(view, R.id.sendTv, "field 'sendTv'");
        view = finder.findRequiredView(source, R.id.is_typing_tv, "field 'isTypingTv'");
        target.isTypingTv = finder.castView(view, R.id.is_typing_tv, "field 'isTypingTv'");
    }

    /**
     * Must cover every field that inject sets; a field left out here would keep its view after
     * reset.
     */
    @Override
    public void reset(T target) {
        target.lvConversation = null;
        target.assingedLayout = null;
        target.markCompleteTv = null;
        target.llSendButton = null;
        target.llSendMessageBar = null;
        target.etMessage = null;
        target.pbLoading = null;
        target.llNoMessages = null;
        target.tvOutboundTextLabel = null;
        target.addPicTv = null;
        target.fragmentContainer = null;
        target.fragmentSeparator = null;
        target.sendTv = null;
        target.isTypingTv = null;
    }
}
