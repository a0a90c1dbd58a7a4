// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public final class pjsip_status_code {
    public final static int PJSIP_SC_RINGING = 180;
    public final static int PJSIP_SC_OK = 200;
    public final static int PJSIP_SC_DECLINE = 603;
}
