/*
 * Reports a library error by type; the enum defines only LIBRARY_START_FAILED.
 */
package com.nornevel.eventbus.events;

public class LibraryErrorEvent {
    public ErrorType type;

    public LibraryErrorEvent(ErrorType type) {
        this.type = type;
    }

    public enum ErrorType {
        LIBRARY_START_FAILED
    }
}
