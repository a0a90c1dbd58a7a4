/*
 * Named group holder; Contact uses it for its family field.
 */
package com.nornevel.common.data;

public class Group {
    public String name;
}
