/*
 * Shows one day of appointments as either a list or a calendar view, fetched from ScheduleService
 * for the day held in CalendarStatus.selectedDay. onSetup wires the tabs, swipe-to-refresh and a
 * sliding side menu. onResume then hooks the calendar header so that picking a date calls
 * updateDate, which fetches the day, keeps the raw result in appointments and hands it to
 * applyFiltersToSchedules. That method runs the current ScheduleFilters over the raw list and
 * pushes the result to the list adapter and, when it is shown, to the calendar view. Because
 * updateDate writes monthLabel, it relies on onResume having cached that label first.
 */
package com.nornevel.scheduling.schedule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.apps.person.view.AppointmentFragment
import com.nornevel.apps.schedule.list_schedule.ScheduleAdapter
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilters
import com.nornevel.common.AnalyticEventsScheduleSection
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.UiUtilities
import com.nornevel.main.WeaveActivity
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.AppRateCountEnum
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.prefs.Prefs
import com.nornevel.scheduling.schedule.calendar.CalendarEventBus
import com.nornevel.scheduling.schedule.calendar.CalendarStatus
import com.nornevel.scheduling.utils.getColorCompat
import com.nornevel.scheduling.utils.JitterHandler
import com.nornevel.scheduling.utils.onClick
import com.nornevel.scheduling.utils.shortToast
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.WeaveService

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.schedule_fragment.*
import kotlinx.android.synthetic.main.schedule_fragment.view.*

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class ScheduleFragment : WeaveFragment(), GlobalHeaderIndicator {

    override fun getAppFeature(): App = App.schedule

    private var monthLabel: TextView? = null
    private var calendarExpandIndicator: TextView? = null
    /**
     * Unfiltered result of the latest accepted fetch; filters are reapplied to it on every tab,
     * filter or column change without fetching again.
     */
    var appointments = arrayListOf<ScheduleItem>()
    private val scheduleService: ScheduleService by lazy { WeaveService.createRxService(ScheduleService::class.java) }
    /**
     * Loaded from prefs in onSetup and replaced whenever the filter screen applies new filters.
     */
    private var scheduleFilters = ScheduleFilters()

    // The initial programmatic selection of the calendar tab is not tracked.
    private var firstToggleIgnoreAnalytic = true

    /**
     * Drives the swipe spinner during fetches: SHOW and HIDE set isRefreshing, each behind a null
     * check on the view's swipeContainer, so a callback that arrives with no view does nothing.
     */
    private var jitterHandler = JitterHandler(400) { action ->
        when (action) {
            JitterHandler.Action.SHOW -> {
                if (view?.swipeContainer != null) view?.swipeContainer?.isRefreshing = true
            }

            JitterHandler.Action.HIDE -> {
                if (view?.swipeContainer != null) view?.swipeContainer?.isRefreshing = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.schedule_fragment, container, false)

    /**
     * Setup runs before the rate dialog check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetup()

        checkRateDialog(AppRateCountEnum.SCHEDULE)
    }

    /**
     * Hides the menu border while this screen is active; onDestroyView turns it back on.
     */
    override fun updateNavigationState() {
        super.updateNavigationState()
        weaveActivity.setGlobalHeaderOn()
        weaveActivity.setMenuBorderVisibility(View.GONE)
    }

    /**
     * Registers with the calendar bus here; toggleSideMenu and onResume register again later only
     * when the fragment is not already registered.
     */
    fun onSetup() {
        CalendarEventBus.register(this)

        scheduleFilters.loadFromPrefs()

        calendarScheduleView.scheduleFragement = this

        scheduleList.adapter = scheduleAdapter
        scheduleList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // A pull marks the spinner as showing and reloads the currently selected day.
        swipeContainer.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                jitterHandler.setShowing()
                requestRefresh()
            }
        })
        swipeContainer.setColorSchemeColors(resources.getColorCompat(R.color.weaveRed))

        filterTabs.addTab(filterTabs.newTab().setText("List"))
        filterTabs.addTab(filterTabs.newTab().setText("Calendar"))
        // Each tab switch swaps which of the list container and the calendar view is visible, then
        // re-renders, because applyFiltersToSchedules only updates the calendar view while it is
        // visible.
        filterTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                if (tab?.position == 0) {
                    swipeContainer.visibility = View.VISIBLE
                    calendarScheduleView.visibility = View.GONE

                    Weave.trackAnalytic(AnalyticEventsScheduleSection.ToggleList.event)

                } else {
                    calendarScheduleView.visibility = View.VISIBLE
                    swipeContainer.visibility = View.GONE

                    if (firstToggleIgnoreAnalytic) {
                        firstToggleIgnoreAnalytic = false
                    } else {
                        Weave.trackAnalytic(AnalyticEventsScheduleSection.ToggleCalendar.event)
                    }
                }

                applyFiltersToSchedules()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // The listener is added after both tabs, so the automatic selection of the first added tab
        // does not reach it; this call fires onTabSelected for Calendar, and the first-toggle flag
        // keeps that from being tracked.
        filterTabs.getTabAt(1)?.select()

        contact_patient_title.text = "Contact ${CredentialPrefs.getOfficeTypeEnum().pluralTitle}"

        llContactPatients.onClick {
            toggleSideMenu()
            addFragment(ScheduleMessagingLandingFragment())
        }

        // The filter screen starts from the saved prefs; applying saves the filters, replaces
        // scheduleFilters and re-renders from the cached appointments with no new request.
        llFilterSchedule.onClick {
            toggleSideMenu()
            val scheduleFiltersFragment = ScheduleFiltersFragment()
            scheduleFiltersFragment.loadFiltersFromPrefs()
            scheduleFiltersFragment.showFieldFilters = true
            scheduleFiltersFragment.applyFiltersListener = object : ScheduleFiltersFragment.ApplyFiltersListener {
                override fun applyFilters(filters: ScheduleFilters) {
                    filters.saveToPrefs()
                    scheduleFilters = filters
                    applyFiltersToSchedules()
                }
            }
            scheduleFiltersFragment.titleLabel = "Filter Schedule"
            addFragment(scheduleFiltersFragment)
        }

        stvDynamicColumns.isSwitched = Prefs.getDynamicColumns()
        // The pref is set to the inverse of the switch's current state and the switch animates to
        // that same value, so both agree before the list is re-rendered.
        llDynamicColumns.setOnClickListener {
            Prefs.setDynamicColumns(!stvDynamicColumns.isSwitched)
            stvDynamicColumns.animateSwitched(!stvDynamicColumns.isSwitched)
            applyFiltersToSchedules()
        }

        // Returning true consumes every touch on the overlay, so nothing beneath it reacts; only a
        // press down closes the menu.
        vShadowOverlay.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, motionEvent: MotionEvent?): Boolean {
                if (motionEvent?.action == MotionEvent.ACTION_DOWN) toggleSideMenu()
                return true
            }
        })
    }

    /**
     * While the side menu is open the fragment is unregistered from the calendar bus, and closing
     * the menu registers it again. The menu slides across 300dp while the overlay fades, both over
     * 500 ms.
     */
    fun toggleSideMenu() {
        val animationSpeed = 500L

        if (sideMenu.visibility == View.VISIBLE) {
            if (!CalendarEventBus.isRegistered(this)) {
                CalendarEventBus.register(this)
            }

            sideMenu.translationX = 0f
            sideMenu.animate().translationX(UiUtilities.convertDpToPixel(300f)).setDuration(animationSpeed).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The view may be gone by the time the animation ends, so the hide is skipped
                    // in that case.
                    if (view?.sideMenu != null) {
                        sideMenu.visibility = View.GONE
                    }
                }
            })

            vShadowOverlay.alpha = 1f
            vShadowOverlay.animate().alpha(0f).setDuration(animationSpeed).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (view?.vShadowOverlay != null) {
                        vShadowOverlay.visibility = View.GONE
                    }
                }
            })


        } else {
            if (CalendarEventBus.isRegistered(this)) {
                CalendarEventBus.unregister(this)
            }

            CalendarEventBus.unregister(this)

            sideMenu.translationX = UiUtilities.convertDpToPixel(300f)
            sideMenu.visibility = View.VISIBLE
            // setListener(null) clears the closing listener left on this view's animator, which
            // would otherwise set the menu GONE when the opening slide ends; the overlay animation
            // below is cleared the same way.
            sideMenu.animate().translationX(0f).setDuration(animationSpeed).setListener(null)

            vShadowOverlay.alpha = 0f
            vShadowOverlay.visibility = View.VISIBLE
            vShadowOverlay.animate().alpha(1f).setDuration(animationSpeed).setListener(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending scroll-to-top so it cannot run against a destroyed list; the steps that
        // follow reset the calendar to collapsed and restore the activity colours and menu border.
        view?.scheduleList?.removeCallbacks(runnable)
        CalendarEventBus.unregister(this)
        CalendarStatus.collapsed = true
        weaveActivity.setHomeButtonColor(weaveActivity.resources.getColor(R.color.white))
        weaveActivity.setMenuColor(weaveActivity.resources.getColor(R.color.weaveBlue))
        weaveActivity.setMenuBorderVisibility(View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()

        weaveActivity.showActionbar()

        if (!CalendarEventBus.isRegistered(this)) {
            CalendarEventBus.register(this)
        }

        // A tap on the header toggles the calendar; the month label and expand indicator are
        // cached here for updateDate and onEventMainThread.
        calendar_title!!.onClick {
            calendar.toggle()
        }

        monthLabel = calendar_title!!.monthLabel
        calendarExpandIndicator = calendar_title!!.CalendarExpandIndicator

        calendar.setOnDateSelected {
            updateDate(it)
        }

        val menuIcon = weaveActivity.setActionButtonViewGroup(getString(R.string.weave_icon_menu))
        menuIcon.onClick {
            Weave.trackAnalytic("schedule_practitioner_filter_button")
            toggleSideMenu()
        }

        // Called last, after registration and after the indicator that onEventMainThread reads has
        // been cached.
        CalendarStatus.post()
    }

    private fun requestRefresh() {
        updateDate(CalendarStatus.selectedDay)
    }

    /**
     * Posted after each adapter update, so it runs once the change is queued on the list and
     * brings the list back to the top.
     */
    private val runnable = Runnable { scheduleList.smoothScrollToPosition(0) }

    /**
     * Sets the label and asks for the spinner before the request goes out, so both reflect the
     * requested day while the fetch is pending.
     */
    private fun updateDate(requestDate: LocalDate) {
        monthLabel!!.text = requestDate.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
        jitterHandler.requestShow()

        // Midnight of the requested day in the system zone, written with a numeric offset: for
        // example the time part is 00:00:00 followed by +02:00 in a zone two hours ahead of UTC.
        val formattedDate = requestDate.atTime(0, 0, 0).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"))

        val disposable = scheduleService.getSchedule(formattedDate)
                .subscribe(Consumer { t: APIResponse<ArrayList<ScheduleItem>>? ->
                    val serviceRef = t
                    if (serviceRef != null) {
                        // A newer day has been selected meanwhile; drop this response.
                        if (!CalendarStatus.selectedDay.isEqual(requestDate)) return@Consumer

                        // A null data field becomes an empty list, which shows the empty-day
                        // message; INVISIBLE rather than GONE keeps that view's space in the
                        // layout.
                        appointments = serviceRef.data ?: arrayListOf()

                        if (appointments.size == 0) {
                            noAppointmentsToday.visibility = View.VISIBLE
                        } else {
                            noAppointmentsToday.visibility = View.INVISIBLE
                        }
                        applyFiltersToSchedules()
                        jitterHandler.requestHide()
                    } else {
                        jitterHandler.requestHide()
                        shortToast("Unable to retrieve  ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()}  for ${requestDate.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))}. Please try again later.")
                    }
                }, Consumer {
                    jitterHandler.requestHide()
                    shortToast("Unable to retrieve ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} for ${requestDate.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))}. Please try again later.")
                })

        compositeDisposable.add(disposable)
    }

    /**
     * Every re-render, including a filter or column change, scrolls the list back to the top.
     */
    fun applyFiltersToSchedules() {
        val displayAppointments = scheduleFilters.applyFiltersToList(appointments)

        scheduleAdapter.setAppointments(displayAppointments)
        scheduleList.post(runnable)

        if (calendarScheduleView.visibility == View.VISIBLE) {
            calendarScheduleView.setAppointments(displayAppointments, CalendarStatus.selectedDay)
        }
    }

    override fun shouldHideHeader(): Boolean = false

    override fun getTitle(): String = "Schedule"

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }

    /**
     * Refreshes the contact title, whose text depends on the office type, then reloads the
     * selected day.
     */
    override fun refreshData() {
        contact_patient_title.text = "Contact ${CredentialPrefs.getOfficeTypeEnum().pluralTitle}"
        requestRefresh()
    }

    /**
     * Turns the expand indicator to 90 degrees when collapsed and 270 when expanded; events that
     * arrive before onResume caches the indicator are ignored.
     */
    fun onEventMainThread(status: CalendarStatus) {
        val cei = calendarExpandIndicator
        if (cei != null) {
            cei.rotation = if (status.collapsed) 90f else 270f
        }
    }

    /**
     * A null item shows a toast; otherwise the selection is tracked and its AppointmentFragment
     * opened, but only when the fragment is hosted by a WeaveActivity.
     */
    private val scheduleAdapter by lazy {
        ScheduleAdapter {
            if (it == null) {
                shortToast("Unable to retrieve ${CredentialPrefs.getOfficeTypeEnum().singleWord} details")
            } else {
                if (activity is WeaveActivity) {
                    Weave.trackAnalytic("schedule_item_selected")
                    weaveActivity.addFragment(AppointmentFragment.newInstance(it))
                }
            }
        }
    }
}
