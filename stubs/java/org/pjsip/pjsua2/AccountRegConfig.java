// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class AccountRegConfig {
    String registrarUri = "";
    long timeoutSec;

    public void setRegistrarUri(String value) {
        registrarUri = value;
    }

    public String getRegistrarUri() {
        return registrarUri;
    }

    /** 0 asks for the default registration interval. */
    public void setTimeoutSec(long value) {
        timeoutSec = value;
    }
}
