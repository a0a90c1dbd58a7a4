/*
 * Response model holding two counts, count and unreadTexts.
 */
package com.nornevel.utils.restful.item;

public class UnreadSMSCount {

// ------------------------------ FIELDS ------------------------------

    public int count;
    public int unreadTexts;

    public UnreadSMSCount() {
    }

}
