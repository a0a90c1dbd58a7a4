/*
 * Plain mutable holder of four public string fields, with no behavior or validation.
 */
package com.nornevel.apps.signup;

public class JobTitle {

    public String id;
    public String name;
    public String type;
    public String vertical;

}
