/*
 * Holds a review request setting: the message, an integer send time, an auto-text flag and a site
 * order string.
 */
package com.nornevel.apps.settings.data;

public class ReviewSetting {

    private String id;
    private String reviewID;
    private String message;
    private int timeToSend;
    private boolean autoText;
    private String siteOrder;

    /**
     * The constructor leaves id and reviewID null, and no setter exists, so their getters return
     * null for any object built here.
     */
    public ReviewSetting(String message, int timeToSend, boolean autoText, String siteOrder) {
        this.message = message;
        this.timeToSend = timeToSend;
        this.autoText = autoText;
        this.siteOrder = siteOrder;
    }

    public String getId() {
        return id;
    }

    public String getReviewID() {
        return reviewID;
    }

    public String getMessage() {
        return message;
    }

    public int getTimeToSend() {
        return timeToSend;
    }

    public boolean isAutoText() {
        return autoText;
    }

    public String getSiteOrder() {
        return siteOrder;
    }
}
