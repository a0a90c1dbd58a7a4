/*
 * Binds a list of chat messages to list rows and fills each row with the author's name, a short
 * timestamp, the body and the author's icon. Rows are inflated only when no recycled view is
 * passed in. The list is held by reference, and setMessages swaps it and triggers a redraw.
 */
package com.nornevel.apps.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.twilio.chat.Message;
import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.restful.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {
    Context context;
    List<Message> messages = new ArrayList<>();

    public ChatAdapter(Context context, List<Message> messagesList) {
        this.context = context;
        // The caller's list is kept itself rather than copied into the field's initial empty list,
        // so later changes to it show up on the next redraw.
        messages = messagesList;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row already has the layout, so inflation is skipped and only its fields are
        // overwritten below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.chat_message_item, viewGroup, false);
        }
        Message message = messages.get(i);
        ((TextView)convertView.findViewById(R.id.tvUsername)).setText(TwilioManager.shared.getUsernameFromID(message.getAuthor()).fullName());
        ((TextView)convertView.findViewById(R.id.tvTimeStamp)).setText(FormatUtils.friendlyFormatDateTimeShort(message.getDateCreated()));
        ((TextView)convertView.findViewById(R.id.tvMessage)).setText(message.getMessageBody());

        // The author identity is the key used to load the icon into this row's image view.
        ImageUtils.load(message.getAuthor(), (ImageView)convertView.findViewById(R.id.ivUserIcon));
        return convertView;
    }


    /**
     * Replaces the backing list and notifies the list view, so getCount and getView read the new
     * messages from then on.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }
}
