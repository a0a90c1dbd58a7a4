/*
 * Names the quickfill analytics events, from launch through the message being sent.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsQuickFill(val event: String) {
    QuickfillLaunch("quickfill_launch"),
    PersonAdded("quickfill_person_added"),
    PersonRemoved("quickfill_person_removed"),
    AppointmentAdded("quickfill_appointment_time_added"),
    MessageSent("quickfill_message_sent"),
}
