/*
 * Holds the single analytics event for a location change.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsLocation(val event: String) {
    LocationChanged("location_changed"),
}
