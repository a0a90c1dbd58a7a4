// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

public class CallSetting {
    long audioCount, videoCount, flag;

    public void setAudioCount(long value) {
        audioCount = value;
    }

    public void setVideoCount(long value) {
        videoCount = value;
    }

    /** A set of pjsua_call_flag bits. */
    public void setFlag(long value) {
        flag = value;
    }
}
