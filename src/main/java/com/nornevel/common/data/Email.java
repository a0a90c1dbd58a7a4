/*
 * Immutable message summary with a case-insensitive text search.
 */
package com.nornevel.common.data;

import org.apache.commons.lang3.StringUtils;

public class Email {

    public final String name;
    public final String message;
    public final String subject;
    public final String when;
    public final boolean isRead;

    public Email(String name, String subject, String message, String when, boolean isRead) {
        this.name = name;
        this.message = message;
        this.subject = subject;
        this.when = when;
        this.isRead = isRead;
    }

    public boolean contains(CharSequence query) {
        // Searches name, message and when joined together, not subject; joining lets a query span
        // fields, e.g. name "Bo" and message "bby" match "bobby".
        return StringUtils.containsIgnoreCase(name + message + when, query);
    }
}
