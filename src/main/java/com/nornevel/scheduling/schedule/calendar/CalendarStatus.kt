/*
 * Shared calendar state held in one object; post() broadcasts it as a sticky event on
 * CalendarEventBus.
 */
package com.nornevel.scheduling.schedule.calendar

import org.threeten.bp.LocalDate

object CalendarStatus {
    var today: LocalDate = LocalDate.now()

    var selectedDay: LocalDate = today

    var collapsed: Boolean = true

    var colorSet: CalendarColorSet = CalendarColorSet()

    fun post() {
        CalendarEventBus.postStatus(this)
    }
}
