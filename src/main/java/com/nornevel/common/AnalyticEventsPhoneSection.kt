/*
 * Names the phone section tab events; the Persons string says patients.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsPhoneSection(val event: String) {
    Persons("phone_section_patients"),
    History("phone_section_history"),
    Dialpad("phone_section_dialpad"),
    Voicemail("phone_section_voicemail"),
}
