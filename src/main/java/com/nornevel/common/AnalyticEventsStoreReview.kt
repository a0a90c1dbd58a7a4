/*
 * Names the store review prompt events, from the dialog being shown to each way the user can
 * respond or dismiss it.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsStoreReview(val event: String) {
    DialogShown("store_review_launch"),
    ThumbsUpButtonClicked("store_review_thumbs_up"),
    ThumbsDownButtonClicked("store_review_thumbs_down"),
    LinkedToStore("store_review_store_link"),
    RemindMeLater("store_review_remind_me_later"),
    NoThanks("store_review_no_thanks"),
    Cancelled("store_review_cancel"),

}
