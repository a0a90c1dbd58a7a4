/*
 * Immutable pair of a reminder message and its when text, both set once in the constructor.
 */
package com.nornevel.apps.person.adapters.items;

public class Reminder {

    public final String mMessage;
    public final String mWhen;

    public Reminder(String message, String when) {
        mMessage = message;
        mWhen = when;
    }
}
