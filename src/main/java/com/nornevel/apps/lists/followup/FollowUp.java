/*
 * Plain mutable holder for one follow-up. Callers read and write its public fields directly, and
 * FollowUpEnum reads person, phone and email from it to build dialog text.
 */
package com.nornevel.apps.lists.followup;

import com.nornevel.common.data.Person;

public class FollowUp {

    public String ID;
    public String method;
    public String dtWhen;
    public String completedAt;
    public String text;
    public String personID;
    public String patientID;
    public String phone;
    public String email;
    public boolean handled;
    public Person person;

    public FollowUp(){}

    /**
     * Leaves ID, phone, email, completedAt and handled at their defaults.
     */
    public FollowUp(String method, String dtWhen, String text, String personID, Person person, String patientID) {
        this.method = method;
        this.dtWhen = dtWhen;
        this.text = text;
        this.personID = personID;
        this.person = person;
        this.patientID = patientID;
    }
}
