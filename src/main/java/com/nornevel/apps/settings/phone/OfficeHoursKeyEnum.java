/*
 * Maps each day of the week to its java.util.Calendar day constant, a lowercase day name, and six
 * key strings naming that day's open, lunch and break start and stop times. OfficeHoursMap uses
 * the key getters to read time values out of its entries, and finds the current day through
 * getEnum(int). Both getEnum lookups scan values() in declaration order and fall back to MONDAY
 * when nothing matches, so callers never get null.
 */
package com.nornevel.apps.settings.phone;

import java.util.Calendar;

public enum OfficeHoursKeyEnum {

    /**
     * Key strings follow the pattern day name plus HoursStart/HoursStop,
     * LunchHoursStart/LunchHoursStop and BreakHoursStart/BreakHoursStop; changing one changes
     * which map entry is read.
     */
    SUNDAY(Calendar.SUNDAY, "sunday", "sundayHoursStart", "sundayHoursStop", "sundayLunchHoursStart", "sundayLunchHoursStop", "sundayBreakHoursStart", "sundayBreakHoursStop"),
    MONDAY(Calendar.MONDAY, "monday", "mondayHoursStart", "mondayHoursStop", "mondayLunchHoursStart", "mondayLunchHoursStop", "mondayBreakHoursStart", "mondayBreakHoursStop"),
    TUESDAY(Calendar.TUESDAY, "tuesday", "tuesdayHoursStart", "tuesdayHoursStop", "tuesdayLunchHoursStart", "tuesdayLunchHoursStop", "tuesdayBreakHoursStart", "tuesdayBreakHoursStop"),
    WEDNESDAY(Calendar.WEDNESDAY, "wednesday", "wednesdayHoursStart", "wednesdayHoursStop", "wednesdayLunchHoursStart", "wednesdayLunchHoursStop", "wednesdayBreakHoursStart", "wednesdayBreakHoursStop"),
    THURSDAY(Calendar.THURSDAY, "thursday", "thursdayHoursStart", "thursdayHoursStop", "thursdayLunchHoursStart", "thursdayLunchHoursStop", "thursdayBreakHoursStart", "thursdayBreakHoursStop"),
    FRIDAY(Calendar.FRIDAY, "friday", "fridayHoursStart", "fridayHoursStop", "fridayLunchHoursStart", "fridayLunchHoursStop", "fridayBreakHoursStart", "fridayBreakHoursStop"),
    SATURDAY(Calendar.SATURDAY, "saturday", "saturdayHoursStart", "saturdayHoursStop", "saturdayLunchHoursStart", "saturdayLunchHoursStop", "saturdayBreakHoursStart", "saturdayBreakHoursStop");

    private int calendarDay;

    private String startHours;
    private String stopHours;
    private String lunchStartHours;
    private String lunchStopHours;
    private String breakStartHours;
    private String breakStopHours;

    private String dayLiteral;

    OfficeHoursKeyEnum(int calendarDay, String dayLiteral, String startHours, String stopHours, String lunchStartHours, String lunchStopHours, String breakStartHours, String breakStopHours) {
        this.calendarDay = calendarDay;
        this.dayLiteral = dayLiteral;
        this.startHours = startHours;
        this.stopHours = stopHours;
        this.lunchStartHours = lunchStartHours;
        this.lunchStopHours = lunchStopHours;
        this.breakStartHours = breakStartHours;
        this.breakStopHours = breakStopHours;
    }

    public int getCalendarDay() {
        return calendarDay;
    }

    public String getStartHours() {
        return startHours;
    }

    public String getStopHours() {
        return stopHours;
    }

    public String getLunchStartHours() {
        return lunchStartHours;
    }

    public String getLunchStopHours() {
        return lunchStopHours;
    }

    public String getBreakStartHours() {
        return breakStartHours;
    }

    public String getBreakStopHours() {
        return breakStopHours;
    }

    public String getDayLiteral() {
        return dayLiteral;
    }

    /**
     * Matching uses case-sensitive equals, so "Sunday" or null finds no day and returns MONDAY
     * rather than failing.
     */
    public static OfficeHoursKeyEnum getEnum(String dayLiteral) {
        for (OfficeHoursKeyEnum day : OfficeHoursKeyEnum.values()) {
            if (day.dayLiteral.equals(dayLiteral))
                return day;
        }
        return MONDAY;
    }

    /**
     * Calendar numbers SUNDAY through SATURDAY as 1 to 7; any other value, such as 0 or 8, falls
     * back to MONDAY.
     */
    public static OfficeHoursKeyEnum getEnum(int calendarDay) {
        for (OfficeHoursKeyEnum day : OfficeHoursKeyEnum.values()) {
            if (calendarDay == day.calendarDay)
                return day;
        }
        return MONDAY;
    }

}
