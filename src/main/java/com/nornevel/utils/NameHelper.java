/*
 * Builds a person's name from first and last parts, where null, empty or whitespace-only counts as
 * missing; getDisplayName picks the order from a user preference.
 */
package com.nornevel.utils;

import com.nornevel.prefs.Prefs;

import org.apache.commons.lang3.StringUtils;

public class NameHelper
{
    /**
     * Example: ("Ann", "Lee") gives "Lee, Ann"; with one part missing the other is returned
     * untrimmed, and with both missing the result is "-".
     */
    public static String getNameLastToFirst(String firstName, String lastName)
    {
        if (StringUtils.isBlank(firstName) && StringUtils.isBlank(lastName))
            return "-";
        else if (StringUtils.isBlank(firstName))
            return lastName;
        else if (StringUtils.isBlank(lastName))
            return firstName;
        else
            return lastName.concat(", ").concat(firstName);
    }

    public static String getNameFirstToLast(String firstName, String lastName)
    {
        if (StringUtils.isBlank(firstName) && StringUtils.isBlank(lastName))
            return "-";
        else if (StringUtils.isBlank(firstName))
            return lastName;
        else if (StringUtils.isBlank(lastName))
            return firstName;
        else
            return firstName.concat(" ").concat(lastName);
    }

    public static String getDisplayName(String firstName, String lastName)
    {
        // Both parts missing gives "Unknown" here rather than the helpers' "-".
        if (StringUtils.isBlank(firstName) && StringUtils.isBlank(lastName))
        {
            return "Unknown";
        }
        else
        {
            return Prefs.displayPersonFirstLast() ? getNameFirstToLast(firstName, lastName)
                    : getNameLastToFirst(firstName, lastName);
        }
    }
}
