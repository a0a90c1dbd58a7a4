/*
 * Call-record model with helpers that pick a number and a name to show from the call's direction.
 * Outbound calls use dialedNumber and every other direction uses callerNumber, while a missed call
 * is an inbound one with a null answeredAt.
 */
package com.nornevel.common.data;

import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.NameHelper;

import org.apache.commons.lang3.StringUtils;

public class CallLog {
    public String startAt;
    public String endAt;
    public String answeredAt;
    public String dialedNumber;
    public String callerNumber;
    public String direction;
    public String forwardedTo;
    public boolean hasCallRecording;
    public int duration;
    public String channelID;
    public Person person;
    public Employee user;
    public String status;
    public String sipID;
    public CallRecording callRecording;
    public String callerName;
    public String voicemailBox;


    /**
     * Sets only direction, startAt and, when answered, answeredAt; the number fields stay null.
     */
    public static CallLog makeDummy(String  no, Boolean out, String when, boolean answered){
        CallLog c = new CallLog();
        c.direction = out ? "outbound": "inbound";
        c.startAt = when;
        if(answered){
            // An empty string, not null, marks the call as answered, because isMissed only checks
            // answeredAt for null.
            c.answeredAt = "";
        }
        return c;
    }

    public boolean isMissed(){
        // direction is dereferenced first, so a null direction throws; any value other than
        // "inbound", such as "outbound", is never missed.
        return direction.equals("inbound") && answeredAt == null;
    }

    public boolean hasPerson(){
        return person != null && !StringUtils.isBlank(person.personID);
    }

    public boolean hasUser(){
        return user != null && !StringUtils.isBlank(user.userID);
    }

    public String getDisplayName(){
        // Falls back to the formatted number when hasPerson is false or person.hasName() is false,
        // e.g. a person with a blank personID shows the number.
        return hasPerson() && person.hasName()
                ? NameHelper.getDisplayName(person.firstName, person.lastName)
                : getDisplayNumber();
    }

    public String getReplyNumber(){
        return direction.equals("outbound") ? dialedNumber : callerNumber;
    }

    public String getDisplayNumber() {
        // Picks the same number as getReplyNumber but passes it through
        // FormatUtils.formatPhoneNumber for display.
        return FormatUtils.formatPhoneNumber(direction.equals("outbound") ? dialedNumber : callerNumber);
    }

    public boolean hasRercording() {
        return (callRecording != null && !StringUtils.isBlank(callRecording.recordingPath));
    }

    public String getStatus() {
        // Null and blank values such as "  " both come back as "", so callers never receive null.
        if(status != null && !StringUtils.isBlank(status)){
            return status;
        }else{
            return "";
        }
    }
}
