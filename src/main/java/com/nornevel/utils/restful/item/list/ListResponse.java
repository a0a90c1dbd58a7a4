/*
 * Plain data holders for list responses: four item kinds implement SmartListItemAccessor, each
 * supplying its person, a one-line detail string, a confirmation flag and an identity test for
 * matching items. Two further holders carry only a count and a total. Fields are public and
 * assigned directly, and the methods read them without null checks.
 */
package com.nornevel.utils.restful.item.list;

import com.nornevel.apps.lists.adapter.SmartListItemAccessor;
import com.nornevel.common.data.Person;
import com.nornevel.utils.FormatUtils;

import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class ListResponse {
    /**
     * The prefix is a literal dollar sign, digits are grouped in threes, and at most two fraction
     * digits are kept, so 1234.5 formats as "$1,234.5".
     */
    public static DecimalFormat moneyFormatter = new DecimalFormat("$###,###,###.##");
    /**
     * These are inner classes, not static ones, so each instance needs an enclosing ListResponse.
     */
    public class QuickFill implements SmartListItemAccessor{
        public Person person;
        public String personID;
        public String note;
        public String entryType;

        @Override
        public Person getItemPerson() {
            return person;
        }

        @Override
        public String getDetailString() {
            return note;
        }

        @Override
        public boolean isSame(SmartListItemAccessor item) {
            // The argument must be a QuickFill, because it is cast before the comparison, and
            // items match on personID alone.
            return personID.equals( ((ListResponse.QuickFill)item).personID );
        }

        @Override
        public boolean getShowConfirmation() {
            return true;
        }
    }
    public class Reminder implements SmartListItemAccessor{
        public Person person;
        public String apt_datetime;
        public String appointment_id;
        public String apt_status;

        public String personID;

        @Override
        public Person getItemPerson() {
            return person;
        }

        @Override
        public String getDetailString() {
            return FormatUtils.friendlyFormatDateTimeLong(apt_datetime);

        }

        @Override
        public boolean getShowConfirmation() {
            // The check ignores case, so "Confirmed" also shows the confirmation, while a null
            // status gives false.
            return StringUtils.equalsIgnoreCase(apt_status , "confirmed");
        }

        @Override
        public boolean isSame(SmartListItemAccessor item) {
            // Items match on appointment_id, so two reminders for the same person stay distinct.
            return appointment_id.equals(((Reminder)item).appointment_id);
        }
    }

    public class Overdue implements SmartListItemAccessor{
        public Person person;
        public String first_name;
        public String last_name;
        public String household_id;
        public String dueForCC;
        public String id;
        public String patient_id;
        public String status;

        @Override
        public Person getItemPerson() {
            return person;
        }

        @Override
        public String getDetailString() {
            return "Overdue on " + FormatUtils.friendlyFormatDateLong(dueForCC);

        }

        @Override
        public boolean getShowConfirmation() {
            return false;
        }

        @Override
        public boolean isSame(SmartListItemAccessor item) {
            // Items match on id, not on patient_id.
            return id.equals(((Overdue)item).id);
        }
    }
    public class Collection implements SmartListItemAccessor{
        public Person person;
        public String householdID;

        public String aging0to30;
        public String aging31to60;
        public String aging61to90;
        public String aging91plus;
        public String total;
        public String agingTotal;

        public String weaveHouseholdID;

        @Override
        public Person getItemPerson() {
            return person;
        }

        @Override
        public String getDetailString() {
            // The total string is appended as given rather than passed through moneyFormatter, so
            // "1200.5" shows as "Total: $1200.5".
            return "Total: $" + total;
        }

        @Override
        public boolean getShowConfirmation() {
            return false;
        }

        @Override
        public boolean isSame(SmartListItemAccessor item) {
            // Items match on householdID, and weaveHouseholdID plays no part.
            return householdID.equals( ((ListResponse.Collection)item).householdID );
        }
    }

    public class CollectionCount{
        public int count;
        /**
         * This total is a double, while ListCount keeps an int total.
         */
        public double total;
    }
    public class ListCount{
        public int count;
        public int total;
    }

}
