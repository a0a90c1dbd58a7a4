/*
 * Ties each app area to a preference key string, returned by getCountPrefKey.
 */
package com.nornevel.prefs;

public enum AppRateCountEnum {

    LOGIN("store_rating_login"),
    MESSAGING("store_rating_messaging"),
    SCHEDULE("store_rating_schedule"),
    PHONE("store_rating_phone"),
    ;

    private String countPrefKey;

    AppRateCountEnum(String countPrefKey) {
        this.countPrefKey = countPrefKey;
    }

    public String getCountPrefKey() {
        return countPrefKey;
    }
}
