// Stand-in for pjsua2 (org.pjsip.pjsua2, the native SIP library, not served here): pure Java, the members the app calls.
package org.pjsip.pjsua2;

import static org.pjsip.pjsua2.pjsip_inv_state.*;
import static org.pjsip.pjsua2.pjsua_call_media_status.*;

/**
 * One call: made (the far end answers it) or offered by Account.offerIncomingCall and answered,
 * held, transferred and hung up. Each change reaches onCallState / onCallMediaState on the main
 * looper; a deleted call gets no more callbacks.
 */
public class Call {
    private final Account account;
    private final Endpoint endpoint;
    private final AudioMedia audio = new AudioMedia();
    private int id = -1;
    private int state = PJSIP_INV_STATE_NULL;
    private int mediaStatus;
    private String remoteUri = "", lastReason = "";
    private long startedAt, connectedAt;
    private boolean deleted;

    /** A callId of -1 makes a new call; the id of an offered call binds that incoming call. */
    public Call(Account acc, int callId) {
        account = acc;
        endpoint = Endpoint.current();
        String from = callId < 0 || endpoint == null ? null : endpoint.offeredCalls.remove(callId);
        if (from != null) {
            id = callId;
            remoteUri = from;
            state = PJSIP_INV_STATE_INCOMING;
            startedAt = System.currentTimeMillis();
        }
    }

    public void makeCall(String destUri, CallOpParam prm) throws Exception {
        Endpoint ep = Endpoint.started("makeCall");
        if (id >= 0 || account.getId() < 0) {
            throw new Exception("makeCall: call already made or account not created");
        }
        if (destUri == null || !destUri.matches("(?s).*sips?:[^@]+@.+")) {
            throw new Exception("makeCall: invalid URI " + destUri);
        }
        id = ep.newCallId();
        // "8015550109" <sip:8015550109@host>: FormatSipName reads no bare <sip:...>, MyCall.getPhoneNumber needs the <>
        remoteUri = destUri.contains("<") ? destUri : "\"" + destUri.replaceFirst("^sips?:([^@]+)@.*", "$1") + "\" <" + destUri + ">";
        startedAt = System.currentTimeMillis();
        setState(PJSIP_INV_STATE_CALLING, "");
        confirmLater();
    }

    /** 1xx rings, 2xx answers, a higher code declines. */
    public void answer(CallOpParam prm) throws Exception {
        check("answer");
        if (state != PJSIP_INV_STATE_INCOMING && state != PJSIP_INV_STATE_EARLY) {
            throw new Exception("answer: not an incoming call");
        }
        int code = prm.getStatusCode();
        if (code < 200) {
            setState(PJSIP_INV_STATE_EARLY, "Ringing");
        } else if (code < 300) {
            confirmLater();
        } else {
            disconnect(code);
        }
    }

    public void hangup(CallOpParam prm) throws Exception {
        check("hangup");
        if (state == PJSIP_INV_STATE_DISCONNECTED) {
            throw new Exception("hangup: call already ended");
        }
        disconnect(prm.getStatusCode() != 0 ? prm.getStatusCode() : state == PJSIP_INV_STATE_CONFIRMED ? 200 : 603);
    }

    public void setHold(CallOpParam prm) throws Exception {
        checkConfirmed("setHold");
        setMediaStatus(PJSUA_CALL_MEDIA_LOCAL_HOLD);
    }

    /** With the pjsua_call_flag.PJSUA_CALL_UNHOLD flag a held call is taken off hold. */
    public void reinvite(CallOpParam prm) throws Exception {
        checkConfirmed("reinvite");
        boolean unhold = (prm.getOpt().flag & pjsua_call_flag.PJSUA_CALL_UNHOLD) != 0;
        setMediaStatus(unhold ? PJSUA_CALL_MEDIA_ACTIVE : mediaStatus);
    }

    public void dialDtmf(String digits) throws Exception {
        checkConfirmed("dialDtmf");
        if (mediaStatus != PJSUA_CALL_MEDIA_ACTIVE || !digits.matches("[0-9A-Da-d*#]+")) {
            throw new Exception("dialDtmf: no active audio or invalid digits " + digits);
        }
        endpoint.log("call " + id + " DTMF " + digits);
    }

    /** Blind transfer: the far end accepts the REFER and this call ends. */
    public void xfer(String destUri, CallOpParam prm) throws Exception {
        checkConfirmed("xfer");
        if (destUri == null || !destUri.matches("(?s).*sips?:[^@]+@.+")) {
            throw new Exception("xfer: invalid URI " + destUri);
        }
        endpoint.log("call " + id + " transferred to " + destUri);
        disconnect(200);
    }

    /** Attended transfer: this call's party replaces dest's, and both calls end. */
    public void xferReplaces(Call dest, CallOpParam prm) throws Exception {
        checkConfirmed("xferReplaces");
        dest.checkConfirmed("xferReplaces");
        endpoint.log("call " + id + " replaces call " + dest.id);
        disconnect(200);
        dest.disconnect(200);
    }

    public CallInfo getInfo() throws Exception {
        check("getInfo");
        CallMediaInfoVector media = new CallMediaInfoVector();
        if (mediaStatus != 0) {
            media.add(new CallMediaInfo(pjmedia_type.PJMEDIA_TYPE_AUDIO, mediaStatus));
        }
        long now = System.currentTimeMillis();
        return new CallInfo(id, account.getId(), state, remoteUri, lastReason, media,
                now - startedAt, connectedAt == 0 ? 0 : now - connectedAt);
    }

    public int getId() {
        return id;
    }

    /** The call's audio, or null while it has none. */
    public Media getMedia(long idx) {
        return idx == 0 && mediaStatus != 0 ? audio : null;
    }

    public void delete() {
        deleted = true;
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    private void check(String what) throws Exception {
        if (deleted || id < 0 || endpoint == null || !endpoint.isStarted()) {
            throw new Exception(what + ": not a live call");
        }
    }

    private void checkConfirmed(String what) throws Exception {
        check(what);
        if (state != PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception(what + ": call not confirmed");
        }
    }

    private void setState(int newState, String reason) {
        state = newState;
        lastReason = reason;
        endpoint.log("call " + id + " state " + state + " " + reason);
        Endpoint.post(() -> {
            if (!deleted) {
                onCallState(new OnCallStateParam());
            }
        });
    }

    private void setMediaStatus(int status) {
        mediaStatus = status;
        Endpoint.post(() -> {
            if (!deleted) {
                onCallMediaState(new OnCallMediaStateParam());
            }
        });
    }

    /** The call is answered (200 OK) and its audio becomes active. */
    private void confirmLater() {
        Endpoint.post(() -> {
            if (!deleted && state != PJSIP_INV_STATE_DISCONNECTED && state != PJSIP_INV_STATE_CONFIRMED) {
                connectedAt = System.currentTimeMillis();
                setState(PJSIP_INV_STATE_CONFIRMED, "OK");
                setMediaStatus(PJSUA_CALL_MEDIA_ACTIVE);
            }
        });
    }

    private void disconnect(int code) {
        mediaStatus = 0;
        setState(PJSIP_INV_STATE_DISCONNECTED, code == 200 ? "Normal call clearing" : code == 603 ? "Decline" : "Status " + code);
    }
}
