/*
 * Three integer counters named after the recall statuses used by the fragment.
 */
package com.nornevel.apps.analytics.recall;

public class RecallReportSummary {
    public int success;
    public int failedAttempt;
    public int attempted;
}
