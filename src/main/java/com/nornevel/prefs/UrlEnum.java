/*
 * Maps each backend base URL to a stable integer id and a flag icon drawable, so a persisted id
 * can be turned back into a server choice.
 */
package com.nornevel.prefs;

import com.nornevel.R;

public enum UrlEnum {
    US_PRODUCTION_MODE("https://api.app.example/", 0, R.drawable.ic_united_states),
    DEVELOPMENT_MODE("https://dev-api.app.example/", 1, R.drawable.ic_united_states),
    CANADA_PRODUCTION_MODE("https://api.ca.app.example",2, R.drawable.ic_canada);

    /**
     * Set once in the constructor and only read afterwards.
     */
    private String url;
    private int id;
    private int iconId;

    UrlEnum(String url, int id, int iconId) {
        this.id = id;
        this.url = url;
        this.iconId = iconId;
    }

    public String getUrl() {
        return this.url;
    }

    public int getId () { return this.id; }

    public int getIconId() {
        return this.iconId;
    }

    /**
     * Scans values() linearly for a matching id; an unknown id falls back to US_PRODUCTION_MODE,
     * so getEnum(7) returns the US production URL rather than null.
     */
    public static UrlEnum getEnum(int id) {
        for (UrlEnum urlEnum : UrlEnum.values()) {
            if (urlEnum.getId() == id) {
                return urlEnum;
            }
        }
        return US_PRODUCTION_MODE;
    }

}
