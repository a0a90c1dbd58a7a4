/*
 * Holds one reminder's fields and stores them as JSON in shared preferences under its uuid; the
 * set of all ids is kept separately under "reminder_id_set". It formats its date and time for
 * display and computes alarm times. A one-off reminder fires at its own date and time, while a
 * repeating one fires on the soonest listed weekday at its hour and minute. Every alarm intent
 * here targets ReminderReceiver with the uuid as its action, so all these methods address the same
 * pending alarm for a given reminder.
 */
package com.nornevel.apps.reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.nornevel.Weave;

import java.util.Calendar;
import java.util.HashSet;

public class Reminder {
    public String uuid;
    public String message;
    public boolean repeating;
    public int year;
    public int month;
    public int day;

    public int hour;
    public int minute;

    /**
     * Weekday numbers are compared against Calendar.DAY_OF_WEEK, where Sunday is 1.
     */
    public int[] weekdaysRepeated;

    /**
     * Writes only the JSON; adding the uuid to the id set is left to the caller.
     */
    public void saveToPrefs() {
        Gson gson = new Gson();
        RemindersFragment.prefsEditor.putString(uuid, gson.toJson(this));
        RemindersFragment.prefsEditor.commit();
    }

    public String getFormattedDateTime() {
        return getFormattedDate() + " " + getFormattedTime();
    }

    public void deleteReminderAndAlarms() {
        Intent intent = new Intent(Weave.getContext(), ReminderReceiver.class);
        intent.putExtra("reminder_id", uuid);
        intent.setAction(uuid);
        // The extra added above does not take part in intent matching, so this still equals the
        // scheduled PendingIntent and cancel removes that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(Weave.getContext(), 27, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) Weave.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        RemindersFragment.prefsEditor.remove(uuid);

        HashSet<String> reminderIdSet = new HashSet<String>(RemindersFragment.sharedPreferences.getStringSet(
                "reminder_id_set", new HashSet<String>()));

        reminderIdSet.remove(uuid);

        RemindersFragment.prefsEditor.putStringSet("reminder_id_set", reminderIdSet);
        RemindersFragment.prefsEditor.commit();
    }

    public String getFormattedDate() {
        // Adds one because months are stored zero-based: month 2 and day 5 give "3/5/" followed by
        // the year.
        return ((month + 1) + "/" + day + "/" + year);
    }

    public String getFormattedDate(Calendar cal) {
        return ((cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR));
    }

    /**
     * Converts 24-hour to 12-hour time. Hour 0 gives "12:.. AM". Hour 12 gives "12:.. PM", because
     * 12 - 12 yields "0", which is mapped to "12". Hour 13 with minute 5 gives "1:05 PM".
     */
    public String getFormattedTime() {
        StringBuilder sb = new StringBuilder();

        String dateAbbrev = String.valueOf(hour);
        String ampm = "AM";

        if (hour >= 12) {
            dateAbbrev = String.valueOf(hour - 12);
            ampm = "PM";
        }

        if (dateAbbrev.equals("0")) {
            dateAbbrev = "12";
        }

        sb.append(dateAbbrev).append(":")
                .append(minute < 10 ? "0" + minute : minute)
                .append(" ")
                .append(ampm);
        return sb.toString();
    }

    public long getCalendarTimeMillis() {
        // Repeating reminders have no single date and return -1.
        if (!repeating) {
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day, hour, minute);
            return cal.getTimeInMillis();
        } else {
            return -1;
        }
    }

    /**
     * Returns null when no JSON is stored under the id, so callers must handle a missing reminder.
     */
    public static Reminder loadInsanceFromPrefs(String uuid) {
        String jsonString = RemindersFragment.sharedPreferences.getString(String.valueOf(uuid), null);
        if (jsonString != null) {
            Gson gson = new Gson();
            return gson.fromJson(jsonString, Reminder.class);
        }
        return null;
    }

    public void scheduleNextAlarm() {
        Intent intent = new Intent(Weave.getContext(), ReminderReceiver.class);
        intent.setAction(uuid);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(Weave.getContext(), 27, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) Weave.getContext().getSystemService(Context.ALARM_SERVICE);
        // Cancel then set replaces the reminder's pending alarm, whatever time it had.
        alarmManager.cancel(pendingIntent);

        if (Build.VERSION.SDK_INT < 19) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, getNextAlarmDate().getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, getNextAlarmDate().getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Returns the number of days from today forward to the target weekday, from 0 to 6: with today
     * Friday (6) and target Monday (2), -4 + 7 = 3.
     */
    private Integer differenceInDays(int today, int target) {
        int diff = target - today;
        if (diff < 0) {
            diff += 7;
        }
        return diff;
    }

    /**
     * Starts from now, moves ahead by the smallest distance over all repeat days, then sets the
     * hour and minute; seconds and milliseconds stay as the current time's.
     */
    private Calendar getNextAlarmDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        int today = cal.get(Calendar.DAY_OF_WEEK);
        Integer minDiff = null;
        for (int weekday : weekdaysRepeated) {
            int diff = differenceInDays(today, weekday);

            // once today's time has passed, today's repeat is a week ahead
            if (diff == 0 && cal.get(Calendar.HOUR_OF_DAY) > hour) {
                diff = 7;
            } else if (diff == 0 && cal.get(Calendar.HOUR_OF_DAY) == hour &&
                    cal.get(Calendar.MINUTE) >= minute) {
                // Reaching the same hour and minute also counts as passed: a Monday 9:00 reminder
                // handled on Monday at 9:00 gets diff 7, so it moves to the following Monday.
                diff = 7;
            }

            // The first weekday seeds the minimum, which later days can only lower.
            if (minDiff == null) {
                minDiff = diff;
            } else if (diff < minDiff) {
                minDiff = diff;
            }
        }

        cal.add(Calendar.DATE, minDiff);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        return cal;
    }
}
