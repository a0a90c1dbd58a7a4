// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

import java.time.Instant;

public class Message {
    private final String author, dateCreated, body;
    private final long index;

    Message(String author, String body, long index) {
        this.author = author;
        this.body = body;
        this.index = index;
        this.dateCreated = Instant.now().toString();
    }

    public static Options options() {
        return new Options();
    }

    public String getAuthor() {
        return author;
    }

    /** ISO 8601, e.g. 2024-05-01T14:03:00.125Z. */
    public String getDateCreated() {
        return dateCreated;
    }

    public String getMessageBody() {
        return body;
    }

    public long getMessageIndex() {
        return index;
    }

    public static class Options {
        String body = "";

        public Options withBody(String body) {
            this.body = body;
            return this;
        }
    }

    public enum UpdateReason {
    }
}
