package com.nornevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nornevel.main.LoginActivity;
import com.nornevel.main.LogoutHelper;
import com.nornevel.main.StartActivity;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.ImageUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Plays the app's host under Robolectric: the device (its id, the user's answers to the system's
 * permission requests), the network (the stand-in server, which the base-URL setting points at) and
 * the user who goes from the launcher to the dashboard.
 */
public class AppHost {
    public static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public final StubServer server;

    public AppHost() throws Exception {
        server = new StubServer(0, "stubs/server/data.json").start();
        System.setProperty(CredentialPrefs.SERVER_SETTING, server.url());
        // the device's own id, as a device has one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // the app's statics outlive a test: each test starts as on a fresh install, signed out, and with no
        // image loader (the last test's belongs to its own application, which is gone)
        Field loader = ImageUtils.class.getDeclaredField("loader");
        loader.setAccessible(true);
        loader.set(null, null);
        new LogoutHelper(RuntimeEnvironment.getApplication()).logout(new LogoutHelper.LogoutListener() {
            @Override public void onLogoutProgress(String step) { }
            @Override public void onLogoutFinish() { }
        });
        CredentialPrefs.setUsername("");
        CredentialPrefs.setLocationUuid(null);
    }

    public void stop() {
        server.stop();
        System.clearProperty(CredentialPrefs.SERVER_SETTING);
    }

    /** Runs the main looper until the condition holds; replies come on Rx's io threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending replies and delayed posts run. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher: its rationale dialog is accepted and every permission granted. */
    public LoginActivity launchToLogin() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        start.onRequestPermissionsResult(200, PERMISSIONS, new int[]{0, 0, 0});
        Intent next = nextScreen(start);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().visible().get();
    }

    /** Types the user name and password, taps the login button, and returns the screen it opens. */
    public Intent logIn(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvLoginButton).performClick();
        return nextScreen(login);
    }

    /** From the launcher to the dashboard as the given user. */
    public WeaveActivity dashboard(String username, String password) {
        return dashboard(launchToLogin(), username, password);
    }

    /** From the login screen to the dashboard. */
    public WeaveActivity dashboard(LoginActivity login, String username, String password) {
        Intent next = logIn(login, username, password);
        assertEquals(WeaveActivity.class.getName(), next.getComponent().getClassName());
        WeaveActivity weave = Robolectric.buildActivity(WeaveActivity.class, next).setup().visible().get();
        waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        settle();
        return weave;
    }

    /** The next activity this one started, past the system's permission requests. */
    public static Intent nextScreen(Activity activity) {
        Intent[] next = {null};
        waitFor(() -> {
            for (Intent i; next[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The texts a screen shows, in order, one line each with its view's type. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, "", out);
        return out.toString();
    }

    private static void texts(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent + "  ", out);
        }
    }
}
