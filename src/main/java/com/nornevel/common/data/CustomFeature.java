package com.nornevel.common.data;

/*
description string
id string
name string
state string
 */

public class CustomFeature {
    public String description;
    public String id;
    public String name;
    /**
     * CustomFeatureKeys compares this with "active", "promote" and "hide"; any other value matches
     * none of them.
     */
    public String state;
}
