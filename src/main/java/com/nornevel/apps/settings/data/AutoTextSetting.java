/*
 * Carries one auto-text setting: its enabled flag, id, type and name, the message template,
 * delivery details and a send-before amount.
 */
package com.nornevel.apps.settings.data;

public class AutoTextSetting {
    public boolean enabled;
    public String id;
    public String type;
    public String name;
    public Template template;
    public Delivery delivery;
    public SendBefore send_before;
}
