// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class CallOpParam {
    private final CallSetting opt = new CallSetting();
    private int statusCode;

    public CallOpParam() {
    }

    /** With true, the call setting starts from the defaults: one audio stream. */
    public CallOpParam(boolean useDefaultCallSetting) {
        if (useDefaultCallSetting) {
            opt.audioCount = 1;
        }
    }

    public CallSetting getOpt() {
        return opt;
    }

    public void setStatusCode(int value) {
        statusCode = value;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
