/*
 * Names the follow-up analytics events, covering launch, the choice of contact method, saving,
 * notifications and the actions taken on a follow-up.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsFollowUp(val event: String) {
    FollowUpLaunch("follow_ups_launch"),
    PhoneContactMethod("follow_ups_contact_phone"),
    EmailContactMethod("follow_ups_contact_email"),
    MessageContactMethod("follow_ups_contact_message"),
    FollowUpSaved("follow_ups_saved"),
    ActionMessage("follow_ups_action_message"),
    ActionEmail("Follow_ups_action_email"),
    ActionCall("follow_ups_action_call"),
    NotificationRecieved("follow_ups_notification_received"),
    ActionDelete("follow_ups_action_delete"),
    ActionComplete("follow_ups_action_completed"),
    /**
     * This last constant has no trailing comma, so a constant appended after it needs a comma
     * added first.
     */
    ActionEdit("follow_ups_action_edit")


}
