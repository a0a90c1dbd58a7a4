/*
 * Holds a message template's text and type string; with no setters or constructor arguments, the
 * fields are only readable here.
 */
package com.nornevel.apps.schedule.schedule_messaging;

public class ScheduleMessageTemplate {
    private String template;
    private String type;

    public String getTemplate() {
        return template;
    }

    public String getType() {
        return type;
    }
}
