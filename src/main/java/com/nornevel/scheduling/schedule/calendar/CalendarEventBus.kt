/*
 * A process-wide EventBus that makes every registration sticky, so subscribers immediately get the
 * last posted CalendarStatus.
 */
package com.nornevel.scheduling.schedule.calendar

import de.greenrobot.event.EventBus

object CalendarEventBus : EventBus() {
    override fun register(obj: Any) {
        registerSticky(obj)
    }

    fun postStatus(status: CalendarStatus) {
        postSticky(status)
    }
}
