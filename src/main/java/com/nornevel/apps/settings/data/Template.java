/*
 * Holds a message template as its text plus a type string.
 */
package com.nornevel.apps.settings.data;

public class Template {
    public String type;
    public String text;
}
