/*
 * Names the phone call analytics events, covering VoIP notifications, inbound invites, calls made
 * or answered, emergency calls, the incoming-call setting, do-not-disturb failures and the
 * speaker.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsPhoneCall(val event: String) {
    VoipNotificationReceived("phone_call_VOIP_notification_received"),
    CallIgnoredExtra("phone_call_extra_call_ignored"),
    InviteReceived("phone_call_inbound_invite_received"),
    NoInviteReceived("phone_call_inbound_invite_not_received"),
    OutboundCallMade("phone_call_outbound_call_made"),
    InboundCallAnswered("phone_call_inbound_call_answered"),
    Emergency911Called("phone_call_emergency_911_call_made"),
    /**
     * The incoming-call setting uses two separate constants, one per direction, instead of one
     * event that carries a value.
     */
    ReceiveIncomingCallsTurnedOff("phone_call_receive_incoming_calls_turned_off"),
    ReceiveIncomingCallsTurnedOn("phone_call_receive_incoming_calls_turned_on"),
    DoNotDisturbChangeFailed("phone_call_do_not_disturb_change_failed"),
    SpeakerPhoneOn("phone_call_speaker_turned_on")
}
