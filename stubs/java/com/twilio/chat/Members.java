// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Members {
    private final Channel channel;
    private final List<Member> members = new CopyOnWriteArrayList<>();

    Members(Channel channel) {
        this.channel = channel;
    }

    public void addByIdentity(String identity, StatusListener listener) {
        String error = channel.destroyed ? "Channel not found" : has(identity) ? "Member already exists" : null;
        ChatClient.done(listener, error);
        if (error == null) {
            Member member = new Member(identity);
            members.add(member);
            channel.notifyListeners(l -> l.onMemberAdded(member));
            ChatClient.notifyClients(identity, l -> l.onChannelJoined(channel));
        }
    }

    public void removeByIdentity(String identity, StatusListener listener) {
        Member member = null;
        for (Member m : members) {
            member = m.getIdentity().equals(identity) ? m : member;
        }
        String error = channel.destroyed || member == null ? "Member not found" : null;
        ChatClient.done(listener, error);
        if (error == null) {
            final Member removed = member;
            members.remove(removed);
            channel.notifyListeners(l -> l.onMemberDeleted(removed));
        }
    }

    public List<Member> getMembersList() {
        return new ArrayList<>(members);
    }

    boolean has(String identity) {
        for (Member m : members) {
            if (m.getIdentity().equals(identity)) {
                return true;
            }
        }
        return false;
    }
}
