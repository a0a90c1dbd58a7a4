/*
 * Keeps one lazily created pjsua2 Endpoint for the process and supplies a default config with log
 * level 4 for both logging and console output. kill destroys the library and frees the native
 * object before dropping the reference, so the next getEndpointInstance builds a fresh endpoint.
 */
package com.nornevel.sip.main;

import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;

public class MyEndpoint extends Endpoint {
    private static MyEndpoint instance;

    public static MyEndpoint getEndpointInstance() {
        if ( instance == null ) {
            instance = new MyEndpoint();
        }
        return instance;
    }

    public static void kill() {
        if ( instance != null ) {
            try {
                instance.libDestroy();
                instance.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        instance = null;
    }

    public static EpConfig getDefaultEpConfig() {
        EpConfig ep_cfg = new EpConfig();

        ep_cfg.getLogConfig().setLevel(4);
        ep_cfg.getLogConfig().setConsoleLevel(4);

        return ep_cfg;
    }

}
