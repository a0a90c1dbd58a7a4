// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

public class Member {
    private final String identity;

    Member(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public enum UpdateReason {
    }
}
