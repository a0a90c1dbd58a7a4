/*
 * One row of the recall report: person, last contact, status and expansion flag.
 */
package com.nornevel.apps.analytics.recall;

import com.nornevel.common.data.Person;

public class RecallListRecord {
    public Person person;

    public LastContact lastContact;
    public String status;
    /**
     * Toggled by the row click in RecallListAdapter so that expansion survives view recycling.
     */
    public boolean expanded;

}
