/*
 * Names the networking events for a failed API call and its traced variant.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsNetworking(val event: String) {
    ApiCallFailed("networking_api_call_failed"),
    ApiCallFailedTraced("networking_api_call_failed_traced"),

}
