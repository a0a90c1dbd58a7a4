// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A channel's messages, indexed from 0, with each user's last consumed index. */
public class Messages {
    private final Channel channel;
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Map<String, Long> consumed = new HashMap<>();

    Messages(Channel channel) {
        this.channel = channel;
    }

    /** Sent as the client's user. */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        String author = ChatClient.identity();
        String error = channel.destroyed ? "Channel not found" : author == null ? "Client not connected" : null;
        Message message = error == null ? new Message(author, options.body, messages.size()) : null;
        if (message != null) {
            messages.add(message);
        }
        ChatClient.done(listener, error, message);
        if (message != null) {
            channel.notifyListeners(l -> l.onMessageAdded(message));
        }
    }

    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        List<Message> all = new ArrayList<>(messages);
        ChatClient.done(listener, null, new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size())));
    }

    public Long getLastConsumedMessageIndex() {
        return consumed.get(ChatClient.identity());
    }

    /** Marks the messages up to index as read by the client's user; the result is the count still unread. */
    public void setLastConsumedMessageIndexWithResult(long index, CallbackListener<Long> listener) {
        String user = ChatClient.identity();
        if (user != null) {
            consumed.put(user, index);
        }
        ChatClient.done(listener, user == null ? "Client not connected" : null, unconsumed());
    }

    Long unconsumed() {
        Long last = getLastConsumedMessageIndex();
        if (last == null) {
            return null;
        }
        long count = 0;
        for (Message m : messages) {
            count += m.getMessageIndex() > last ? 1 : 0;
        }
        return count;
    }
}
