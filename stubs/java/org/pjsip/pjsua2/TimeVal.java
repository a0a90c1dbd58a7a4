// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class TimeVal {
    private final long msec;

    TimeVal(long msec) {
        this.msec = msec;
    }

    /** The whole duration in milliseconds. */
    public long getMsec() {
        return msec;
    }
}
