package com.nornevel.apps.chat;

import com.nornevel.common.data.Employee;
import com.nornevel.utils.NameHelper;

/**
 * A chat member, as listed in ChatAuth.users. Chat identities are the office's employee IDs, so a
 * chat member is an Employee.
 */
public class TwilioUser extends Employee {

    public TwilioUser(String userID, String firstName, String lastName) {
        this.userID = userID;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /**
     * "First Last", or "-" when both are blank.
     */
    public String fullName() {
        return NameHelper.getNameFirstToLast(firstName, lastName);
    }
}
