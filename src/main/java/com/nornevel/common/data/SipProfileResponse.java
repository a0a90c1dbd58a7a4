/*
 * Wraps a single SipProfileData under data, which is null until set.
 */
package com.nornevel.common.data;

public class SipProfileResponse {
    public SipProfileData data;
}
