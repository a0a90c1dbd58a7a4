/*
 * Mutable holder for one push setting; sendNotification starts false.
 */
package com.nornevel.notifications;

public class PushNotificationSetting {
    public String id;
    public String name;
    public String description;
    public boolean sendNotification = false;
}
