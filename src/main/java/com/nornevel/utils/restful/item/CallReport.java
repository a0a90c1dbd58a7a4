/*
 * Field holder for one call report record, as listed by the report endpoints. Its snake_case field
 * names match the parsed JSON keys. getExtensionName picks a display label for the record.
 */
package com.nornevel.utils.restful.item;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds a single call report record.
 */
public class CallReport {

    // ------------------------------ FIELDS ------------------------------

    public static final int TYPE_RINGS = 0;
    public static final int TYPE_DURATION = 1;

    public String uuid;

    public String type;

    public int count;

    public String originator;

    public String destination;

    public String originator_extension_id;

    public String destination_extension_id;

    public String start_dt;

    public String answered_dt;

    public String end_dt;

    public int call_duration;

    public String recording_filename;

    public String recording_path;

    public int freeswitch_server_id;

    public String location_id;

    public String who_viewed_id;

    public int duration;

    public String status;

    public int ring_duration;

    public String cdr_xml;

    public boolean answered_by_voicemail;

    public boolean is_originating_channel;

    //extension name
    public String extension_name;

    public String workstation_slug;

    public String day;

    public String hour;

    public Object patient;

    public Object workstation;

    public String household_id;

    public Object employee;

    public boolean patient_of_record;

    public String direction;

    public String workstation_id;

    public boolean missed;

    /**
     * Starts as an empty map rather than null, so callers can read or add entries without a null
     * check.
     */
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

// --------------------- Getter / Setter methods ---------------------

    public String getExtensionName() {
        // Null, empty and whitespace-only values count as missing. For example, extension_name "
        // " with workstation_slug "desk-2" returns "desk-2", and both blank returns "Unknown".
        if (!StringUtils.isBlank(extension_name))
            return extension_name;
        else if (!StringUtils.isBlank(workstation_slug))
            return workstation_slug;
        else
            return "Unknown";
    }

}
