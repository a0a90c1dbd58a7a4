/*
 * Names the analytics events for actions in the global header.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsGlobalHeader(val event: String) {
    headerLocationChange("header_location_change"),
    headerVMO("header_VMO"),
    headerCallFWD("header_CallFWD")
}
