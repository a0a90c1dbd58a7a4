/*
 * Drives the app's start path in Robolectric. Each test gets a fresh AppHost in setUp, which
 * tearDown stops. The tests then reach the dashboard, the login form or the location picker
 * through host helpers, and check fragments, toasts, started intents and badge counts. The badge
 * helper reads a dashboard tile by its label, so the badge checks need every tile laid out, which
 * the screen qualifier above provides. The tests cover password login, cancelling the permission
 * note, a rejected password, a stored token replacing the form, and a user who must pick a
 * location.
 */
package com.nornevel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.dashboard.DashboardFragment;
import com.nornevel.common.authorization.LocationSelectActivity;
import com.nornevel.prefs.CredentialPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launch → permissions → log in → dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")  // a screen on which the whole app grid shows
public class StartPathTest {
    /**
     * Replaced in setUp and stopped in tearDown, so no host state passes from one test to the next
     * through this field.
     */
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
    public void passwordLoginReachesDashboardWithBadges() {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // The dashboard counts as reached only when DashboardFragment is the fragment in
        // R.id.container, not just when WeaveActivity is started.
        assertTrue(weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment);
        String screen = AppHost.texts(weave.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Maria Lopez") && screen.contains("Bright Smile Dental - Main Street"));
        // missed calls and unread voicemails, unread texts, unviewed faxes, as the server holds them
        assertEquals("4", badge(weave, "Phone"));
        assertEquals("3", badge(weave, "Messages"));
        assertEquals("1", badge(weave, "Fax"));
        // Settings shows no badge, which badge reports as an empty string rather than as a
        // failure.
        assertEquals("", badge(weave, "Settings"));
    }

    /**
     * Scans only the RecyclerView's current children, so a tile that is not laid out counts as
     * absent and raises the AssertionError. A hidden badge gives "" instead of its text.
     */
    static String badge(WeaveActivity weave, String app) {
        androidx.recyclerview.widget.RecyclerView apps = weave.findViewById(R.id.rv_dashboard);
        for (int i = 0; i < apps.getChildCount(); i++) {
            android.view.View icon = apps.getChildAt(i);
            if (app.contentEquals(((android.widget.TextView) icon.findViewById(R.id.tvLabel)).getText())) {
                android.widget.TextView badge = icon.findViewById(R.id.tvBadge);
                return badge.getVisibility() == android.view.View.VISIBLE ? badge.getText().toString() : "";
            }
        }
        throw new AssertionError("no app " + app);
    }

    /** Back on the permission note still leads to the system's permission request. */
    @Test
    public void backOnThePermissionNoteStillAsksForThem() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        // Cancelling the latest dialog plays the part of Back. settle lets the cancel handling run
        // before the activity's permission requests are read.
        ShadowDialog.getLatestDialog().cancel();
        AppHost.settle();
        assertEquals(200, shadowOf(start).getLastRequestedPermission().requestCode);
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        LoginActivity login = host.launchToLogin();
        ((android.widget.EditText) login.findViewById(R.id.etUsername)).setText("maria@brightsmile.example");
        ((android.widget.EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        login.findViewById(R.id.tvLoginButton).performClick();
        AppHost.waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // Drains every intent the login screen started. Each must lack a component, so a rejected
        // password opened no explicit screen.
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertEquals(null, i.getComponent());
        }
    }

    @Test
    public void storedTokenLogsInWithoutTheForm() {
        host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // the app comes back later: the token and user name are kept, the password is not
        CredentialPrefs.setPassword("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the token still stored, the login screen must move on to WeaveActivity without
        // using the now empty password.
        Intent next = AppHost.nextScreen(again);
        assertEquals(WeaveActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void userWithSeveralLocationsChoosesOne() {
        Intent next = host.logIn(host.launchToLogin(), "owen@brightsmile.example", "BothOffices-2");
        assertEquals(LocationSelectActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to false, so the assert fails both when the extra is missing
        // and when it is false.
        assertTrue(next.getBooleanExtra("canSelectLocation", false));
    }
}
