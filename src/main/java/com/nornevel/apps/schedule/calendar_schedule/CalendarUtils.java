/*
 * Turns a schedule item's start and end hour and minute into a 12-hour display string. Format
 * picks either a spaced capital AM/PM or a single lowercase a/p suffix.
 */
package com.nornevel.apps.schedule.calendar_schedule;

import com.nornevel.scheduling.schedule.ScheduleItem;

/**
 * Contains all the util information for getting information for all the calendar features.
 */

public class CalendarUtils {

    public static String getDisplayTimeString(ScheduleItem item, Format format) {
        int startHour, startMinute;
        int endHour, endMinute;

        startHour = item.getStartHour();
        startMinute = item.getStartMinute();
        endHour = item.getEndHour();
        endMinute = item.getEndMinute();
        String startTime, endTime;
        startTime = formatTimeString(startHour, startMinute, format);
        endTime = formatTimeString(endHour, endMinute, format);

        // When both ends format the same, such as 9:00a to 9:00a, only one time is shown;
        // otherwise it gives a range like 9:00a-10:30a.
        return startTime.equals(endTime) ? startTime : startTime + "-" + endTime;
    }


    private static String formatTimeString(int startHour, int startMinute, Format format) {
        String AM = format == Format.CAPS ? " AM" : "a";
        String PM = format == Format.CAPS ? " PM" : "p";
        // Hours 12 through 23 take the PM suffix, and hours 0 through 11 take AM.
        String freeTimeFormat = startHour > 11 ?
                PM :
                AM;

        String minuteString = startMinute < 10 ?
                "0" + startMinute :
                String.valueOf(startMinute);
        // Hour 13 becomes 1, hour 0 becomes 12, and hour 12 stays 12. So hour 0, minute 5 in
        // SUBTLE gives 12:05a.
        String timeString = String.valueOf(startHour > 12 ? startHour - 12 : (startHour == 0 ? 12 : startHour))
                + ":"
                + minuteString
                + freeTimeFormat;
        return timeString;
    }

    public enum Format {CAPS, SUBTLE}

}
