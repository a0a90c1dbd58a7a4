package com.nornevel.sip.main;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.pjsip.pjsua2.TransportConfig;

/**
 * This class helps to manage transports.
 */
public class TransportManager {
    private static TransportManager instance;
    /**
     * The flag is static while the config list and map belong to the instance; kill resets both,
     * so the next getInstance starts with no configs.
     */
    private static boolean transportCreated;
    private ArrayList<TransportConfig> tpConfigList;
    private HashMap<String, TransportConfig> transportMap;


    public static TransportManager getInstance() {
        if (TransportManager.instance == null) {
            TransportManager.instance = new TransportManager();
        }
        return TransportManager.instance;
    }

    private TransportManager() {
        this.tpConfigList = new ArrayList<>(2);
        this.transportMap = new HashMap<>();
    }

    /**
     * Create some transport type. While this method creates transport, the
     * library still need to be started and account needs to be created.
     *
     * @param transportType transport type to create.
     * @param tpConfig      Transport configuration.
     * @return status
     */
    public int createTransport(int transportType, TransportConfig tpConfig) {
        // Returns whatever transportCreate returns, or -1 if it throws. The map is keyed by
        // transport type, so creating the same type again replaces its entry, and the list skips a
        // config already present.
        int status;
        try {
            status = MyEndpoint.getEndpointInstance().transportCreate(
                    transportType, tpConfig);
            this.transportMap.put(String.valueOf(transportType), tpConfig);
            if (!this.tpConfigList.contains(tpConfig)) {
                this.tpConfigList.add(tpConfig);
            }
            TransportManager.transportCreated = true;
        } catch (Exception e) {
            status = -1;
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Create some transport type. While this method creates transport, the
     * library still need to be started and account needs to be created.
     * <p>
     * If there has not been any transport created yet, a new
     * {@link TransportConfig} instance will be created with default settings
     * except transport port.
     * <p>
     * If there is some transport instance already created, the {@link TransportConfig}
     * instance will be reused to create other transport instance of different
     * transport type.
     *
     * @param transportType transport type to create.
     * @param transportPort port used when a new configuration is created.
     * @return status
     */
    public int createTransport(int transportType, long transportPort) {
        int status;
        TransportConfig tcfg;
        // transportPort only matters for the first config. Example: a first call with port 6060
        // creates a config on 6060; a later call for another type with 5070 reuses the 6060
        // config.
        if (this.tpConfigList.size() == 0) {
            Log.i("DEBUG", "tpConfigList 0");
            tcfg = new TransportConfig();
            tcfg.setPort(transportPort);
        } else {
            Log.i("DEBUG", "getting tpConfig from list");
            tcfg = this.tpConfigList.get(this.tpConfigList.size() - 1);
        }
        status = this.createTransport(transportType, tcfg);
        return status;
    }

    public void loadDefaultTransport() {
        // The status is discarded; callers check isTransportCreated instead.
        this.createTransport(2, 6060L);
    }

    /**
     * Check whether transport has been created.
     *
     * @return true if transport has been created.
     */
    public boolean isTransportCreated() {
        return TransportManager.transportCreated;
    }

    public static void kill() {
        TransportManager.transportCreated = false;
        TransportManager.instance = null;
    }
}
