/*
 * Reports a patient list update: whether it has finished and how many patients it counted, both
 * stored as given.
 */
package com.nornevel.eventbus.events;

public class PatientListUpdatedEvent {
    public boolean finished;
    public int patientCount;

    public PatientListUpdatedEvent(boolean finished, int patientCount) {
        this.finished = finished;
        this.patientCount = patientCount;
    }
}
