/*
 * Names the team chat events, split between group channels, which can be created, edited, opened
 * and messaged, and direct channels, which are opened and messaged.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsTeamChatSection(val event: String) {
    GroupChannelCreated("team_chat_group_channel_created"),
    GroupChannelEdited("team_chat_group_channel_edited"),
    GroupChannelOpened("team_chat_group_channel_opened"),
    GroupMessageSent("team_chat_group_message_sent"),
    DirectChannelOpened("team_chat_direct_channel_opened"),
    DirectMessageSent("team_chat_direct_message_sent"),

}
