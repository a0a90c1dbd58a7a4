// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

import java.util.Map;

/**
 * The data of a chat push: "twi_message_type" (e.g. "twilio.channel.new_message"), "channel_id",
 * "message_id", "message_index" and "twi_body".
 */
public class NotificationPayload {
    final String type, channelSid, messageSid, messageIndex, body;

    public NotificationPayload(Map<String, String> data) {
        type = data.get("twi_message_type");
        channelSid = data.get("channel_id");
        messageSid = data.get("message_id");
        messageIndex = data.get("message_index");
        body = data.get("twi_body");
    }

    public String getChannelSid() {
        return channelSid;
    }

    public String getBody() {
        return body;
    }
}
