/*
 * Copies a finished call's id, remote URI, account id, total duration and last reason at
 * construction, along with whether it was answered.
 */
package com.nornevel.eventbus.events;

import com.nornevel.sip.main.MyCall;

import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.TimeVal;

public class CallDisconnectEvent {
    public boolean answered;
    public int id;
    public String uri;
    public int accId;
    public TimeVal duration;
    public String reason;

    public CallDisconnectEvent(MyCall call, boolean answered) {
        this.answered = answered;

        // If reading the call info fails, the exception is only printed and the fields keep their
        // defaults: id and accId stay 0, the rest null, while answered is still set.
        try {
            final CallInfo ci = call.getInfo();

            id = ci.getId();
            uri = ci.getRemoteUri();
            accId = ci.getAccId();
            duration = ci.getTotalDuration();
            reason = ci.getLastReason();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
