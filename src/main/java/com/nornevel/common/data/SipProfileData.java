/*
 * Plain holder for SIP account settings; every field, including expires, is a string that stays
 * null until assigned.
 */
package com.nornevel.common.data;

@SuppressWarnings("unused")
public class SipProfileData {
    public String domain;
    public String username;
    public String mailbox;
    public String password;
    public String proxyAddress;
    public String expires;
    public String transport;
    public String id;
}
