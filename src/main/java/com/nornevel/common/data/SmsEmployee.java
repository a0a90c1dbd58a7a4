/*
 * Plain holder of an employee's name, ID, photo and username strings, with no behaviour.
 */
package com.nornevel.common.data;

@SuppressWarnings("unused")
public class SmsEmployee {

    public String firstName;
    public String lastName;
    public String employeeID;
    public String photo;
    public String username;
}
