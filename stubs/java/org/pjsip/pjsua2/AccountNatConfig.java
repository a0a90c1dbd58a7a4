// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class AccountNatConfig {
    boolean iceEnabled;

    public void setIceEnabled(boolean value) {
        iceEnabled = value;
    }

    public boolean getIceEnabled() {
        return iceEnabled;
    }
}
