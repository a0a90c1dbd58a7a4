/*
 * Plain holder of a set name, key and value; the no-argument constructor leaves all three null.
 */
package com.nornevel.apps.schedule;

public class PracticeSetting {

    public String set;
    public String key;
    public String value;

    public PracticeSetting() {

    }

    public PracticeSetting(String set, String key, String value) {
        this.set = set;
        this.key = key;
        this.value = value;
    }
}
