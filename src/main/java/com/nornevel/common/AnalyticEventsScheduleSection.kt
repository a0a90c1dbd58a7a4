/*
 * Names the schedule section analytics events, covering the list and calendar toggles, contact
 * choices, and actions on a single appointment.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsScheduleSection(val event: String) {

    ToggleList("schedule_section_toggle_list"),
    ToggleCalendar("schedule_section_toggle_calendar"),
    MessagingSMS("schedule_section_messaging_sms"),
    MessagingEmail("schedule_section_messaging_email"),
    MessagingCall("schedule_section_messaging_call"),
    MessagingNoContact("schedule_section_messaging_no_contact"),
    /**
     * Review, confirm and unconfirm each come as a Success and Failed pair, so the outcome is
     * chosen by picking the constant, not passed as a separate value.
     */
    ReviewSentSuccess("schedule_section_appointment_review_sent_success"),
    ReviewSentFailed("schedule_section_appointment_review_sent_failed"),
    AppointmentConfirmedSuccess("schedule_section_appointment_confirmed_success"),
    AppointmentConfirmedFailed("schedule_section_appointment_confirmed_failed"),
    AppointmentUnconfirmedSuccess("schedule_section_appointment_unconfirmed_success"),
    AppointmentUnconfirmedFailed("schedule_section_appointment_unconfirmed_failed"),
    /**
     * These four constants track which contact or profile action was taken from one appointment.
     */
    AppointmentCall("schedule_section_appointment_call"),
    AppointmentMessage("schedule_section_appointment_message"),
    AppointmentEmail("schedule_section_appointment_email"),
    AppointmentProfile("schedule_section_appointment_profile"),

}
