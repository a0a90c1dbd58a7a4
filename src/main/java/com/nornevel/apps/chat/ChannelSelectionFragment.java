package com.nornevel.apps.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.twilio.chat.Channel;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.common.AnalyticEventsTeamChatSection;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.view.Button;
import com.nornevel.main.WeaveFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Splits the subscribed channels into a group list and a direct list, each with its own
 * ChannelAdapter.
 */
public class ChannelSelectionFragment extends WeaveFragment implements GlobalHeaderIndicator {

    ListView lvGroupMessages, lvDirectMessages;
    public View directBadge, groupBadge, flLoading;

    /**
     * This static reference is read by ChannelAdapter so a row with unread messages can light the
     * matching section badge.
     */
    public static ChannelSelectionFragment shared;
    Button btnCreateGroupChannel;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_channel_selection);

        groupBadge = findViewById(R.id.groupBadge);
        directBadge = findViewById(R.id.directBadge);

        lvGroupMessages = (ListView) findViewById(R.id.lvGroupMessages);
        lvDirectMessages = (ListView) findViewById(R.id.lvDirectMessages);
        flLoading = findViewById(R.id.flLoading);

        // This must be assigned before loadChannels runs, so adapter callbacks can reach the
        // badges.
        shared = this;

        findViewById(R.id.btnCreateGroupChannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatGroupEditDialog dialog = new ChatGroupEditDialog(getContext());
                dialog.show();
            }
        });

        lvGroupMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter most recently set by loadChannels.
                Channel channel = (Channel)lvGroupMessages.getAdapter().getItem(i);
                ChatFragment chatFragment = new ChatFragment();
                chatFragment.channel = channel;
                Weave.trackAnalytic(AnalyticEventsTeamChatSection.GroupChannelOpened.getEvent());
                addFragment(chatFragment);
            }
        });
        lvDirectMessages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Channel channel = (Channel)lvDirectMessages.getAdapter().getItem(i);
                ChatFragment chatFragment = new ChatFragment();
                chatFragment.channel = channel;
                Weave.trackAnalytic(AnalyticEventsTeamChatSection.DirectChannelOpened.getEvent());
                addFragment(chatFragment);
            }
        });
        Log.d("Chat", "Channel selection fragment setup called...");
        // If the chat client is still loading, the spinner stays visible until loadChannels is
        // called, because loadChannels is what hides it.
        if(TwilioManager.shared.loadingFinished) {
            Log.d("Chat", "Channel selection fragment setup called and loading is finished...");
            loadChannels();
        } else {
            flLoading.setVisibility(View.VISIBLE);
        }
        getWeaveActivity().setGlobalHeaderOn();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWeaveActivity().showActionbar();
    }

    /**
     * Rebuilds both adapters from scratch. Badges are reset first so only channels that currently
     * have unread messages turn them back on.
     */
    public void loadChannels() {
        Log.d("Chat", "Load channels called in channel selection fragment");
        flLoading.setVisibility(View.GONE);
        groupBadge.setVisibility(View.INVISIBLE);
        directBadge.setVisibility(View.INVISIBLE);
        List<Channel> subscribedChannelsList = TwilioManager.shared.client.getChannels().getSubscribedChannels();
        ArrayList<Channel> groupChannelList = new ArrayList<>(), directChannelList = new ArrayList<>();

        // Sorts the returned list in place by display name, ignoring case, so "alpha" comes before
        // "Beta". A null channel compares equal to anything.
        Collections.sort(subscribedChannelsList, new Comparator<Channel>() {
            @Override
            public int compare(Channel channel, Channel channel2) {
                if (channel != null && channel2 != null) {
                    return TwilioManager.shared.getConvertedChannelName(channel).compareToIgnoreCase(TwilioManager.shared.getConvertedChannelName(channel2));
                } else {
                    return 0;
                }
            }
        });

        // A channel whose usable name is blank (null, empty or whitespace) is left out of both
        // lists.
        for(Channel channel : subscribedChannelsList) {
            if(StringUtils.isBlank(TwilioHelper.getUsableChannelName(channel)))
                continue;
            if(TwilioHelper.isDirectChannel(channel)) {
                directChannelList.add(channel);
            } else {
                groupChannelList.add(channel);
            }
        }
        lvGroupMessages.setAdapter(new ChannelAdapter(getContext(), groupChannelList));
        lvDirectMessages.setAdapter(new ChannelAdapter(getContext(), directChannelList));
    }

    @Override
    public App getAppFeature() {
        return App.chat;
    }

    @Override
    public void refreshData() {
        loadChannels();
    }

    @Override
    public String getTitle() {
        return "Chat";
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
