/*
 * Holds one listed user, with getters over fields that are also public. The getters return the
 * fields as they are, so a caller that changes the array from getRoles changes this object's roles
 * as well.
 */
package com.nornevel.common.data;

public class UserListing {

    public String first_name;
    public String last_name;
    /**
     * A boolean flag, not image data.
     */
    public boolean photo;
    public int[] roles;
    public String type;
    public String user_id;
    public String username;

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public boolean isPhoto() {
        return photo;
    }

    public int[] getRoles() {
        return roles;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }
}
