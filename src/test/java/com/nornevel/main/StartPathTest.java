package com.nornevel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.nornevel.R;
import com.nornevel.prefs.CredentialPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Launch → permissions → log in → dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
    StubServer server;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.setProperty("stubserver.verbose", "true");
        server = new StubServer(0, "stubs/server/data.json").start();
        System.setProperty(CredentialPrefs.SERVER_SETTING, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CredentialPrefs.SERVER_SETTING);
    }

    /** Runs the main looper until the condition holds; replies come on Rx's io threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    static LoginActivity launchToLogin() {
        // the device's own id, as a device has one
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        start.onRequestPermissionsResult(200, PERMISSIONS, new int[]{0, 0, 0});
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static Intent logIn(LoginActivity login, String username, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvLoginButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " user=" + CredentialPrefs.getUsername() + " pw=" + CredentialPrefs.getPassword());
        return nextScreen(login);
    }

    /** The next activity started by this one, past the system's permission requests. */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        Intent[] next = {null};
        waitFor(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void passwordLoginReachesDashboard() throws Exception {
        Intent next = logIn(launchToLogin(), "maria@brightsmile.example", "MainStreet-1");
        System.out.println("NEXT " + next + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(WeaveActivity.class.getName(), next.getComponent().getClassName());
    }
}
