/*
 * Names the analytics events for the dashboard, with each constant mapped to a "dashboard_" event
 * string.
 */
package com.nornevel.common

/**
 * The annotation keeps warnings about constants that no code refers to from being reported.
 */
@Suppress("unused")
enum class AnalyticEventsDashboard(val event: String) {

    Logout("dashboard_logout"),
    Feedback("dashboard_feedback"),
    Settings("dashboard_settings"),
    Fax("dashboard_fax"),
    /**
     * The constant name and its string differ, and only the string is held in event.
     */
    Persons("dashboard_patients"),
    Messaging("dashboard_messaging"),
    Lists("dashboard_lists"),
    Phone("dashboard_phone"),
    Schedule("dashboard_schedule"),
    Support("dashboard_support"),
    Analytics("dashboard_analytics"),
    Onboarding("dashboard_onboarding"),
    Reviews("dashboard_reviews"),
    TeamChat("dashboard_team_chat"),
    Reminders("dashboard_reminders"),
    AddedPhoto("dashboard_added_employee_photo"),
    Email("dashboard_email"),
    ChangeLocation("dashboard_change_location"),
}
