// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class UaConfig {
    String userAgent;
    StringVector stunServer = new StringVector(), nameserver = new StringVector();
    long threadCnt = 1;
    boolean mainThreadOnly;

    public void setUserAgent(String value) {
        userAgent = value;
    }

    public void setStunServer(StringVector value) {
        stunServer = value;
    }

    public void setThreadCnt(long value) {
        threadCnt = value;
    }

    public void setMainThreadOnly(boolean value) {
        mainThreadOnly = value;
    }

    public void setNameserver(StringVector value) {
        nameserver = value;
    }
}
