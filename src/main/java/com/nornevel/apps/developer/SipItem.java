/*
 * Immutable pair of a display name and a SIP URI for one list row.
 */
package com.nornevel.apps.developer;

public class SipItem {

    public final String mName;
    public final String mSipUri;

    public SipItem(String name, String sipUri) {
        mName = name;
        mSipUri = sipUri;
    }
}
