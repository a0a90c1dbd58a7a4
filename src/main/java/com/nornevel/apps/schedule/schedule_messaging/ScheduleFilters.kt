/*
 * Holds the status and provider selections for a schedule and derives the list of appointments
 * that pass both. Setting appointments, changing statusFilter or toggling a provider through
 * providerItemSelected re-runs applyFiltersToList, which replaces filteredAppointments, and then
 * calls every registered FiltersChangedListenter. Selections can be saved to and restored from
 * Prefs, and newCopy gives a separate set of selections with no listeners attached.
 */
package com.nornevel.apps.schedule.schedule_messaging

import com.nornevel.scheduling.prefs.Prefs
import com.nornevel.scheduling.schedule.ScheduleItem

class ScheduleFilters {
    private var filtersAppliedListenters: ArrayList<FiltersChangedListenter> = ArrayList<FiltersChangedListenter>()

    enum class AppointmentStatus constructor(val label: String) {
        ALL("All"), CONFIRMED("Confirmed"), UNCONFIRMED("Unconfirmed")
    }

    val ALL = "All"
    /**
     * Marker entry in providers and providerFilter that selects appointments whose practitioner is
     * blank.
     */
    val UNASSIGNED = "Unassigned"

    var appointments: ArrayList<ScheduleItem>? = null
        set(value) {
            // A null assignment is ignored: the previous list and filtered result stay, and no
            // listener is called.
            value?.let {
                field = it
                applyFiltersToList(it)

                for (listenter in filtersAppliedListenters) {
                    listenter.filtersChanged()
                }
            }
        }

    var filteredAppointments: ArrayList<ScheduleItem> = ArrayList<ScheduleItem>()

    var providerFilter: ArrayList<String> = ArrayList<String>()

    var statusFilter: AppointmentStatus = AppointmentStatus.ALL
        set(value) {
            field = value
            if (appointments != null) {
                applyFiltersToList(appointments!!)
            }

            for (listenter in filtersAppliedListenters) {
                listenter.filtersChanged()
            }
        }

    var providers: ArrayList<String> = ArrayList<String>()
        set(providers) {
            providers.add(0, ALL)
            providers.add(1, UNASSIGNED)
            field = providers
        }

    /**
     * Keeps, in input order, each item that passes both checkStatus and checkProvidersAllowed, and
     * stores the result as filteredAppointments as well as returning it.
     */
    fun applyFiltersToList(appointments: ArrayList<ScheduleItem>): ArrayList<ScheduleItem> {
        val filteredList: ArrayList<ScheduleItem> = ArrayList<ScheduleItem>()

        for (item in appointments) {
            if (checkStatus(item) && checkProvidersAllowed(item)) {
                filteredList.add(item)
            }
        }

        filteredAppointments = filteredList

        return filteredList
    }

    fun checkStatus(appointment: ScheduleItem): Boolean {
        if (statusFilter == AppointmentStatus.ALL) {
            return true
        } else if (statusFilter == AppointmentStatus.CONFIRMED) {
            return appointment.confirmed
        } else if (statusFilter == AppointmentStatus.UNCONFIRMED) {
            return !appointment.confirmed
        }
        return true
    }

    fun checkProvidersAllowed(appointment: ScheduleItem): Boolean {
        // An empty providerFilter lets every appointment through; otherwise the practitioner must
        // be listed, or be blank while UNASSIGNED is listed, e.g. with ["Unassigned"] a blank
        // practitioner passes and "X" does not.
        if (providerFilter.size != 0) {
            if (!(providerFilter.contains(appointment.practitioner) || (providerFilter.contains(UNASSIGNED) && appointment.practitioner.isBlank()))) {
                return false
            }
        }

        return true
    }

    /**
     * Sets the appointments that this filter will filter and notifies filters applied listeners of filter change
     */
    fun setAppointmentsToFilter(appointments: ArrayList<ScheduleItem>) {
        this.appointments = appointments
    }

    fun providerItemSelected(item: String) {
        // ALL empties the selection, which checkProvidersAllowed treats as every provider; any
        // other item is toggled in or out.
        if (item == ALL) {
            providerFilter.clear()
        } else if (providerFilter.contains(item)) {
            providerFilter.remove(item)
        } else {
            providerFilter.add(item)
        }

        if (appointments != null) {
            applyFiltersToList(appointments!!)
        }

        for (listenter in filtersAppliedListenters) {
            listenter.filtersChanged()
        }
    }

    fun includesProvider(provider: String): Boolean {
        return providerFilter.contains(provider)
    }

    fun allProvidersIncluded(): Boolean {
        return providerFilter.isEmpty()
    }

    fun includesAppointment(appointment: ScheduleItem): Boolean {
        return filteredAppointments.contains(appointment)
    }

    fun appointmentSelected(appointment: ScheduleItem) {
        // Toggles one appointment in filteredAppointments without running the filters; the next
        // applyFiltersToList call replaces this change.
        if (filteredAppointments.contains(appointment)) {
            filteredAppointments.remove(appointment)
        } else {
            filteredAppointments.add(appointment)
        }

        for (listenter in filtersAppliedListenters) {
            listenter.filtersChanged()
        }
    }

    /**
     * Calls the 'filtersChanged' listeners when filters are changed
     */
    fun addFiltersAppliedListener(filtersAppliedListenter: FiltersChangedListenter) {
        if (!filtersAppliedListenters.contains(filtersAppliedListenter)) {
            filtersAppliedListenters.add(filtersAppliedListenter)
        }
    }

    fun removeFiltersAppliedListener(filtersAppliedListenter: FiltersChangedListenter) {
        filtersAppliedListenters.remove(filtersAppliedListenter)
    }

    interface FiltersChangedListenter {
        fun filtersChanged()
    }

    /**
     * Applies the filters that were saved in the Prefs to this filter
     */
    fun loadFromPrefs() {
        // providerFilter is refilled first because the statusFilter assignment below re-runs
        // filtering and notifies listeners with the providers selected at that moment.
        providerFilter.clear()
        for (prefNameStr in Prefs.getPractitionerFilters()) {
            providerFilter.add(prefNameStr)
        }
        statusFilter = Prefs.getStatusFilter()
    }

    fun saveToPrefs() {
        Prefs.setPractitionerFilters(providerFilter)
        Prefs.setStatusFilter(statusFilter)
    }

    /**
     * Creates a copy of this filter, without listeners attached to the copy
     */
    fun newCopy(): ScheduleFilters {
        val newFilters: ScheduleFilters = ScheduleFilters()
        // This assignment filters with the copy's default selections; the statusFilter assignment
        // at the end re-runs filtering with the copied selections, replacing the
        // filteredAppointments set below whenever appointments is not null.
        newFilters.appointments = appointments
        newFilters.filteredAppointments = filteredAppointments
        // addAll fills the copy's existing list and bypasses the providers setter, so ALL and
        // UNASSIGNED are not inserted a second time.
        newFilters.providers.addAll(providers)
        // providerFilter is copied, so selections made on the copy leave this filter as it is.
        newFilters.providerFilter = ArrayList(providerFilter)
        newFilters.statusFilter = statusFilter

        return newFilters
    }
}
