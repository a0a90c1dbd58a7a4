/*
 * Names the events for turning the voicemail override on and off.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsVoicemailOverride(val event: String) {
    VoicemailOverrideTurnedOn("voicemail_override_turned_on"),
    VoicemailOverrideTurnedOff("voicemail_override_turned_off")
}
