/*
 * Site names for reviews, each paired with the lowercase string it matches.
 */
package com.nornevel.apps.reviews.models;

public enum ReviewsSiteEnum {

    GOOGLE("google"),
    FACEBOOK("facebook"),
    PRIVATE("private");

    private final String type;

    ReviewsSiteEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Lowercases the name and matches it against each type, so "Google" gives GOOGLE; null or an
     * unmatched name such as "yelp" falls back to PRIVATE.
     */
    public static ReviewsSiteEnum getEnum(String siteName) {
        if (siteName != null) {
            siteName = siteName.toLowerCase();
        }
        for (ReviewsSiteEnum reviewsSiteEnum : values()) {
            if (reviewsSiteEnum.type.equals(siteName))
                return reviewsSiteEnum;
        }
        return PRIVATE;
    }

}
