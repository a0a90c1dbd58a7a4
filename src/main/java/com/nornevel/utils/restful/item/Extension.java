/*
 * Plain data holder for one extension: phone and user identifiers, extension name and number,
 * direct dial digits, and the workstation and location it belongs to.
 */
package com.nornevel.utils.restful.item;

//This class handles gathering extension data.
public class Extension {

// ------------------------------ FIELDS ------------------------------

    public String phone_id;
    public String username;
    public String extension_name;
    public int number;
    public int direct_dial_digits;
    public String workstation_name;
    public String workstation_id;
    public String workstation_slug;
    public String location_slug;

}
