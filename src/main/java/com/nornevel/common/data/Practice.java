/*
 * Plain data holder for a practice. Its list and map fields start empty rather than null, so
 * callers can add to them directly; the other fields default to null or zero.
 */
package com.nornevel.common.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Practice {

    public String uuid;
    public String name;
    public String slug;
    public String update_time;
    public int release;
    public List<Integer> release_types = new ArrayList<>();
    public Object communication_server;
    public int sofia_profile;
    public List<Employee> employees = new ArrayList<>();
    public Map<String, Object> additionalProperties = new HashMap<>();

}
