/*
 * Loads one day's schedule, runs it through ScheduleFilters, and sorts the filtered appointments
 * into four contact groups: text, call-only, email-only and no contact. Each group has its own
 * tappable panel with counts. onSetup registers with CalendarEventBus, wires the filter, date and
 * group clicks, and starts staggered elevation animations on the panels. Picking a date calls
 * updateDate, which fetches that day and, if the day is still selected, feeds the result into
 * scheduleFilters and then applyFiltersToSchedules. onDestroyView unregisters and puts back the
 * shared CalendarStatus day captured in onResume.
 */
package com.nornevel.scheduling.schedule

import android.os.Bundle
import android.view.View
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilters
import com.nornevel.apps.schedule.schedule_messaging.ScheduleMessagingListAdapter
import com.nornevel.common.AnalyticEventsScheduleSection
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.schedule.calendar.CalendarEventBus
import com.nornevel.scheduling.schedule.calendar.CalendarStatus
import com.nornevel.scheduling.schedule.calendar.ExpandableCalendar
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick
import com.nornevel.scheduling.utils.shortToast
import com.nornevel.utils.EmailIntentBuilder
import com.nornevel.utils.restful.WeaveService
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class ScheduleMessagingLandingFragment : WeaveFragment() {
    private val calendar: ExpandableCalendar by bind(R.id.calendar)
    private val llDate: View by bind(R.id.llDate)
    private val tvDateLabel: TextView by bind(R.id.tvDateLabel)
    private val tvTextablePatientsCount: TextView by bind(R.id.tvTextablePatientsCount)
    private val tvCallableOnlyPersonsCount: TextView by bind(R.id.tvCallableOnlyPatientsCount)
    private val tvEmailOnlyCount: TextView by bind(R.id.tvEmailOnlyCount)
    private val tvNoContactCount: TextView by bind(R.id.tvNoContactCount)
    private val tvTextableDescription: TextView by bind(R.id.tvTextableDescription)
    private val tvCallableDescription: TextView by bind(R.id.tvCallableDescription)
    private val tvEmailableDescription: TextView by bind(R.id.tvEmailableDescription)
    private val tvNoContactDescription: TextView by bind(R.id.tvNoContactDescription)
    private val tvFilteredLabel: TextView by bind(R.id.tvFilteredLabel)

    private val llFilters: View by bind(R.id.llFilters)
    private val llSendText: View by bind(R.id.llSendText)
    private val llCall: View by bind(R.id.llCall)
    private val llEmail: View by bind(R.id.llEmail)
    private val llNoContact: View by bind(R.id.llNoContact)

    /**
     * The four groups never overlap and are refilled by applyFiltersToSchedules. They are cleared
     * in place rather than reassigned, so a screen handed one of these list objects sees later
     * refills.
     */
    var appointmentsSms = ArrayList<ScheduleItem>()
    var appointmentsCall = ArrayList<ScheduleItem>()
    var appointmentsEmail = ArrayList<ScheduleItem>()
    var appointmentsNoContact = ArrayList<ScheduleItem>()
    var scheduleFilters = ScheduleFilters()
    /**
     * The day written back into the shared CalendarStatus when the view is destroyed. It is read
     * at construction and read again on every onResume.
     */
    private var originalDate: LocalDate = CalendarStatus.selectedDay

    private val scheduleService: ScheduleService by lazy { WeaveService.createRxService(ScheduleService::class.java)}

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_schedule_messaging_landing)
        // onSetup reads the bound views, so it has to run after the layout is set.
        onSetup()
    }

    override fun getTitle(): String {
        return "Contact ${CredentialPrefs.getOfficeTypeEnum().pluralTitle}"
    }

    override fun updateNavigationState() {
        super.updateNavigationState()
        weaveActivity.setTitle(title)
        weaveActivity.hideActionButton()
        weaveActivity.enableBackbutton()
    }

    fun onSetup() {
        // Paired with the unregister in onDestroyView, so this fragment stops receiving events
        // once its view is gone.
        CalendarEventBus.register(this)
        llFilters.onClick {
            val fragment = ScheduleFiltersFragment().apply {
                // The filter screen edits a newCopy. Only the instance passed back through
                // applyFilters replaces this fragment's scheduleFilters and triggers a regroup.
                scheduleFilters = this@ScheduleMessagingLandingFragment.scheduleFilters.newCopy()
                applyFiltersListener = object : ScheduleFiltersFragment.ApplyFiltersListener {
                    override fun applyFilters(scheduleFilters: ScheduleFilters) {
                        this@ScheduleMessagingLandingFragment.scheduleFilters = scheduleFilters
                        applyFiltersToSchedules()
                    }
                }
            }
            addFragment(fragment)
        }

        llSendText.onClick {
            Weave.trackAnalytic(AnalyticEventsScheduleSection.MessagingSMS.event)
            val fragment = ScheduleMessagingTextFragment()
            // Hands over the current SMS group list itself, not a snapshot taken at tap time.
            fragment.appointments = appointmentsSms
            addFragment(fragment)
        }

        llCall.onClick {
            Weave.trackAnalytic(AnalyticEventsScheduleSection.MessagingCall.event)
            val fragment = ScheduleMessagingContactFragment()
            addFragment(fragment)
            // setData runs only after the fragment has been added.
            fragment.setData(appointmentsCall, ScheduleMessagingListAdapter.MessageType.PHONE)
        }

        llEmail.onClick {
            Weave.trackAnalytic(AnalyticEventsScheduleSection.MessagingEmail.event)
            val builder = EmailIntentBuilder()

            // Every email-only address goes in BCC, so recipients of the one message do not see
            // each other's addresses.
            appointmentsEmail.forEach { builder.addBcc(it.person.email) }
            builder.send(weaveActivity)
        }

        llNoContact.onClick {
            Weave.trackAnalytic(AnalyticEventsScheduleSection.MessagingNoContact.event)
            val fragment = ScheduleMessagingContactFragment()
            addFragment(fragment)
            fragment.setData(appointmentsNoContact, ScheduleMessagingListAdapter.MessageType.NO_CONTACT)
        }

        llDate.onClick { toggleCalendar() }

        // Calls toggle once before the date row can call toggleCalendar, which toggles again and
        // flips visibility each time.
        calendar.toggle()
        // Choosing a date starts the load for that day and then closes the calendar through the
        // same toggle as the date row.
        calendar.setOnDateSelected {
            updateDate(it)
            toggleCalendar()
        }

        // 150 ms stagger between panels, with 500 ms for each panel's rise.
        val animationDelay = 150L.toLong()
        val animationDuration = 500L.toLong()

        // Raise each contact option in turn, staggered by animationDelay
        var animationOffset = 0L.toLong()
        var animationElements = listOf(llSendText, llCall, llEmail, llNoContact)
        for (element in animationElements) {
            element.z = 0F
            // animate() returns the same animator for a view, so the delay set here applies to the
            // translationZ animation below. With four panels the starts are 0, 150, 300 and 450
            // ms, so the last one reaches elevation 4 at 950 ms.
            element.animate()
                    .startDelay = animationOffset
            element.animate().translationZ(4F)
                .setDuration(animationDuration)

            animationOffset += animationDelay
        }

    }

    override fun onResume() {
        super.onResume()
        updateNavigationState()
        // Captures the selected day each time the screen resumes. Leaving this screen then
        // restores that day rather than whatever was picked here.
        originalDate = CalendarStatus.selectedDay
    }

    private fun toggleCalendar() {
        // The calendar's own toggle and its visibility change together, so they stay in step on
        // every tap.
        calendar.toggle()

        calendar.visibility = if (calendar.visibility == View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CalendarEventBus.unregister(this)
        // Resets the shared calendar state and posts it, so other listeners see the collapsed
        // calendar and the restored day.
        CalendarStatus.collapsed = true
        CalendarStatus.selectedDay = originalDate
        CalendarStatus.post()
        weaveActivity.setHomeButtonColor(weaveActivity.resources.getColor(R.color.white))
        weaveActivity.setMenuColor(weaveActivity.resources.getColor(R.color.weaveBlue))
        weaveActivity.setMenuBorderVisibility(View.VISIBLE)
    }

    private fun updateDate(requestDate: LocalDate) {
        // The header label uses the pattern day, comma, full month name, year.
        tvDateLabel.text = requestDate.format(DateTimeFormatter.ofPattern("d, MMMM yyyy"))
        // Sends midnight of the chosen day in the device's zone, with the offset in +HH:MM form,
        // for example "T00:00:00-05:00" after the date.
        val requestAt = requestDate.atTime(0, 0, 0)
                .atZone(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"))
        // The loading dialog is dismissed in doAfterTerminate, so it closes on both success and
        // error.
        showLoadingDialog()
        val disposable = scheduleService.getSchedule(requestAt)
                .doAfterTerminate { dismissLoadingDialog() }
                .subscribe(
                        {
                            if (it != null && it.data != null) {
                                // Ignore responses for a day that is no longer selected
                                if (!CalendarStatus.selectedDay.isEqual(requestDate)) return@subscribe
                                this@ScheduleMessagingLandingFragment.scheduleFilters.setAppointmentsToFilter(it.data!!)
                                applyFiltersToSchedules()
                            } else {
                                // A body or data that is null gets the same retry toast as a
                                // network error.
                                shortToast("Unable to retrieve ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} for ${requestDate.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))}. Please try again later.")
                            }
                        },
                        {
                            shortToast("Unable to retrieve  ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} for ${requestDate.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))}. Please try again later.")
                        }
                )
        // Adding the subscription to compositeDisposable lets the fragment's container dispose the
        // request along with its others.
        compositeDisposable.add(disposable)
    }

    fun applyFiltersToSchedules() {
        var items = scheduleFilters.filteredAppointments
        appointmentsSms.clear()
        appointmentsCall.clear()
        appointmentsEmail.clear()
        appointmentsNoContact.clear()

        // The order of the when sets the precedence. Someone with a mobile number goes only to
        // SMS, even with an email. Call-only means a phone but no mobile. Email-only means no
        // phone of any kind.
        items.forEach {
            when {
                it.person.hasMobile() -> appointmentsSms.add(it)
                it.person.hasAnyPhone() -> appointmentsCall.add(it)
                it.person.hasEmail() -> appointmentsEmail.add(it)
                else -> appointmentsNoContact.add(it)
            }
        }

        // An empty group's panel is hidden and its texts are left as they were. Counts and
        // descriptions are only rewritten for groups that have members.
        if (appointmentsSms.isEmpty()) {
            llSendText.visibility = View.GONE
        } else {
            llSendText.visibility = View.VISIBLE
            tvTextablePatientsCount.text = "Send Text (${appointmentsSms.size})"

            tvTextableDescription.text = "${appointmentsSms.size.toString()} of the selected ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} have mobile numbers on file and can be texted"
        }

        if (appointmentsCall.isEmpty()) {
            llCall.visibility = View.GONE
        } else {
            llCall.visibility = View.VISIBLE
            tvCallableOnlyPersonsCount.text = "Call Only (${appointmentsCall.size})"

            tvCallableDescription.text = "${appointmentsCall.size.toString()} of the selected ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} cannot recieve texts and must be called"
        }

        if (appointmentsEmail.isEmpty()) {
            llEmail.visibility = View.GONE
        } else {
            llEmail.visibility = View.VISIBLE
            tvEmailOnlyCount.text = "Email Only (${appointmentsEmail.size})"

            tvEmailableDescription.text = "${appointmentsEmail.size.toString()} of the selected ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} cannot recieve texts or calls and must be emailed"
        }

        if (appointmentsNoContact.isEmpty()) {
            llNoContact.visibility = View.GONE
        } else {
            llNoContact.visibility = View.VISIBLE
            tvNoContactCount.text = "No Contact Info (${appointmentsNoContact.size})"

            tvNoContactDescription.text = "${appointmentsNoContact.size.toString()} of the selected ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} do not have any contact information"
        }

        // Shows "(All)" only when the filtered count equals the total appointment count. For
        // example, 12 of 12 gives "12 … (All)". If appointments is null, the sizes never match and
        // "(Filtered)" is shown.
        tvFilteredLabel.text = "${items.size.toString()} ${CredentialPrefs.getOfficeTypeEnum().pluralTitle}${if (items.size == scheduleFilters.appointments?.size) " (All)" else " (Filtered)"}"
    }

    fun onEventMainThread(status: CalendarStatus) {

    }

    override fun refreshData() {

    }
}
