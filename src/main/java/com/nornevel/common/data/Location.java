/*
 * Configuration record for one location, covering caller ID and forwarding numbers, IVR settings,
 * ring durations, per-day opening, lunch and break windows, texting switches with their templates,
 * voicemail, sync intervals and the owning Practice. All fields are public and set directly. The
 * only logic is isAutoTextEnabled, which reads three of the reminder flags.
 */
package com.nornevel.common.data;

import java.util.HashMap;
import java.util.Map;

public class Location{
    public String uuid;
    public String agent_address;
    public String adapter_address;
    public String email;
    public String slug;
    public String name;
    public String caller_id_name;
    public String caller_id_number;
    public String forward_to_number;
    public String hold_music;
    public String password;
    /**
     * use_ivr and use_ivr_open each sit beside their own XML string, ivr_xml and ivr_open_xml.
     */
    public boolean use_ivr;
    public String ivr_xml;
    public String ivr_open_xml;
    public String phone_directory;
    public String sms_number;
    public boolean text_appointment;
    public String text_appointment_template;
    public boolean text_recall;
    public String text_recall_template;
    public String phone_config;
    public String default_area_code;
    public boolean use_ivr_open;
    /**
     * One ring duration per named period: normal, lunch, break and closed.
     */
    public int ring_duration_normal;
    public int ring_duration_lunch;
    public int ring_duration_break;
    public int ring_duration_closed;
    /**
     * Each weekday has six time strings in the same order: open start and stop, lunch start and
     * stop, break start and stop; nothing in this class parses their format.
     */
    public String monday_hours_start;
    public String monday_hours_stop;
    public String monday_lunch_hours_start;
    public String monday_lunch_hours_stop;
    public String monday_break_hours_start;
    public String monday_break_hours_stop;
    public String tuesday_hours_start;
    public String tuesday_hours_stop;
    public String tuesday_lunch_hours_start;
    public String tuesday_lunch_hours_stop;
    public String tuesday_break_hours_start;
    public String tuesday_break_hours_stop;
    public String wednesday_hours_start;
    public String wednesday_hours_stop;
    public String wednesday_lunch_hours_start;
    public String wednesday_lunch_hours_stop;
    public String wednesday_break_hours_start;
    public String wednesday_break_hours_stop;
    public String thursday_hours_start;
    public String thursday_hours_stop;
    public String thursday_lunch_hours_start;
    public String thursday_lunch_hours_stop;
    public String thursday_break_hours_start;
    public String thursday_break_hours_stop;
    public String friday_hours_start;
    public String friday_hours_stop;
    public String friday_lunch_hours_start;
    public String friday_lunch_hours_stop;
    public String friday_break_hours_start;
    public String friday_break_hours_stop;
    public String saturday_hours_start;
    public String saturday_hours_stop;
    public String saturday_lunch_hours_start;
    public String saturday_lunch_hours_stop;
    public String saturday_break_hours_start;
    public String saturday_break_hours_stop;
    public String sunday_hours_start;
    public String sunday_hours_stop;
    public String sunday_lunch_hours_start;
    public String sunday_lunch_hours_stop;
    public String sunday_break_hours_start;
    public String sunday_break_hours_stop;
    public String note;
    public int timezone;
    public boolean on_break;
    public boolean nat_hack;
    public int agent_port;
    public int adapter_port;
    public boolean text_birthday;
    public String text_birthday_template;
    public String text_collections_template;
    public boolean text_collections;
    public String text_reminders_polling_time;
    public String text_reminders_7day_template;
    public String text_reminders_28day_template;
    public String text_reminders_next_day_template;
    public String text_reminders_weekend_template;
    /**
     * These three flags alone drive isAutoTextEnabled; the matching template strings hold the text
     * for each reminder.
     */
    public boolean text_reminders_28day;
    public boolean text_reminders_7day;
    public boolean text_reminders_next_day;
    public String voicemail_email;
    public String voicemail_dial_digits;
    public Practice practice;
    public boolean call_recording_enabled;
    public Object pms_version;
    public Object pms_version_details;
    public String sync_full_interval;
    public String sync_diff_interval;
    public String porting_number;
    
    public Map<String, Object> additionalProperties = new HashMap<>();

    public boolean isAutoTextEnabled() {
        // True if any of the next-day, 7-day or 28-day reminder flags is set; text_birthday,
        // text_collections, text_appointment and text_recall are ignored, so a location with only
        // text_recall on returns false.
        return text_reminders_next_day || text_reminders_7day || text_reminders_28day;
    }

}
