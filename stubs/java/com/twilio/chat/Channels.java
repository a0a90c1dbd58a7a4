// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The service's channels, as one client sees them. */
public class Channels {
    static final List<Channel> ALL = new CopyOnWriteArrayList<>();
    private final ChatClient client;

    Channels(ChatClient client) {
        this.client = client;
    }

    /** The creator is not a member until added. */
    public void createChannel(String friendlyName, Channel.ChannelType type, CallbackListener<Channel> listener) {
        Channel channel = new Channel(friendlyName);
        ALL.add(channel);
        ChatClient.done(listener, null, channel);
        ChatClient.notifyClients(null, l -> l.onChannelAdded(channel));
    }

    /** The channels the client's user is a member of, in a new list the caller may sort. */
    public List<Channel> getSubscribedChannels() {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : ALL) {
            if (channel.getMembers().has(client.identity)) {
                list.add(channel);
            }
        }
        return list;
    }
}
