/*
 * Pairs a raw number with its PhoneType and renders it; getFormattedWithType adds the capitalized
 * type, e.g. "(Mobile)", after the formatted number, so type must be non-null.
 */
package com.nornevel.common.data;

import com.nornevel.utils.FormatUtils;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("unused")
public class Phone {

    public String number;
    public Person.PhoneType type;

    public Phone(String number, Person.PhoneType type) {
        this.number = number;
        this.type = type;
    }

    public String getFormatted() {
        return FormatUtils.formatPhoneNumber(number);
    }

    public String getFormattedWithType() {
        return String.format("%s (%s)",getFormatted(), StringUtils.capitalize(type.name()));
    }
}
