/*
 * Holds the single analytics event for playing a voicemail.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsVoicemailSection(val event: String) {
    VoicemailPlayed("voicemail_section_play_voicemail")
}
