/*
 * Runs under Robolectric with a bare Application and checks FormatUtils against fixed examples:
 * which phone strings count as valid, how ten digits are laid out as "(801) 555-1234", and that a
 * dollar amount gets comma grouping and no cents.
 */
package com.nornevel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phone-number and money rules that the screens show numbers with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FormatUtilsTest {

    @Test
    public void phoneNumbersAreCheckedAndFormatted() {
        assertTrue(FormatUtils.isPhoneNumberValid("(555) 123-4567"));
        assertTrue(FormatUtils.isPhoneNumberValid("5551234567"));
        // The same ten digits behind a "+1" country code are expected to be rejected.
        assertFalse(FormatUtils.isPhoneNumberValid("+1 555 123 4567"));
        assertEquals("(801) 555-1234", FormatUtils.formatPhoneNumber("8015551234"));
        // a number that can't be parsed comes back unchanged
        assertEquals("abc", FormatUtils.formatPhoneNumber("abc"));
    }

    @Test
    public void moneyHasNoCents() {
        assertEquals("$1,500", FormatUtils.intToMoney(1500));
    }
}
