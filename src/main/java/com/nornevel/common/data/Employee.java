/*
 * Plain employee record; CallLog.hasUser treats a blank userID as no user.
 */
package com.nornevel.common.data;

public class Employee {

    public String userID;
    public String firstName;
    public String lastName;
    public String username;
    public String type;
    public String status;
}
