/*
 * Drives the login screen in a Robolectric-hosted app: a special password plus the login button
 * switches the stored URL setting to development mode and shows a confirming toast, then a region
 * chosen in the country dialog switches it to US production. A new host is built before the test
 * and stopped after it.
 */
package com.nornevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.EditText;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.main.LoginActivity;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.UrlEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The server region and development mode chosen at login. A class of its own: in one JVM, the sign-in tests that
 * follow it sent no requests.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionPickerTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void regionPickerAndDevelopmentMode() {
        LoginActivity login = host.launchToLogin();
        ((EditText) login.findViewById(R.id.etPassword)).setText("developmenttime");
        // Only the password field is filled; the assertions below show that this password alone is
        // enough to change the mode.
        login.findViewById(R.id.tvLoginButton).performClick();
        assertEquals("Development Mode Set", ShadowToast.getTextOfLatestToast());
        assertEquals(UrlEnum.DEVELOPMENT_MODE, CredentialPrefs.getUrlEnum());
        login.findViewById(R.id.country_iv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.united_states_layout).performClick();
        assertFalse(picker.isShowing());
        assertEquals(UrlEnum.US_PRODUCTION_MODE, CredentialPrefs.getUrlEnum());
        // No record reaches the server's "devices" list through any of these steps.
        assertEquals(0, host.server.data().list("devices").size());
    }
}
