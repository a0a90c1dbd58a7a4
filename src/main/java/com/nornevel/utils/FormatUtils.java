package com.nornevel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Years;
import org.json.JSONObject;

public class FormatUtils
{
    private static Pattern pattern;

    static
    {
        // Groups are area code, exchange and line number. Parentheses and one dash or space
        // between groups are optional, so "(555) 123-4567", "555-123-4567" and "5551234567" all
        // match; a leading country code does not.
        pattern = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{4})$");
    }

    public static boolean isPhoneNumber(String number)
    {
        // Uses the platform's looser phone pattern rather than the xxx-xxx-xxxx rule below. The
        // number must not be null.
        return android.util.Patterns.PHONE.matcher(number).matches();
    }

    // Checks if a String has the pattern: xxx-xxx-xxxx (optional
    // parentheses around the area code, dashes or spaces as separators).
    public static boolean isPhoneNumberValid(String number)
    {
        return pattern.matcher(number).matches();
    }

    public static String formatPhoneNumber(String phoneNumber)
    {
        try
        {
            // Region "US" is the default for numbers written without a country code. When parsing
            // fails, the input is logged and returned unchanged.
            Phonenumber.PhoneNumber numberProto = PhoneNumberUtil.getInstance().parse(phoneNumber, "US");
            phoneNumber = PhoneNumberUtil.getInstance().format(numberProto, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        }
        catch (NumberParseException e)
        {
            Log.w("FormatUtils", "Invalid number: " + phoneNumber);
            e.printStackTrace();
        }
        return phoneNumber;
    }

    public static String friendlyFormatDateTimeLong(String date)
    {
        try
        {
            // Any parse or format exception gives "Unknown" instead of propagating.
            return friendlyFormatDateTimeLong(new DateTime(date));
        } catch (Exception e)
        {
            return "Unknown";
        }
    }

    public static String friendlyFormatDateTimeLong(DateTime dateTime)
    {
        DateTime now  = new DateTime();

        // Days are counted between calendar dates, but years between full instants. Because
        // yearsBetween truncates, a date 300 days back has yearsFromNow 0 and shows "MMMM d" with
        // no year, while one 400 days ahead shows the year.
        int daysFromToday = Days.daysBetween(now.toLocalDate(), dateTime.toLocalDate()).getDays();
        int yearsFromNow = Years.yearsBetween(now, dateTime).getYears();

        // if greater than or less than 1 year, return March 10, 2014 at 10:20
        if (yearsFromNow != 0)
            return dateTime.toString("MMM d, yyyy 'at' h:mm a");

        // if more than a day away, return March 9 at 10:20
        else if (Math.abs(daysFromToday) > 1)
            return dateTime.toString("MMMM d 'at' h:mm a");

        // if yesterday, return "Yesterday at 10:20"
        else if (daysFromToday == -1)
            return dateTime.toString("'Yesterday at' h:mm a");

        // if tomorrow, return "Tomorrow at 10:20"
        else if (daysFromToday == 1)
            return dateTime.toString("'Tomorrow at' h:mm a");

        // otherwise, return "Today at 1:20"
        return dateTime.toString("'Today at' h:mm a");
    }

    public static String friendlyFormatDateLong(String date)
    {
        try
        {
            return friendlyFormatDateLong(new DateTime(date).toLocalDate());
        } catch (Exception e)
        {
            return "Unknown";
        }
    }

    public static String friendlyFormatDateLong(LocalDate localDate)
    {
        LocalDate now  = new LocalDate();

        // Same rules as the DateTime overload, but both years and days are counted on dates only.
        int daysFromToday = Days.daysBetween(now, localDate).getDays();
        int yearsFromNow = Years.yearsBetween(now, localDate).getYears();


        // if greater than or less than 1 year, return "March 10, 2014"
        if (yearsFromNow != 0)
        {
            return localDate.toString("MMM d, yyyy");
        }

        // if more than a day away, return "March 9"
        else if (Math.abs(daysFromToday) > 1)
        {
            return localDate.toString("MMMM d");
        }

        // if yesterday, return "Yesterday"
        else if (daysFromToday == -1)
        {
            return "Yesterday";
        }

        // if tomorrow, return "Tomorrow"
        else if (daysFromToday == 1)
        {
            return "Tomorrow";
        }

        // otherwise, return "Today"
        return "Today";
    }

    public static String friendlyFormatDateTimeShort(String date)
    {
        // There is no try/catch here, so an unparseable string throws, unlike the Long variants.
        return friendlyFormatDateTimeShort(new DateTime(date));
    }

    public static String friendlyFormatDateTimeShort(DateTime dateTime)
    {
        // get start of today
        DateTime startOfToday = new DateTime().withTimeAtStartOfDay();

        // if the date time is after start of today, date time is still today, return time in hour:minute format
        if (dateTime.isAfter(startOfToday))
        {
            return dateTime.toString("h:mm aa");
        }

        // else if date time is after start of yesterday, date time is yesterday, return Yesterday
        else if (dateTime.isAfter(startOfToday.minusDays(1)))
        {
            return "Yesterday";
        }

        // else if date time is after start of four days ago, return day of week name
        else if (dateTime.isAfter(startOfToday.minusDays(4)))
        {
            return dateTime.toString("EEEE");
        }

        // else return directly the date
        else
        {
            // Two-digit year-of-era, e.g. "3/9/14".
            return dateTime.toString("M/d/YY");
        }
    }
    
    public static String friendlyFormatBirthday(String birthday)
    {
        LocalDate birthdayDateTime = new DateTime(birthday).toLocalDate();

        LocalDate now = new LocalDate();

        // get the age the person turns on today's or the next birthday
        int age = Years.yearsBetween(birthdayDateTime, now.minusDays(1)).getYears() + 1;

        // This compares against this year's birthday only, so a birthday already passed is
        // negative and shows as "MMMM d".
        int daysFromBirthday = Days.daysBetween(now, birthdayDateTime.withYear(now.getYear())).getDays();

        String birthDateString = "Today";

        if (daysFromBirthday == 1)
        {
            birthDateString = "Tomorrow";
        }
        else if (daysFromBirthday != 0)
        {
            birthDateString = birthdayDateTime.toString("MMMM d");
        }

        return String.format("%s (Turning %d)", birthDateString, age);
    }

    public static String formatPersonBirthday(String date)
    {
        try
        {
            DateTime dateTime = new DateTime(date);
            return dateTime.toString("MMM d, YYYY");
        } catch (Exception e)
        {
            return "Unknown";
        }
    }

    public static String friendlyFormatLastVisit(String lastVisitDate)
    {
        // Null, empty or whitespace-only input means no visit, giving "None".
        if (!StringUtils.isBlank(lastVisitDate))
        {
            DateTime lastVisit = new DateTime(lastVisitDate);
            DateTime now = new DateTime();

            if (lastVisit.isAfter(now.withTimeAtStartOfDay())) {
                return "Today";
            }
            else if (lastVisit.isAfter(now.withTimeAtStartOfDay().minusDays(1)))
            {
                return "Yesterday";
            }
            else if (lastVisit.isAfter(now.minusMonths(1)))
            {
                // last visit within the last month
                int days = Days.daysBetween(lastVisit, now).getDays();
                return days + " Days Ago";
            }
            else if (lastVisit.isAfter(now.minusYears(2)))
            {
                // last visit greater than 1 month but less than 2 years
                int months = Months.monthsBetween(lastVisit, now).getMonths();
                return months + "+ Months Ago";
            }
            else
            {
                // last visit is more than 2 years ago
                int years = Years.yearsBetween(lastVisit, now).getYears();
                return years + "+ Years Ago";
            }
        }
        else
        {
            // hasn't visited yet
            return "None";
        }
    }


    public static String intToMoney(int value)
    {
    	// An int has no cents, so ".00" is always stripped: 1500 becomes "$1,500".
    	return NumberFormat.getCurrencyInstance(Locale.US).format(value).replace(".00", "");
    }

    public static RequestBody getByteArray(final JSONObject jsonObject)
    {
		RequestBody body = null;
		// Null input gives a null body rather than an empty one.
		if (jsonObject != null)
		{
			body = new RequestBody()
			{
				@Override
				public MediaType contentType()
				{
					return MediaType.parse("application/json");
				}
				
				@Override
				public void writeTo(BufferedSink sink) throws IOException
				{
					// The JSON is re-serialized on every writeTo, so each write reflects the
					// object's current contents.
					sink.write(jsonObject.toString().getBytes());
				}
			};

		}
		return body;
    }

    public static float convertDpToPx(float dp, Context context)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Result is dp times the display density: 16dp at density 2.0 gives 32px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }
}
