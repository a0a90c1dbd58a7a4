/*
 * Holds a display name and an email address as public fields; the getters return them unchanged.
 */
package com.nornevel.apps.email;

public class EmailAutocompleteItem {

    public String name, email;

    public EmailAutocompleteItem(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public CharSequence getNameFirstLast() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
