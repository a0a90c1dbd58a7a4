// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Channel {
    private final String friendlyName;
    private String uniqueName;
    private final Members members = new Members(this);
    private final Messages messages = new Messages(this);
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    boolean destroyed;

    Channel(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** A unique name is held by one channel of the service at most. */
    public void setUniqueName(String name, StatusListener listener) {
        boolean taken = false;
        for (Channel other : Channels.ALL) {
            taken |= other != this && name != null && name.equals(other.uniqueName);
        }
        String error = destroyed ? "Channel not found" : taken ? "Channel with provided unique name already exists" : null;
        if (error == null) {
            uniqueName = name;
        }
        ChatClient.done(listener, error);
        if (error == null) {
            ChatClient.notifyClients(null, l -> l.onChannelUpdated(this, UpdateReason.UNIQUE_NAME));
        }
    }

    public Members getMembers() {
        return members;
    }

    public Messages getMessages() {
        return messages;
    }

    /** Removes the channel with its members and messages. */
    public void destroy(StatusListener listener) {
        String error = destroyed ? "Channel not found" : null;
        destroyed = true;
        Channels.ALL.remove(this);
        ChatClient.done(listener, error);
        if (error == null) {
            ChatClient.notifyClients(null, l -> l.onChannelDeleted(this));
        }
    }

    /** Messages after the user's last consumed index; null while the user has consumed none. */
    public void getUnconsumedMessagesCount(CallbackListener<Long> listener) {
        ChatClient.done(listener, null, messages.unconsumed());
    }

    public void addListener(ChannelListener listener) {
        listeners.add(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    void notifyListeners(Consumer<ChannelListener> event) {
        for (ChannelListener l : listeners) {
            ChatClient.post(() -> event.accept(l));
        }
    }

    public enum ChannelType {
        PUBLIC
    }

    public enum UpdateReason {
        UNIQUE_NAME
    }
}
