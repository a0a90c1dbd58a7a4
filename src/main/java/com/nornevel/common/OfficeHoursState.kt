/*
 * Lists the three office-hours states, each paired with a lowercase string in event.
 */
package com.nornevel.common

enum class OfficeHoursState(val event: String) {
    OPEN("open"),
    CLOSED("closed"),
    BREAK("break")
}
