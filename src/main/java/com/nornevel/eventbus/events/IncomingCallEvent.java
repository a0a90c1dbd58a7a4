/*
 * Pairs an account with an incoming call and caches the call's id at construction, so call must be
 * non-null.
 */
package com.nornevel.eventbus.events;

import com.nornevel.sip.main.MyAccount;
import com.nornevel.sip.main.MyCall;

public class IncomingCallEvent {

    public MyAccount mAccount;
    public MyCall mCall;
    public int mCallId;

    public IncomingCallEvent(MyAccount account, MyCall call) {
        mAccount = account;
        mCall = call;
        mCallId = call.getId();
    }
}
