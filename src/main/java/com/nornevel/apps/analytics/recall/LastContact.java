/*
 * Plain record of a person's latest contact, where every field, including the creation date, is a
 * string.
 */
package com.nornevel.apps.analytics.recall;

public class LastContact {
    public String contactID;
    public String personID;
    public String dateCreated;
    public String contactType;
    public String contactStatus;
    public String statusReason;
    public String notifyType;

}
