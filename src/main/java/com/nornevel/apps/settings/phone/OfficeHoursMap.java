/*
 * Holds office hours as string pairs keyed by the OfficeHoursKeyEnum key names, with times written
 * as "HH:mm:ss", and turns them into an open, closed or break event for the present moment.
 * getOfficeHoursState picks today's entry from the device calendar and checks whether the day is
 * closed. It then compares now against the stop, start, break and lunch times, each parsed onto
 * today's date by getCalendarFromString. An empty map or any parse failure yields null rather than
 * an event.
 */
package com.nornevel.apps.settings.phone;

import com.nornevel.common.OfficeHoursState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class OfficeHoursMap extends HashMap<String,String> {
    /**
     * Order matters: being outside the start–stop window wins over break, and break is tested
     * before lunch; both break and lunch bounds are inclusive.
     */
    public String getOfficeHoursState() {
        if(isEmpty())
            return null;

        OfficeHoursKeyEnum today = OfficeHoursKeyEnum.getEnum(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

        if(isOfficeClose(today))
            return OfficeHoursState.CLOSED.getEvent();

        try{

            Calendar rightThen = Calendar.getInstance();


            // A missing stop key passes null to parse, which throws. The catch then returns null.
            // Break and lunch are checked only when the day has them.
            if(rightThen.getTimeInMillis()>getCalendarFromString(get(today.getStopHours())).getTimeInMillis())
                return OfficeHoursState.CLOSED.getEvent();
            else if(rightThen.getTimeInMillis()<getCalendarFromString(get(today.getStartHours())).getTimeInMillis())
                return OfficeHoursState.CLOSED.getEvent();
            else if(hasBreakHours(today) && rightThen.getTimeInMillis()>=getCalendarFromString(get(today.getBreakStartHours())).getTimeInMillis() && rightThen.getTimeInMillis()<=getCalendarFromString(get(today.getBreakStopHours())).getTimeInMillis())
                return OfficeHoursState.BREAK.getEvent();
            else if(hasLunchHours(today) && rightThen.getTimeInMillis()>=getCalendarFromString(get(today.getLunchStartHours())).getTimeInMillis() && rightThen.getTimeInMillis()<=getCalendarFromString(get(today.getLunchStopHours())).getTimeInMillis())
                return OfficeHoursState.BREAK.getEvent();

        }catch (Exception e){
            return null;
        }
        return  OfficeHoursState.OPEN.getEvent();
    }

    private boolean isOfficeClose(OfficeHoursKeyEnum today){
        // A day is closed when its start value is missing or empty, or when both start and stop
        // are "00:00:00"; start "00:00:00" with stop "17:00:00" still counts as open.
        return get(today.getStartHours())==null||get(today.getStartHours()).isEmpty()||("00:00:00".equals(get(today.getStartHours()))&&"00:00:00".equals(get(today.getStopHours())));
    }

    /**
     * The parsed seconds are kept, so with stop "17:00:00" a present time of 17:00:30 is later
     * than stop and reads as closed.
     */
    private Calendar getCalendarFromString(String s) throws ParseException {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = dateFormat.parse(s);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Move the parsed time of day onto today's date
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

        return calendar;
    }

    public boolean hasOfficeHours(OfficeHoursKeyEnum day) {
        if(isEmpty())
            return false;
        else
            return !isOfficeClose(day);
    }

    /**
     * Lunch counts as present when both values exist and are not both "00:00:00"; an empty string
     * counts as present, then fails to parse in getOfficeHoursState, giving null.
     */
    public boolean hasLunchHours(OfficeHoursKeyEnum day) {
        if(isEmpty())
            return false;
        else
            return get(day.getLunchStartHours())!=null&&get(day.getLunchStopHours())!=null&&(!"00:00:00".equals(get(day.getLunchStartHours()))||!"00:00:00".equals(get(day.getLunchStopHours())));
    }

    public boolean hasBreakHours(OfficeHoursKeyEnum day) {
        if(isEmpty())
            return false;
        else
            return get(day.getBreakStartHours())!=null&&get(day.getBreakStopHours())!=null&&(!"00:00:00".equals(get(day.getBreakStartHours()))||!"00:00:00".equals(get(day.getBreakStopHours())));
    }
}
