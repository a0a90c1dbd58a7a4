/*
 * Event object that carries a single call reference, stored as given.
 */
package com.nornevel.eventbus.events;

import com.nornevel.sip.main.MyCall;

public class HoldEvent {

    public MyCall call;

    public HoldEvent(MyCall call) {
        this.call = call;
    }
}
