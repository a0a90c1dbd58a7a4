// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

/**
 * Snapshot that Call.getInfo fills; each duration keeps the whole span in milliseconds, unlike
 * pjsua2's TimeVal, which splits seconds from a millisecond remainder.
 */
public class CallInfo {
    private final int id, accId, state;
    private final String remoteUri, lastReason;
    private final CallMediaInfoVector media;
    private final TimeVal totalDuration, connectDuration;

    CallInfo(int id, int accId, int state, String remoteUri, String lastReason, CallMediaInfoVector media,
             long totalMsec, long connectMsec) {
        this.id = id;
        this.accId = accId;
        this.state = state;
        this.remoteUri = remoteUri;
        this.lastReason = lastReason;
        this.media = media;
        this.totalDuration = new TimeVal(totalMsec);
        this.connectDuration = new TimeVal(connectMsec);
    }

    public int getId() {
        return id;
    }

    public int getAccId() {
        return accId;
    }

    /** A pjsip_inv_state value. */
    public int getState() {
        return state;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public String getLastReason() {
        return lastReason;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }

    public TimeVal getTotalDuration() {
        return totalDuration;
    }

    public TimeVal getConnectDuration() {
        return connectDuration;
    }
}
