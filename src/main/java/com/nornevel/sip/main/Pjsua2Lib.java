/*
 * Drives the native SIP library through a fixed lifecycle: load the native code, create the
 * endpoint, initialise it with a configuration, create a transport, then start it. Each stage is
 * guarded by a static flag, so a repeat call returns early. Each later stage triggers any missing
 * earlier one, so startLibrary alone can bring the stack up from nothing. Results reach callers as
 * ints, and startLibrary and shutdown also post sticky SipLibraryStatusEvent values. shutdown
 * clears the created, init and started flags but never isLoaded, and posts LOADED.
 */
package com.nornevel.sip.main;

import android.util.Log;

import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.SipLibraryStatusEvent;
import com.nornevel.sip.tools.MyLogWriter;

import org.pjsip.pjsua2.ContainerNode;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.JsonDocument;
import org.pjsip.pjsua2.LogConfig;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.UaConfig;

public class Pjsua2Lib {
    /**
     * Only startLibrary returns these constants; createEndpoint and initLibrary return 0 when
     * already done, 1 on success and -1 on failure, and startLibrary treats that -1 as
     * STATUS_LIBRARY_FAILED.
     */
    public static int STATUS_LIBRARY_FAILED = -1;
    public static int STATUS_LIBRARY_RUNNING = 0;
    public static int STATUS_LIBRARY_STARTED = 1;

    private static MyLogWriter logWriter;
    /**
     * Process-wide lifecycle flags; shutdown resets all of them except isLoaded.
     */
    private static boolean isLoaded, isCreated, isInit, isStarted;
    private static EpConfig epConfig;

    public static void loadLibrary() {
        if (Pjsua2Lib.isLoaded) {
            return;
        }
        System.loadLibrary("pjsua2");
        // Set only after System.loadLibrary returns, so a load error leaves the flag false and a
        // later call tries again.
        Pjsua2Lib.isLoaded = true;
    }

    public static boolean isLibraryLoaded() {
        return Pjsua2Lib.isLoaded;
    }

    public static int createEndpoint() {
        if (Pjsua2Lib.isCreated) {
            return 0;
        }
        if (!Pjsua2Lib.isLoaded) {
            Pjsua2Lib.loadLibrary();
        }
        try {
            MyEndpoint.getEndpointInstance().libCreate();
        } catch (Exception e) {
            e.printStackTrace();
            // isCreated stays false here, so the next call retries libCreate.
            return -1;
        }
        Pjsua2Lib.isCreated = true;
        return 1;
    }

    public static void shutdown() {
        // An exception from any kill call skips the remaining kills, the flag resets and the
        // LOADED event.
        try {
            MyEndpoint.kill();
            TransportManager.kill();
            AccountManager.kill();
            CallManager.kill();
            Pjsua2Lib.isCreated = false;
            Pjsua2Lib.isStarted = false;
            Pjsua2Lib.isInit = false;
            System.gc();
            BusProvider.postSticky(new SipLibraryStatusEvent(SipLibraryStatusEvent.SipLibraryStatus.LOADED));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLibraryCreated() {
        return Pjsua2Lib.isCreated;
    }

    public static int initLibrary(EpConfig epConfig, boolean useWeavePattern) {
        if (Pjsua2Lib.isInit) {
            return 0;
        }
        if (!Pjsua2Lib.isCreated) {
            int status = Pjsua2Lib.createEndpoint();
            if (status == -1) {
                return Pjsua2Lib.STATUS_LIBRARY_FAILED;
            }
        }
        try {
            // Stored before libInit runs, so getEndpointConfig returns this config even when
            // initialisation then fails.
            Pjsua2Lib.epConfig = epConfig;
            if (Pjsua2Lib.epConfig == null) {
                Pjsua2Lib.epConfig = MyEndpoint.getDefaultEpConfig();
            }
            LogConfig log_cfg = Pjsua2Lib.epConfig.getLogConfig();
            logWriter = new MyLogWriter();
            log_cfg.setWriter(logWriter);
            // strip the newline and carriage-return log decorations
            log_cfg.setDecor(log_cfg.getDecor() & ~0x180L);

            UaConfig ua_cfg = Pjsua2Lib.epConfig.getUaConfig();
            ua_cfg.setUserAgent("Pjsua2 Android " + MyEndpoint.getEndpointInstance().libVersion().getFull());
            StringVector servers = new StringVector();
            servers.add("stun.l.google.com:19302");
            servers.add("stun1.l.google.com:19302");
            servers.add("stun2.l.google.com:19302");
            servers.add("stun3.l.google.com");
            servers.add("stunserver.org");
            servers.add("stun.pjsip.org");
            ua_cfg.setStunServer(servers);
            // Asks the library for no worker threads and main-thread-only work; startLibrary
            // always passes false here.
            if (useWeavePattern) {
                ua_cfg.setThreadCnt(0);
                ua_cfg.setMainThreadOnly(true);
            }
            StringVector resolvers = new StringVector();
            resolvers.add("8.8.8.8");
            ua_cfg.setNameserver(resolvers);

            Log.i("DEBUG", "calling libInit");
            MyEndpoint.getEndpointInstance().libInit(Pjsua2Lib.epConfig);
        } catch (Exception epe) {
            epe.printStackTrace();
            return -1;
        }
        Pjsua2Lib.isInit = true;
        return 1;
    }


    public static boolean isInitialized() {
        return Pjsua2Lib.isInit;
    }

    public static int startLibrary() {
        // A started library returns STATUS_LIBRARY_RUNNING at once and posts nothing.
        if (Pjsua2Lib.isStarted) {
            return Pjsua2Lib.STATUS_LIBRARY_RUNNING;
        }
        // Initialisation and transport creation run only while no transport exists;
        // loadDefaultTransport then requests transport type 2 on port 6060, unless an earlier
        // transport config can be reused.
        if (!TransportManager.getInstance().isTransportCreated()) {
            if (!Pjsua2Lib.isInit) {
                int status = Pjsua2Lib.initLibrary(null, false);
                if (status == -1) {
                    return Pjsua2Lib.STATUS_LIBRARY_FAILED;
                }
            }
            TransportManager.getInstance().loadDefaultTransport();
            if (!TransportManager.getInstance().isTransportCreated()) {
                return Pjsua2Lib.STATUS_LIBRARY_FAILED;
            }
        }
        try {
            Log.i("DEBUG", "calling libStart");
            MyEndpoint.getEndpointInstance().libStart();
        } catch (Exception e) {
            e.printStackTrace();
            return Pjsua2Lib.STATUS_LIBRARY_FAILED;
        }
        // The flag and the sticky STARTED event follow only a successful libStart.
        Pjsua2Lib.isStarted = true;
        BusProvider.postSticky(new SipLibraryStatusEvent(SipLibraryStatusEvent.SipLibraryStatus.STARTED));
        return Pjsua2Lib.STATUS_LIBRARY_STARTED;
    }

    /**
     * Reads a JSON file into a container node, separate from the lifecycle flags; any load or
     * parse error yields null.
     */
    public static ContainerNode getConfig(String filename) {
        ContainerNode node = null;

        try {
            JsonDocument cfgDoc = new JsonDocument();
            cfgDoc.loadFile(filename);
            node = cfgDoc.getRootContainer();
        } catch (Exception e) {
            node = null;
        }

        return node;
    }

    public static EpConfig getEndpointConfig() {
        return Pjsua2Lib.epConfig;
    }

    public static boolean isLibraryStarted() {
        return Pjsua2Lib.isStarted;
    }
}
