/*
 * Derives day, week and month bounds from a LocalDate. Day bounds are formatted as offset
 * timestamps in the device's default time zone.
 */
package com.nornevel.utils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class DateHelper {
    public static String begginingOfDayTimeAndFormat(LocalDate date) {
        return date.atTime(0,0,0).atZone(ZoneId.systemDefault()).format(getWeaveApiDateFormatter());
    }

    public static String endOfDayTimeAndFormat(LocalDate date) {
        return date.atTime(23, 59,59).atZone(ZoneId.systemDefault()).format(getWeaveApiDateFormatter());
    }

    public static LocalDate getEndOfMonth(LocalDate localDate) {
        return localDate.withDayOfMonth(localDate.lengthOfMonth());
    }

    public static LocalDate getBegginingOfMonth(LocalDate localDate) {
        return localDate.withDayOfMonth(1);
    }

    // Weeks run from Sunday to Saturday
    public static LocalDate getBegginingOfWeek(LocalDate localDate) {
        // getValue runs from Monday 1 to Sunday 7, and % 7 maps Sunday to 0. A Wednesday therefore
        // steps back 3 days to Sunday, and a Sunday stays put.
        return localDate.minusDays(localDate.getDayOfWeek().getValue() % 7);
    }

    public static LocalDate getEndOfWeek(LocalDate localDate) {
        // Uses the same mapping: a Wednesday moves 6 - 3 = 3 days ahead to Saturday.
        return localDate.plusDays(6-localDate.getDayOfWeek().getValue() % 7);
    }

    public static DateTimeFormatter getWeaveApiDateFormatter() {
        // xxx prints the offset with a colon, such as +00:00, and never prints Z.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    }

    public static DateTimeFormatter getWeaveApiResponseDateTimeFormatter() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    }
}
