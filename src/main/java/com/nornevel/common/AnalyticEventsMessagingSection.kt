/*
 * Names the messaging section analytics events, covering send outcomes, composing, read and unread
 * marking, media sends and consent requests, each with its own event string.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsMessagingSection(val event: String) {
    MessageSentSuccess("messaging_section_sent_success"),
    MessageSentFailed("messaging_section_sent_failed"),
    ComposeNewMessage("messaging_section_compose_new"),
    MessagesRead("messaging_section_messages_read"),
    MarkUnreadBlocked("messaging_section_mark_unread_blocked"),
    MarkUnread("messaging_section_mark_unread"),
    MediaSent("messaging_section_media_sent"),
    ConsentRequested("messaging_section_consent_requested"),
}
