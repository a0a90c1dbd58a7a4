/*
 * Holds a call recording value for one tenant and location.
 */
package com.nornevel.apps.settings.phone;

public class CallRecordingSetting {

    public String tenantID;
    public String locationID;
    public  String value;
}
