/*
 * Flat record of one household history event, mixing call details such as originator, destination,
 * answer times and duration with patient name, gender and SMS number, plus an attached Person.
 * Fields typed Object accept whatever value is assigned, and additionalProperties starts as an
 * empty map for extra entries.
 */
package com.nornevel.common.data;

import java.util.HashMap;
import java.util.Map;

public class HouseholdHistory {
    public String sid;
    public String type;
    public String text;
    public String originator;
    public String originator_extension_id;
    public String destination;
    public Object destination_extension_id;
    public String direction;
    public boolean is_originating_channel;
    public Object answered_by;
    public String answered_dt;
    public boolean answered_by_voicemail;
    public String start_dt;
    public String end_dt;
    public int duration;
    public String uuid;
    public boolean is_outbound;
    public Object patient_uuid_id;
    public String location_id;
    public String employee_id;
    public String workstation_id;
    public int freeswitch_server_id;
    public Object created_by_id;
    public String created_at;
    public String modified_by_id;
    public String modified_at;
    public boolean deleted;
    public Object household_uuid_id;
    public boolean pushed;
    public String who_viewed_id;
    public String who_read_id;
    public Object completed_by_id;
    public Object completed_at;
    public boolean sent;
    public String patient_last_name;
    public String patient_first_name;
    public String patient_sms_number;
    public String patient_gender;

    public Person person;

    public Map<String, Object> additionalProperties = new HashMap<>();

    public boolean isOutbound() {
        // Compares direction with "OUT" exactly, so "out" or a null direction gives false; the
        // separate is_outbound flag is not consulted.
        return "OUT".equals(direction);
    }
}
