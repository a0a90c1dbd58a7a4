package com.nornevel.common.view;

import android.util.Patterns;

import com.nornevel.utils.FormatUtils;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The checks behind ValidationField's field types and the typed phone numbers of the forms. Values
 * come as typed, masks included, so a half-filled mask such as "555-1__-____" is invalid.
 */
public class Validator {

    public boolean validateEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /**
     * Returns null when the password is valid, otherwise the message to show.
     */
    public String validatePassword(String value, String firstName, String lastName) {
        if (value == null || value.length() < 6) {
            return "Your password must be at least 6 characters long";
        }
        if (containsName(value, firstName) || containsName(value, lastName)) {
            return "Your password can't contain your name";
        }
        return null;
    }

    private boolean containsName(String value, String name) {
        return !StringUtils.isBlank(name) && StringUtils.containsIgnoreCase(value, name.trim());
    }

    public boolean validateConfirmPassword(String password, String confirmation) {
        return !StringUtils.isEmpty(password) && password.equals(confirmation);
    }

    /**
     * Ten digits, as "555-123-4567", "(555) 123-4567" or "5551234567".
     */
    public boolean validatePhone(String value) {
        return value != null && FormatUtils.isPhoneNumberValid(value.trim());
    }

    /**
     * A real date written MM/DD/YYYY.
     */
    public boolean validateDob(String value) {
        if (value == null || !value.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setLenient(false);
        try {
            format.parse(value);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public boolean validateSsn(String value) {
        return value != null && value.matches("\\d{3}-?\\d{2}-?\\d{4}");
    }

    public boolean validatePresence(String value) {
        return !StringUtils.isBlank(value);
    }

    /**
     * Five digits, or ZIP+4 as "12345-6789".
     */
    public boolean validateZip(String value) {
        return value != null && value.matches("\\d{5}(-\\d{4})?");
    }
}
