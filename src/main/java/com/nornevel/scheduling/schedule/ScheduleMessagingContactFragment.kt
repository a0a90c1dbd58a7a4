/*
 * Shows a list of appointments to contact, with a title that depends on the message type passed
 * in. setData must be called after the view is set up, because it fills the bound list and pushes
 * the title to the activity. refreshData only resets the stored title text and does not call
 * setTitle.
 */
package com.nornevel.scheduling.schedule

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.nornevel.R
import com.nornevel.apps.schedule.schedule_messaging.ScheduleMessagingListAdapter
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.bind

class ScheduleMessagingContactFragment : WeaveFragment() {

    private val lvPersons: ListView by bind(R.id.lvPatients)

    var customTitle = "Contact ${CredentialPrefs.getOfficeTypeEnum().getPluralTitle()}"

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_schedule_messaging_contact)
        onSetup()
    }

    fun onSetup() {

    }

    override fun getTitle(): String {
        return customTitle
    }

    override fun refreshData() {
        customTitle = "Contact ${CredentialPrefs.getOfficeTypeEnum().getPluralTitle()}"
    }

    override fun updateNavigationState() {
        super.updateNavigationState()
        weaveActivity.setMenuBorderVisibility(View.GONE)
    }

    /**
     * PHONE gives a title such as "Call ... (3)" for three appointments, and NO_CONTACT drops the
     * verb. Any other type keeps the previous title and skips setTitle, but the list adapter is
     * still replaced.
     */
    fun setData(appointments: ArrayList<ScheduleItem>, type: ScheduleMessagingListAdapter.MessageType) {
        if (type == ScheduleMessagingListAdapter.MessageType.PHONE) {
            customTitle = "Call ${CredentialPrefs.getOfficeTypeEnum().getPluralTitle()} (${appointments.size})"
            weaveActivity.setTitle(customTitle)
        } else if (type == ScheduleMessagingListAdapter.MessageType.NO_CONTACT) {
            customTitle = "${CredentialPrefs.getOfficeTypeEnum().getPluralTitle()} (${appointments.size})"
            weaveActivity.setTitle(customTitle)
        }
        updateNavigationState()
        lvPersons.adapter = ScheduleMessagingListAdapter(weaveActivity, appointments, type)
    }
}
