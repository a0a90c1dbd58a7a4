/*
 * Holds a user's account fields and builds a display name. The additionalProperties map starts
 * empty rather than null.
 */
package com.nornevel.common.data;

import java.util.HashMap;
import java.util.Map;

import static org.apache.commons.lang3.StringUtils.isBlank;

@SuppressWarnings("unused")
public class User {

    public String id;
    public int user;
    public String username;
    public String first_name;
    public String last_name;
    public String gender;
    public String photo;
    public String practice;
    public Map<String, Object> additionalProperties = new HashMap<>();

    public boolean hasDisplayName() {
        return !isBlank(first_name) || !isBlank(last_name);
    }

    public String getDisplayName() {
        // Falls back from the full name to whichever name part is present, then to username, then
        // to "Unknown"; first "Ann" with a blank last name gives "Ann".
        if (hasDisplayName()) {
            if (isBlank(this.first_name)) {
                return this.last_name;
            } else if (isBlank(this.last_name)) {
                return this.first_name;
            } else {
                // Both parts are non-blank here, so the result is "first last" joined by one
                // space.
                return this.first_name.concat(" ").concat(this.last_name);
            }
        } else if (isBlank(username)) {
            return "Unknown";
        } else {
            return username;
        }
    }
}
