package com.nornevel.apps.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

import java.util.ArrayList;

/**
 * Adapter over one list of channels. Each row shows the channel's display name and an unread badge
 * that is filled in asynchronously.
 */
public class ChannelAdapter extends BaseAdapter {
    Context context;
    ArrayList<Channel> channels;

    public ChannelAdapter(Context context, ArrayList<Channel> channels) {
        this.channels = channels;
        this.context = context;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.chat_channel_label, viewGroup, false);
        }
        final Channel channel = channels.get(i);
        ((TextView)convertView.findViewById(R.id.tvChannelLabel)).setText(TwilioManager.shared.getConvertedChannelName(channel));
        // Index 0 is set only when the channel has no last consumed index yet. An existing index
        // is never overwritten here.
        if (channel.getMessages() != null && channel.getMessages().getLastConsumedMessageIndex() == null)
            channel.getMessages().setLastConsumedMessageIndexWithResult(0L, new CallbackListener<Long>() {
                @Override
                public void onSuccess(Long aLong) {

                }
            });
        // The row view is captured because the count callback runs after getView has returned.
        final View finalConvertView = convertView;
        channel.getUnconsumedMessagesCount(new CallbackListener<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // A null or non-positive count hides the badge. Any count above zero shows it.
                if (aLong == null || aLong <= 0) {
                    finalConvertView.findViewById(R.id.tvChannelBadge).setVisibility(View.INVISIBLE);
                    return;
                }

                finalConvertView.findViewById(R.id.tvChannelBadge).setVisibility(View.VISIBLE);
                // Section badges are only ever switched on here.
                // ChannelSelectionFragment.loadChannels resets them to invisible.
                if(ChannelSelectionFragment.shared != null) {
                    if(TwilioHelper.isDirectChannel(channel)) {
                        ChannelSelectionFragment.shared.directBadge.setVisibility(View.VISIBLE);
                    } else {
                        ChannelSelectionFragment.shared.groupBadge.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * The list is held by reference, then the rows are redrawn.
     */
    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }
}
