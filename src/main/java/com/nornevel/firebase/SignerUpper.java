/*
 * Plain holder of sign-up details as public string fields, with no behavior.
 */
package com.nornevel.firebase;

public class SignerUpper {

    public String email;
    public String passwordHash;

    public String practiceManagmentSoftware;
    public String name;
    public String crypticCode;
    public String businessPhone;
}
