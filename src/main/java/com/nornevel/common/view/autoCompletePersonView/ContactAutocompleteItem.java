/*
 * Contact suggestion holding a digits-only number and a display name; toString joins them, and the
 * adapter's filter matches against that text.
 */
package com.nornevel.common.view.autoCompletePersonView;

import com.nornevel.utils.FormatUtils;

public class ContactAutocompleteItem {
    public String number;
    public String name;

    public ContactAutocompleteItem(String number) {

        // Keeps digits only, so "(555) 123-4567" becomes "5551234567". With no name given, the
        // formatted number is used as the name.
        this.number = number.replaceAll("\\D+","");
        this.name =  FormatUtils.formatPhoneNumber(this.number);

    }

    public ContactAutocompleteItem(String name, String number) {
        this.name = name;
        this.number = number.replaceAll("\\D+","");

    }

    @Override
    public String toString() {
        return name + " " + number;
    }
}
