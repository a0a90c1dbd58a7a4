/*
 * Builds a filter screen for schedule appointments with four collapsible sections (status,
 * providers, persons, fields). Each section's header LinearLayout is paired by index with a
 * ListView. Setup attaches adapters that all share one ScheduleFilters instance, fetches
 * practitioners asynchronously, and registers the fragment as a change listener so the
 * selected-count label stays current. The activity's Apply action hands that shared instance to
 * applyFiltersListener; Cancel first restores the three card-field preferences captured at setup.
 * Set scheduleFilters, showFieldFilters and applyFiltersListener before setup runs, because
 * onFragmentSetup reads them.
 */
package com.nornevel.scheduling.schedule

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView

import com.nornevel.R
import com.nornevel.apps.schedule.FieldFiltersAdapter
import com.nornevel.apps.schedule.PractitionerAdapter
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilterPersonListAdapter
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilters
import com.nornevel.apps.schedule.schedule_messaging.ScheduleFiltersStatusAdapter
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.prefs.Prefs
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.shortToast
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.WeaveService

import io.reactivex.functions.Consumer

import java.util.ArrayList

class ScheduleFiltersFragment : WeaveFragment(), View.OnClickListener, ScheduleFilters.FiltersChangedListenter {

    /**
     * Receives the same ScheduleFilters object the adapters edited; it is called only from the
     * Apply action.
     */
    interface ApplyFiltersListener {
        fun applyFilters(scheduleFilters: ScheduleFilters)
    }

    private val tvPersonCount by bind<TextView>(R.id.tvPatientCount)


    private val llStatus by bind<LinearLayout>(R.id.llStatus)
    private val llProviders by bind<LinearLayout>(R.id.llProviders)
    private val llPatients by bind<LinearLayout>(R.id.llPatients)
    private val llFields by bind<LinearLayout>(R.id.llFields)

    private val lvStatus by bind<ListView>(R.id.lvStatus)
    private val lvProviders by bind<ListView>(R.id.lvProviders)
    private val lvPersons by bind<ListView>(R.id.lvPatients)
    private val lvFields by bind<ListView>(R.id.lvFields)

    /**
     * collapsibleSections and sectionListViews are parallel lists filled in the same order, so
     * index i of one matches index i of the other; onClick depends on this pairing.
     */
    var collapsibleSections = ArrayList<LinearLayout>()
    var sectionListViews = ArrayList<ListView>()

    var scheduleFilters = ScheduleFilters()
    var appointmentsToFilter: ArrayList<ScheduleItem>? = null
    var titleLabel = "Filter Recipients"
    var showFieldFilters = false
    var applyFiltersListener: ApplyFiltersListener? = null

