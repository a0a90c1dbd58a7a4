/*
 * Binds the messages of one conversation to rows, with separate view types for incoming and
 * outgoing messages so each kind is recycled only into its own kind. The list is replaced by
 * setMessages or extended by addMessage. Each row is bound with its previous and next messages
 * (null at either end) and the person id from setPersonId. setPositionToAnimate marks one position
 * to pulse when it is bound.
 */
package com.nornevel.apps.messages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.apps.messages.widgets.ConversationMessageItem;
import com.nornevel.common.data.SMS;

import java.util.ArrayList;
import java.util.List;

public class ConversationMessageAdapter extends BaseAdapter {

    /**
     * Must equal the number of distinct values getItemViewType returns (0 and 1), because
     * BaseAdapter keeps a separate recycling pool per type.
     */
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_INCOMING = 0;
    private static final int TYPE_OUTGOING = 1;

    private final Context mContext;
    private List<SMS> conversation;
    private String personId;
    private ConversationMessageItem.OnMessageClickedCallback callback;

    public ConversationMessageAdapter(Context context, ConversationMessageItem.OnMessageClickedCallback callback) {
        mContext = context;
        this.callback = callback;
        conversation = new ArrayList<>();
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setMessages(List<SMS> messages) {
        this.conversation = messages;
        notifyDataSetChanged();
    }

    /**
     * True only when the last message has sent false; a null or empty list gives false.
     */
    public boolean canMarkAsUnread() {
        return conversation != null && !conversation.isEmpty() && !conversation.get(conversation.size() - 1).sent;
    }

    /**
     * Appends to the same list object stored by setMessages, so the caller's list grows too.
     */
    public void addMessage(List<SMS> message) {
        conversation.addAll(message);
        notifyDataSetChanged();
    }

    /**
     * -1 means no row is marked; the value is never cleared here, so the marked row pulses again
     * each time it is rebound.
     */
    private int positionToAnimate = -1;
    public void setPositionToAnimate(int position) {
       positionToAnimate = position;
    }

    @Override
    public int getCount() {
        return conversation.size();
    }

    @Override
    public SMS getItem(int i) {
        // Out-of-range indexes return null instead of throwing; getView relies on this when it
        // asks for position - 1 at the first row and position + 1 at the last.
        if (conversation.size() > i && i >= 0) {
            return conversation.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() { return TYPE_COUNT; }

    @Override
    public int getItemViewType(int position) {
        SMS sms = getItem(position);
        // Safe from null because the list widget only asks for positions below getCount.
        return sms.isOutbound ? TYPE_OUTGOING : TYPE_INCOMING;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ConversationMessageItem item;
        if (view == null) {
            // The flag is true for incoming messages; a recycled view always comes from the same
            // type pool, so its flag already matches.
            item = new ConversationMessageItem(mContext, !getItem(position).isOutbound);
        } else {
            item = (ConversationMessageItem) view;
        }
        item.setMessage(getItem(position), getItem(position - 1), getItem(position + 1),
                personId);
        item.setOnMessageClickedCallback(callback);
        if (positionToAnimate > -1) {
            if (positionToAnimate == position) {
                // Scales the row to 110% over 200 ms after a 50 ms delay, then back to 100% over
                // another 200 ms.
                item.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).setStartDelay(50)
                        .withEndAction(() -> item.animate().scaleX(1f).scaleY(1f)
                                .setDuration(200));
            }
        }

        return item;
    }
}
