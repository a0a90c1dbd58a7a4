// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library: created, initialised and started in that order, then destroyed. There is no
 * network: registrations succeed at once, outgoing calls are answered by the far end, and incoming
 * calls come from {@link Account#offerIncomingCall}. Callbacks reach the app on the main looper.
 */
public class Endpoint {
    private static final int CREATED = 1, INITIALIZED = 2, STARTED = 3;
    private static Endpoint instance;

    private int state;
    private EpConfig config;
    private int nextTransportId, nextCallId;
    private final AudDevManager audDevManager = new AudDevManager();
    private final Map<String, Short> codecPriorities = new HashMap<>();
    final Map<Integer, TransportConfig> transports = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<Integer, String> offeredCalls = new HashMap<>();

    public Endpoint() {
        instance = this;
    }

    public static Endpoint instance() throws Exception {
        if (instance == null) {
            throw new Exception("Endpoint: library not created");
        }
        return instance;
    }

    public void libCreate() throws Exception {
        if (state != 0) {
            throw new Exception("libCreate: already created");
        }
        state = CREATED;
    }

    public void libInit(EpConfig cfg) throws Exception {
        if (state != CREATED) {
            throw new Exception("libInit: library not created or already initialised");
        }
        config = cfg;
        state = INITIALIZED;
        log("libInit: " + cfg.getUaConfig().userAgent);
    }

    public int transportCreate(int type, TransportConfig cfg) throws Exception {
        if (state < INITIALIZED) {
            throw new Exception("transportCreate: library not initialised");
        }
        transports.put(nextTransportId, cfg);
        log("transport " + nextTransportId + " type " + type + " port " + cfg.port);
        return nextTransportId++;
    }

    public void libStart() throws Exception {
        if (state != INITIALIZED || transports.isEmpty()) {
            throw new Exception("libStart: library not initialised or no transport");
        }
        state = STARTED;
        log("libStart");
    }

    public void libRegisterThread(String name) throws Exception {
        if (state < CREATED) {
            throw new Exception("libRegisterThread: library not created");
        }
        log("registered thread " + name);
    }

    /** Drops every account and call; the library can then be created again. */
    public void libDestroy() throws Exception {
        log("libDestroy");
        accounts.clear();
        offeredCalls.clear();
        transports.clear();
        state = 0;
    }

    public void delete() {
        if (instance == this) {
            instance = null;
        }
    }

    public Version libVersion() {
        return new Version();
    }

    public AudDevManager audDevManager() {
        return audDevManager;
    }

    /** A priority of 0 disables the codec; "*" matches every codec. */
    public void codecSetPriority(String codecId, short priority) throws Exception {
        if (state < INITIALIZED) {
            throw new Exception("codecSetPriority: library not initialised");
        }
        if ("*".equals(codecId)) {
            codecPriorities.replaceAll((id, p) -> priority);
        }
        codecPriorities.put(codecId, priority);
    }

    /** The started library, for accounts and calls. */
    static Endpoint started(String what) throws Exception {
        if (instance == null || instance.state != STARTED) {
            throw new Exception(what + ": library not started");
        }
        return instance;
    }

    static Endpoint current() {
        return instance;
    }

    boolean isStarted() {
        return state == STARTED && instance == this;
    }

    int newCallId() {
        return nextCallId++;
    }

    void log(String msg) {
        if (config != null && config.getLogConfig().writer != null) {
            config.getLogConfig().writer.write(new LogEntry(4, msg));
        }
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
