/*
 * Plain data holder for one appointment record; every field is public and set directly, and length
 * is the only int.
 */
package com.nornevel.common.data;

public class Appointment{
    public String appointmentID;
    public String personID;
    public String appointmentPMID;
    public String type;
    public String appointmentDate;
    public String provider;
    public String operatory;
    public String status;
    public String confirmationStatus;
    public int length;
    public String statusPM;
}
