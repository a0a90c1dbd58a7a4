/*
 * Answers week questions using weeks that run Sunday through Saturday, built by shifting Joda's
 * Monday-based weeks back one day, and strips the time from a DateTime.
 */
package com.nornevel.utils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Contains general/generic methods to help with time/date tasks.
 * 
 */
public class TimeUtils
{
    /**
     * The date is moved forward one day before snapping to a weekday and back one day after, so
     * weeks start on Sunday.
     */
    private static final int WEEK_START_SHIFT = -1;

	public static boolean isBirthdayThisWeek(String birthday)
    {
		LocalDate today = new LocalDate();
		LocalDate birthdayDateTime = new LocalDate(birthday);

		LocalDate birthdayInCurrentYear = birthdayDateTime.withYear(new LocalDate().getYear());

		// account for birthdays that have already happened this year
		if (today.isAfter(birthdayInCurrentYear))
		{
			birthdayInCurrentYear = birthdayInCurrentYear.plusYears(1);
		}

		// The birthday is today or later at this point, so true means it falls between today and
		// Saturday inclusive.
		return ! birthdayInCurrentYear.isAfter(getEndOfCurrentWeek());
	}

	public static boolean isLocalDateThisWeek(String localDate)
	{
		LocalDate endOfCurrentWeek = getEndOfCurrentWeek();
		LocalDate startOfCurrentWeek = getStartOfCurrentWeek();

		LocalDate localDateToCheck = new DateTime(localDate).toLocalDate();

		return ! localDateToCheck.isAfter(endOfCurrentWeek) && ! localDateToCheck.isBefore(startOfCurrentWeek);
	}

	public static boolean isNotAfterThisWeek(String localDate)
	{
		LocalDate endOfCurrentWeek = getEndOfCurrentWeek();
		LocalDate localDateToCheck = new DateTime(localDate).toLocalDate();
		// Any past date also returns true.
		return ! localDateToCheck.isAfter(endOfCurrentWeek);
	}

	public static DateTime dateTimeToMidnight(DateTime dateTime)
	{
		// Subtracts the milliseconds elapsed since local midnight; at 14:30 that is 52,200,000 ms.
		return dateTime.minusMillis(dateTime.getMillisOfDay());
	}
	
	public static int daysLeftInWeek()
	{
		LocalDate now = new LocalDate();
		LocalDate endOfWeek = getEndOfCurrentWeek();
		Days daysUntilEndOfWeek = Days.daysBetween(now, endOfWeek);

		// Zero on Saturday, six on Sunday.
		return daysUntilEndOfWeek.getDays();
	}

    /**
     * Example: for a Saturday, plus one day is Sunday, withDayOfWeek(1) gives the Monday before
     * it, and minus one gives the Sunday six days before; null means now.
     */
    public static LocalDate getStartOfWeek(DateTime dateTime)
    {
        if (dateTime == null)
            dateTime = new DateTime();

        // shift week to care for week-start shift
        return dateTime.toLocalDate().minusDays(WEEK_START_SHIFT).withDayOfWeek(1).plusDays(WEEK_START_SHIFT);
    }

    public static LocalDate getStartOfCurrentWeek()
    {
        return getStartOfWeek(null);
    }

    /**
     * Same shift with day 7: the Sunday found moves back one day, so the week ends on Saturday.
     */
    public static LocalDate getEndOfWeek(DateTime dateTime)
    {
        if (dateTime == null)
            dateTime = new DateTime();

        // shift week to care for week-start shift
        return dateTime.toLocalDate().minusDays(WEEK_START_SHIFT).withDayOfWeek(7).plusDays(WEEK_START_SHIFT);
    }

    public static LocalDate getEndOfCurrentWeek()
    {
        return getEndOfWeek(null);
    }
}
