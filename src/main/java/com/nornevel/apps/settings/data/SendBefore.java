/*
 * Holds a send-before offset as an integer value with a type string that qualifies it.
 */
package com.nornevel.apps.settings.data;

public class SendBefore {
    public int value;
    public String type;
}
