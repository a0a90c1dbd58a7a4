/*
 * Pairs a call with the state-change parameters reported for it, both stored exactly as given.
 */
package com.nornevel.eventbus.events;

import com.nornevel.sip.main.MyCall;

import org.pjsip.pjsua2.OnCallStateParam;

public class CallStateEvent {
    public MyCall mCall;
    public OnCallStateParam mParam;


    public CallStateEvent(MyCall mCall, OnCallStateParam mParam) {
        this.mCall = mCall;
        this.mParam = mParam;
    }
}
