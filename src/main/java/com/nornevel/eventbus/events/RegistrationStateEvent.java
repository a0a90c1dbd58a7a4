/*
 * Carries an account's registration result, with the code and the expiration value stored
 * unchanged beside the account reference.
 */
package com.nornevel.eventbus.events;

import com.nornevel.sip.main.MyAccount;

public class RegistrationStateEvent {

    public MyAccount mAccount;
    public int mCode;
    public long mExpiration;

    public RegistrationStateEvent( MyAccount account, int code, long expiration) {
        mAccount = account;
        mCode = code;
        mExpiration = expiration;
    }
}
