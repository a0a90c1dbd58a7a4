/*
 * Another messaging screen built on the same landing layout; it returns a null title and has no
 * data to refresh.
 */
package com.nornevel.scheduling.schedule

import android.os.Bundle
import android.view.View
import com.nornevel.R
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.schedule.calendar.CalendarEventBus
import com.nornevel.scheduling.utils.bind

class ScheduleMessagingNoContactFragment : WeaveFragment() {

    private val tvSendBtn: TextView by bind(R.id.tvSendButton)
    private val etMessage: TextView by bind(R.id.etMessage)

    /**
     * Setup registers with CalendarEventBus and onDestroyView unregisters, so the two calls stay
     * paired for each view creation; registering again without unregistering would make the bus
     * throw.
     */
    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_schedule_messaging_landing)
        onSetup()
    }

    fun onSetup() {
        CalendarEventBus.register(this)
    }

    override fun onDestroyView() {
        CalendarEventBus.unregister(this)
        super.onDestroyView()
    }

    override fun updateNavigationState() {
        super.updateNavigationState()
        weaveActivity.setMenuBorderVisibility(View.GONE)
    }

    override fun getTitle(): String? {
        return null
    }

    override fun refreshData() {
    }
}
