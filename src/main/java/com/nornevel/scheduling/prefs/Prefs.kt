/*
 * Holds the app's scheduling settings in the shared preference store behind SharedPref. Most keys
 * are prefixed with the current location UUID, so each location keeps its own practitioner filter,
 * column mode and card-field toggles. The appointment status filter is the exception, shared
 * across locations.
 */
package com.nornevel.scheduling.prefs

import com.nornevel.apps.schedule.schedule_messaging.ScheduleFilters.AppointmentStatus
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.SharedPref

object Prefs {
    var showPractitionerListOnLogin: Boolean by SharedPref(true)

    val SHOW_APPOINTMENT_CARD_TIME = "SHOW_APPOINTMENT_CARD_TIME"
    val SHOW_APPOINTMENT_CARD_PROVIDER_NAME = "SHOW_APPOINTMENT_CARD_PROVIDER_NAME"
    /**
     * The stored key string ends in PATIENT_NAME; changing it would lose saved values.
     */
    val SHOW_APPOINTMENT_CARD_PERSON_NAME = "SHOW_APPOINTMENT_CARD_PATIENT_NAME"

    val PRACTITIONER_FILTER = "practitioner_filter"
    val DYNAMIC_COLUMNS = "DYNAMIC_COLUMNS"

    val APPOINTMENT_STATUS_FILTER = "APPOINTMENT_STATUS_FILTER"

    /**
     * Wipes every entry in the store behind SharedPref.editor, not only the keys declared here.
     */
    fun clear(){
        SharedPref.editor.clear()
        SharedPref.editor.commit()
    }

    fun setPractitionerFilters(practitioners: ArrayList<String>) {
        var str = StringBuilder()
        practitioners.forEach {
            str.append("$it,")
        }
        // For example, ["a","b"] is stored as "a,b," and an empty list as "", which reads back as
        // an empty list.
        SharedPref.editor.putString(CredentialPrefs.getLocationUuid() + PRACTITIONER_FILTER, str.toString()).commit()
    }

    fun getPractitionerFilters(): ArrayList<String>{
        val list = ArrayList<String>()
        SharedPref.prefs.getString(CredentialPrefs.getLocationUuid() + PRACTITIONER_FILTER, "")?.let { prefStr ->
            if(prefStr.trim().isNotBlank()){
                // the list is saved with a trailing comma: its empty last entry is no practitioner
                prefStr.split(",").filter { it.isNotEmpty() }.forEach {
                    list.add(it)
                }
            }
        }
        return list
    }

    fun setDynamicColumns(dynamicColumns: Boolean) {
        SharedPref.editor.putBoolean(CredentialPrefs.getLocationUuid() + DYNAMIC_COLUMNS, dynamicColumns).commit()
    }

    fun getDynamicColumns(): Boolean {
        // With nothing saved for this location, dynamic columns default to on.
        return SharedPref.prefs.getBoolean(CredentialPrefs.getLocationUuid() + DYNAMIC_COLUMNS, true)
    }

    fun setFilterFieldEnabled(key: String, enabled: Boolean) {
        SharedPref.editor.putBoolean(CredentialPrefs.getLocationUuid() + key, enabled).commit()
    }

    /**
     * Takes keys such as SHOW_APPOINTMENT_CARD_TIME; a field with no saved value counts as
     * enabled.
     */
    fun getFilterFieldEnabled(key:String): Boolean {
        return SharedPref.prefs.getBoolean(CredentialPrefs.getLocationUuid() + key, true)
    }

    fun setStatusFilter(status: AppointmentStatus) {
        // This key has no location prefix, so one status filter applies to every location.
        SharedPref.editor.putString(APPOINTMENT_STATUS_FILTER, status.label).commit()
    }

    fun getStatusFilter(): AppointmentStatus {
        // valueOf throws IllegalArgumentException unless the upper-cased stored label equals an
        // AppointmentStatus constant name.
        return AppointmentStatus.valueOf(
            SharedPref.prefs.getString(APPOINTMENT_STATUS_FILTER, AppointmentStatus.ALL.label)?.toUpperCase() ?: ""
        )
    }

}
