/*
 * Event object holding one call reference, stored as given.
 */
package com.nornevel.eventbus.events;

import com.nornevel.sip.main.MyCall;

public class NewCallEvent {

    public MyCall call;

    public NewCallEvent(MyCall call) {
        this.call = call;
    }
}
