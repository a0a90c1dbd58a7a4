/*
 * Holds how a notification is delivered, as a method string and a time string.
 */
package com.nornevel.apps.settings.data;

public class Delivery {
    public String method;
    public String time;
}
