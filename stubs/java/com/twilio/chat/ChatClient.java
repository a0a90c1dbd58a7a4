// Stand-in for Twilio Programmable Chat (com.twilio.chat, not served here): an in-memory chat service, the members the app calls.
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * One user's session (the identity its token names) on the chat service, which lives in memory and
 * is shared by every client of the process; the newest live client is the one that sends and reads.
 * Results and events reach the app on the main looper.
 */
public class ChatClient {
    static final List<ChatClient> LIVE = new CopyOnWriteArrayList<>();
    /** FCM token registered for push, by identity. */
    static final Map<String, String> PUSH_TOKENS = new HashMap<>();

    final String identity;
    private final Channels channels = new Channels(this);
    private final List<ChatClientListener> listeners = new CopyOnWriteArrayList<>();

    private ChatClient(String identity) {
        this.identity = identity;
    }

    /** Connects, hands over the client, then reports it synchronized to the listeners added by then. */
    public static void create(Context context, String token, Properties properties, CallbackListener<ChatClient> listener) {
        String identity = identityOf(token);
        if (identity == null) {
            done(listener, "Invalid access token", null);
            return;
        }
        ChatClient client = new ChatClient(identity);
        LIVE.add(client);
        done(listener, null, client);
        post(() -> {
            for (ChatClientListener l : client.listeners) {
                l.onClientSynchronization(SynchronizationStatus.COMPLETED);
            }
        });
    }

    public void addListener(ChatClientListener listener) {
        listeners.add(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public void shutdown() {
        LIVE.remove(this);
        listeners.clear();
    }

    public Channels getChannels() {
        return channels;
    }

    public void registerFCMToken(FCMToken token, StatusListener listener) {
        boolean valid = token.token != null && !token.token.isEmpty();
        if (valid) {
            PUSH_TOKENS.put(identity, token.token);
        }
        done(listener, valid ? null : "Invalid push token");
    }

    public void unregisterFCMToken(FCMToken token, StatusListener listener) {
        PUSH_TOKENS.remove(identity);
        done(listener, null);
    }

    /** A new-message push goes to the listeners' onNewMessageNotification; returns whether it was one. */
    public boolean handleNotification(NotificationPayload payload) {
        if (!"twilio.channel.new_message".equals(payload.type) || payload.channelSid == null) {
            return false;
        }
        long index = payload.messageIndex != null && payload.messageIndex.matches("\\d+") ? Long.parseLong(payload.messageIndex) : -1;
        for (ChatClientListener l : listeners) {
            post(() -> l.onNewMessageNotification(payload.channelSid, payload.messageSid, index));
        }
        return true;
    }

    /** The identity of an access token: grants.identity (or identity) of a JWT's payload, else the token itself. */
    private static String identityOf(String token) {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        try {
            JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
            JSONObject grants = payload.optJSONObject("grants");
            return grants != null && grants.has("identity") ? grants.getString("identity") : payload.getString("identity");
        } catch (Exception notJwt) {
            return token;
        }
    }

    /** The user of the newest live client, or null. */
    static String identity() {
        return LIVE.isEmpty() ? null : LIVE.get(LIVE.size() - 1).identity;
    }

    /** Hands an event to the listeners of the live clients of that identity (null: of every client). */
    static void notifyClients(String identity, Consumer<ChatClientListener> event) {
        for (ChatClient client : LIVE) {
            if (identity == null || identity.equals(client.identity)) {
                for (ChatClientListener l : client.listeners) {
                    post(() -> event.accept(l));
                }
            }
        }
    }

    static void done(StatusListener listener, String error) {
        post(() -> {
            if (error == null) {
                listener.onSuccess();
            } else {
                listener.onError(new ErrorInfo(error));
            }
        });
    }

    static <T> void done(CallbackListener<T> listener, String error, T result) {
        post(() -> {
            if (error == null) {
                listener.onSuccess(result);
            } else {
                listener.onError(new ErrorInfo(error));
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class Properties {
        final String region;

        Properties(String region) {
            this.region = region;
        }

        public static class Builder {
            private String region = "us1";

            public Builder setRegion(String region) {
                this.region = region;
                return this;
            }

            public Properties createProperties() {
                return new Properties(region);
            }
        }
    }

    public static class FCMToken {
        final String token;

        public FCMToken(String token) {
            this.token = token;
        }
    }

    public enum SynchronizationStatus {
        COMPLETED
    }

    public enum ConnectionState {
    }
}
