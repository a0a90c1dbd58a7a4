/*
 * Boolean feature switches, each starting at false until a caller sets it.
 */
package com.nornevel.common.data;

public class FeatureFlags {

    public boolean mobilePortingBeta = false;
    public boolean calendarView = false;
    public boolean chat = false;
    public boolean appStoreReviewsAndroid = false;
    public boolean reviewsIntegrated = false;
    public boolean messagesV2 = false;

}
