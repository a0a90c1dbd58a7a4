/*
 * Top-level reply of the notification settings calls, with the data payload and an integer
 * response_time.
 */
package com.nornevel.apps.settings.data;

public class SettingsResponse {
    public SettingsData data;
    public int response_time;
}
