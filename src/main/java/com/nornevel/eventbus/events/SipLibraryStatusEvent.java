/*
 * Announces which status the SIP library has reached, as one of five enum values whose declaration
 * order also fixes their ordinals and compareTo order.
 */
package com.nornevel.eventbus.events;

public class SipLibraryStatusEvent {
    public SipLibraryStatus libraryStatus;

    public SipLibraryStatusEvent(SipLibraryStatus libraryStatus) {
        this.libraryStatus = libraryStatus;
    }

    public enum SipLibraryStatus {
        LOADED,
        CREATED,
        INITIALIZED,
        STARTED,
        MAIN_THREAD_READY
    }
}
