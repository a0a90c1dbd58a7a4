/*
 * Groups auto-text settings into four category lists; a list stays null when it is not filled.
 */
package com.nornevel.apps.settings.data;

import java.util.ArrayList;

public class NotificationSettings {
    public ArrayList<AutoTextSetting> birthdays;
    public ArrayList<AutoTextSetting> appointments;
    public ArrayList<AutoTextSetting> missed_calls;
    public ArrayList<AutoTextSetting> reviews;
}
