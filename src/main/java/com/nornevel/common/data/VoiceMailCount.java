/*
 * Four int counters for total and unread voicemails, each defaulting to zero.
 */
package com.nornevel.common.data;

public class VoiceMailCount {
    public int total;
    public int workstation;
    public int unreadTotal;
    public int unread_workstation;
}
