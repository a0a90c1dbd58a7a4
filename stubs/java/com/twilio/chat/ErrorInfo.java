// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

public class ErrorInfo {
    private final String message;

    ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