    /**
     * Snapshot of the stored card-field preferences, taken only when the field section is shown,
     * so Cancel can write them back as they were at setup.
     */
    var fieldsShowPersonName = false
    var fieldsShowTime = false
    var fieldsShowProviderName = false


    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_schedule_filters)
        (findViewById(R.id.patients_title) as TextView).text = CredentialPrefs.getOfficeTypeEnum().pluralTitle

        llStatus.setOnClickListener(this)
        llProviders.setOnClickListener(this)
        llPatients.setOnClickListener(this)
        llFields.setOnClickListener(this)

        collapsibleSections.add(llStatus)
        collapsibleSections.add(llProviders)
        collapsibleSections.add(llPatients)
        collapsibleSections.add(llFields)

        sectionListViews.add(lvStatus)
        sectionListViews.add(lvProviders)
        sectionListViews.add(lvPersons)
        sectionListViews.add(lvFields)

        // Balanced by the removal in onDestroyView, so the filters object stops calling back into
        // a destroyed view.
        scheduleFilters.addFiltersAppliedListener(this)
        lvStatus.adapter = ScheduleFiltersStatusAdapter(weaveActivity, scheduleFilters)

        getProviders()

        // The person section and its count label appear only when the filters carry appointments.
        if (scheduleFilters.appointments != null) {
            lvPersons.adapter = ScheduleFilterPersonListAdapter(weaveActivity, scheduleFilters)
            llPatients.visibility = View.VISIBLE
            tvPersonCount.visibility = View.VISIBLE
        }

        if (showFieldFilters) {
            lvFields.adapter = FieldFiltersAdapter(weaveActivity)
            llFields.visibility = View.VISIBLE
            fieldsShowPersonName = Prefs.getFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_PERSON_NAME)
            fieldsShowTime = Prefs.getFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_TIME)
            fieldsShowProviderName = Prefs.getFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_PROVIDER_NAME)
        }

        // Sets the label explicitly in both cases, so it is GONE when there are no appointments.
        tvPersonCount.visibility = if (scheduleFilters.appointments == null) View.GONE else View.VISIBLE

        // Fills the count label once before any change event arrives.
        filtersChanged()
    }

    override fun getTitle() = titleLabel

    /**
     * Each refresh starts a new request and adds another subscription to compositeDisposable.
     */
    override fun refreshData() {
        getProviders()
    }

    override fun updateNavigationState() {
        super.updateNavigationState()

        weaveActivity.setTitle(getTitle())

        // Passes the live filter object rather than a copy, then navigates back.
        weaveActivity.setActionButton("Apply", object : View.OnClickListener {
            override fun onClick(p0: View?) {
                applyFiltersListener?.applyFilters(scheduleFilters)
                weaveActivity.onBackPressed()
            }
        })

        weaveActivity.setMenuAction("Cancel", object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Restores only when the snapshot was taken; otherwise the fields still hold false
                // and would overwrite the stored preferences.
                if (showFieldFilters) {
                    Prefs.setFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_PERSON_NAME, fieldsShowPersonName)
                    Prefs.setFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_TIME, fieldsShowTime)
                    Prefs.setFilterFieldEnabled(Prefs.SHOW_APPOINTMENT_CARD_PROVIDER_NAME, fieldsShowProviderName)
                }

                weaveActivity.onBackPressed()
            }
        })
    }

    /**
     * Replaces the object instead of mutating it. Adapters and the listener registration capture
     * the instance during setup, so calling this after setup leaves them bound to the old object.
     */
    fun loadFiltersFromPrefs() {
        scheduleFilters = ScheduleFilters()
        scheduleFilters.loadFromPrefs()
    }

    /**
     * On a response with non-null data, stores the providers, reveals the section and builds its
     * adapter. A null response, null data or a stream error all show the same toast. The
     * subscription is tied to compositeDisposable.
     */
    private fun getProviders() {
        val subscription = WeaveService.createRxService(ScheduleService::class.java).getPractitioners()
                .subscribe(Consumer<APIResponse<ArrayList<String>>> {
                    if (it != null && it.data != null) {
                        scheduleFilters.providers = it.data
                        llProviders.visibility = View.VISIBLE
                        lvProviders.adapter = PractitionerAdapter(weaveActivity, scheduleFilters)
                    }
                    else {
                        shortToast("Unable to retrieve list of providers. Please try again later.")
                    }
                }, Consumer {
                    shortToast("Unable to retrieve list of providers. Please try again later.")
                })
        compositeDisposable.add(subscription)
    }

    /**
     * Restores the activity's header colours and menu border when this screen's view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        weaveActivity.setHomeButtonColor(weaveActivity.resources.getColor(R.color.white))
        weaveActivity.setMenuColor(weaveActivity.resources.getColor(R.color.weaveBlue))
        weaveActivity.setMenuBorderVisibility(View.VISIBLE)

        scheduleFilters.removeFiltersAppliedListener(this)
    }

    // Expands the tapped section if it is collapsed; collapses every other section.
    override fun onClick(view: View?) {
        // Example: tapping llProviders while lvProviders is hidden shows a minus icon and the
        // list, and the other three sections get a plus icon and GONE. Tapping an already open
        // section falls to the else branch, which closes it.
        for (section in this.collapsibleSections) {
            if (view!! == section && (sectionListViews[collapsibleSections.indexOf(section)]).visibility != View.VISIBLE) {
                // The arrow is taken as the second child of the section's first child, so the
                // layout must keep that nesting or this cast fails.
                val tvArrow = (section.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
                tvArrow.text = context!!.resources.getString(R.string.weave_icon_minus)

                val listView = sectionListViews[collapsibleSections.indexOf(section)]
                (listView.adapter as BaseAdapter).notifyDataSetChanged()
                listView.visibility = View.VISIBLE
            }
            else {
                val tvArrow = (section.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
                tvArrow.text = context!!.resources.getString(R.string.weave_icon_plus)

                val listView = sectionListViews[collapsibleSections.indexOf(section)]
                listView.visibility = View.GONE
            }
        }
    }

    override fun filtersChanged() {
        // With 3 filtered appointments, the label reads "3 " followed by the lowercased plural
        // office title and " selected".
        tvPersonCount.text = "${scheduleFilters.filteredAppointments.size} ${CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()} selected"
    }
}
