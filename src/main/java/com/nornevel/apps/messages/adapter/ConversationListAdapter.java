/*
 * Feeds a list of SMS conversations to a list widget, showing each as a ConversationListItem that
 * is reused when the widget recycles rows. Callers swap the whole list with setMessages. They turn
 * bulk selection on with showBulkActions and off with hideBulkActions. getView reads these flags
 * on every bind, so rows get the checkbox callback and the selection list only while bulk mode is
 * on.
 */
package com.nornevel.apps.messages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.apps.messages.widgets.ConversationListItem;
import com.nornevel.common.data.SMS;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SMS> conversationList;
    private boolean isActionable;
    private boolean showBulkActions;
    private ConversationListItem.ConversationOnCheckedChangedCallback callback;
    /**
     * Starts empty and is reset to a new empty list by hideBulkActions; setSelectedSMS stores the
     * caller's list itself, and that same list is then passed to every bound row.
     */
    private List<SMS> selectedSMS = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
        conversationList = new ArrayList<>();
    }

    /**
     * The list is kept by reference, so getCount follows later changes the caller makes to it;
     * isActionable is applied to every row on its next bind.
     */
    public void setMessages(List<SMS> messages, boolean isActionable) {
        this.conversationList = messages;
        this.isActionable = isActionable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public SMS getItem(int i) {
        return conversationList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // IDs are plain positions, so they do not follow a conversation across setMessages calls.
        return i;
    }

    public void showBulkActions(ConversationListItem.ConversationOnCheckedChangedCallback callback) {
        this.showBulkActions = true;
        this.callback = callback;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen pick up the new selection only
     * when they are next bound.
     */
    public void setSelectedSMS(List<SMS> selectedSMS) {
        this.selectedSMS = selectedSMS;
    }

    public void hideBulkActions() {
        this.showBulkActions = false;
        selectedSMS = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ConversationListItem item;
        // A recycled row is assumed to be a ConversationListItem, since this adapter creates no
        // other row type.
        if (view == null) {
            item = new ConversationListItem(mContext);
        } else {
            item = (ConversationListItem) view;
        }
        item.setSMS(getItem(position), isActionable);
        // The callback and selection reach a row only in bulk mode.
        if (showBulkActions) {
            item.setBulkActionsDetails(getItem(position), callback, selectedSMS);
        }
        return item;
    }
}
