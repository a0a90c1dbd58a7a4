/*
 * Names the analytics events for the call history screen, with each constant carrying its event
 * name string in event.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsCallHistory(val event: String) {
    PlayCallRecording("call_history_play_call_recording"),
    CallButton("call_history_call_button"),
    MessageButton("call_history_message_button"),
    ProfileButton("call_history_profile_button"),
    FilterByMissed("call_history_filter_by_missed"),
    FilterByAll("call_history_filter_by_all"),
}
