/*
 * Plain record of one recall event for a person, where every field, including the event time, is
 * kept as a string.
 */
package com.nornevel.apps.analytics.recall;

public class Recall {
    public String personID;
    public String eventID;
    public String eventType;
    public String eventSubType;
    public String description;
    public String eventStatus;
    public String descriptionPMID;
    public String eventPMID;
    public String eventTime;
}
