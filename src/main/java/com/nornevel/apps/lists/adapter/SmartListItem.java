/*
 * Defines the fixed set of smart list kinds, each carrying a display label, an icon drawable and
 * the text shown when that list is empty. The overdue label and empty text are built from the
 * office type in CredentialPrefs when the enum class is first initialised, so they hold that value
 * from then on. The quick fills entry has an empty no-data text.
 */
package com.nornevel.apps.lists.adapter;

import com.nornevel.R;
import com.nornevel.prefs.CredentialPrefs;

public enum SmartListItem {

    birthdays( "Birthdays", R.drawable.ic_lists_birthdays, "No Birthdays"),
    confirmations( "Confirmations", R.drawable.ic_lists_appointments, "No Appointments"),
    overduePersons("Overdue " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle(),
            R.drawable.ic_lists_overdue_patients, "No Overdue  " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle()),
    collections("Collections", R.drawable.ic_lists_collections, "No Accounts Need Collection"),
    quick_fills("Quick Fills", R.drawable.ic_lists_quick_fill, ""),
    followups( "Follow-Ups", R.drawable.ic_lists_followups, "No Follow-ups");

    final String label;
    final String noData;
    final int imageRes;

    private SmartListItem(String label, int imageRes, String noData) {
        this.label = label;
        this.imageRes = imageRes;
        this.noData = noData;
    }

    public int getImageRes(){
        return imageRes;
    }

    public String getLabel() {
        return label;
    }

    public String getNoData() {
        return noData;
    }
}
