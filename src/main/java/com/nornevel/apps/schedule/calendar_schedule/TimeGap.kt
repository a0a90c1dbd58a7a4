/*
 * Holds a start and end time with a category string, where length is end minus start.
 */
package com.nornevel.apps.schedule.calendar_schedule

class TimeGap(startTime: Int, endTime: Int, category: String) {
    var startTime = 0
    var endTime = 0
    var category = ""

    fun isValid(): Boolean {
        // Only zero length is rejected; a reversed range counts as valid and has a negative
        // length.
        return startTime != endTime
    }

    val length: Int get() {
        return endTime - startTime
    }

    init {
        this.startTime = startTime
        this.endTime = endTime
        this.category = category
    }
}
