/*
 * Holds the single analytics event for a review invite.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsReviews(val event: String) {
    Invite("review_invite")
}
