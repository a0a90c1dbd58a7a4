/*
 * Wraps the notification settings in a response's data; the field is null when unset.
 */
package com.nornevel.apps.settings.data;

public class SettingsData {
    public NotificationSettings notificationSettings;
}
