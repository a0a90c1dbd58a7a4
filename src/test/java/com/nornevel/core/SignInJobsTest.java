/*
 * Signs in through the login screen against the host's server and follows each outcome to the next
 * screen: password reset, demo login, a location chooser and a locked location, a forced update,
 * an expired session, biometric login and the legacy-account migration form. Later screens are
 * built with Robolectric from the intent the previous screen started, fetched through
 * AppHost.nextScreen. Checks cover both what the app stored in CredentialPrefs and what the
 * server's data now holds. Before each test a static main-screen reference is cleared and a new
 * host is built; after it, two preference flags are reset and the host is stopped.
 */
package com.nornevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.dashboard.DashboardFragment;
import com.nornevel.apps.signup.ForceMigrationActivity;
import com.nornevel.apps.signup.MigrationIntroActivity;
import com.nornevel.apps.signup.MigrationSuccessActivity;
import com.nornevel.common.view.StringSelectionDialog;
import com.nornevel.common.authorization.LocationSelectActivity;
import com.nornevel.common.authorization.NotAuthorizedActivity;
import com.nornevel.main.ForgotPasswordActivity;
import com.nornevel.main.LoginActivity;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Sign-in variants from the login screen: forgotten password, demo user, locked location. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        // Runs before the host is built, so the new host never sees a main screen left over from
        // an earlier test in the same JVM.
        freshProcess();
        host = new AppHost();
    }

    /** An earlier test's main screen was never destroyed; in a fresh process there is none. */
    static void freshProcess() throws Exception {
        // getDeclaredField finds the field whatever its visibility, setAccessible allows writing
        // it even if it is not public, and the null target passed to set works only because the
        // field is static.
        java.lang.reflect.Field instance = WeaveActivity.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Both flags are read through static preference access: the demo-user test turns the
        // test-user flag on and the biometric test turns biometric login on. They are cleared here
        // so they do not carry over into whatever test runs next.
        CredentialPrefs.setIsTestUser(false);
        com.nornevel.prefs.WeaveEncryptedSharedPreference.getInstance().setIsBiometricsLogin(false);
        host.stop();
    }

    /**
     * Launches login, taps the forgot-password link, checks that the next screen is
     * ForgotPasswordActivity, builds it from that intent, and submits the given email. It returns
     * without waiting, so each caller decides whether to wait for a dialog or just settle.
     */
    private ForgotPasswordActivity forgotPassword(String email) {
        LoginActivity login = host.launchToLogin();
        login.findViewById(R.id.tvForgotPassword).performClick();
        Intent next = AppHost.nextScreen(login);
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        ((EditText) forgot.findViewById(R.id.vfEmail)).setText(email);
        forgot.findViewById(R.id.btnSubmit).performClick();
        return forgot;
    }

    /**
     * Returns null while no alert has been shown, which keeps the callers' equals checks false
     * inside waitFor polls; String.valueOf turns the CharSequence title into a String for those
     * comparisons.
     */
    private static String dialogTitle() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getTitle());
    }

    @Test
    public void forgottenPasswordSendsResetEmail() {
        forgotPassword("owen@brightsmile.example");
        // Polls until the result dialog appears, then checks that exactly one reset was recorded
        // and that it carries the user ID of the account behind this email.
        AppHost.waitFor(() -> "Email Sent".equals(dialogTitle()));
        assertEquals(1, host.server.data().list("passwordResets").size());
        assertEquals("2b7a1d3f-6c4e-4f9b-8d82-3e5a7c9b1f22",
                host.server.data().list("passwordResets").get(0).getAsJsonObject().get("userID").getAsString());
    }

    @Test
    public void invalidEmailIsRefusedByTheForm() {
        forgotPassword("owen.brightsmile");
        // settle rather than waitFor, because nothing is expected to appear: a malformed address
        // must produce neither result dialog and no reset record.
        AppHost.settle();
        assertFalse("Email Sent".equals(dialogTitle()) || "Reset Failed".equals(dialogTitle()));
        assertEquals(0, host.server.data().list("passwordResets").size());
    }

    @Test
    public void unknownEmailShowsResetFailed() {
        forgotPassword("nobody@brightsmile.example");
        AppHost.waitFor(() -> "Reset Failed".equals(dialogTitle()));
    }

    @Test
    public void demoUserLogsInWithoutUserName() {
        // An empty username with this password still reaches the main screen; the server resolves
        // the stored token to the shared tester account, and the app marks the session as a test
        // user.
        Intent next = host.logIn(host.launchToLogin(), "", "apple");
        assertEquals(WeaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tester-user@tester.example", host.server.userOf(CredentialPrefs.getAuthToken()).get("username").getAsString());
        assertTrue(CredentialPrefs.isTestUser());
    }

    @Test
    public void lockedOnlyLocationShowsNotAuthorized() {
        // This account's only location is locked, so login routes to NotAuthorizedActivity; going
        // back finishes that screen and leaves the stored token empty.
        Intent next = host.logIn(host.launchToLogin(), "lena@brightsmile.example", "Lakeside-3");
        assertEquals(NotAuthorizedActivity.class.getName(), next.getComponent().getClassName());
        NotAuthorizedActivity locked = Robolectric.buildActivity(NotAuthorizedActivity.class, next).setup().get();
        locked.findViewById(R.id.backToLoginButton).performClick();
        assertTrue(locked.isFinishing());
        assertEquals("", CredentialPrefs.getAuthToken());
    }

    /**
     * Signs in as an account with two locations and waits until both rows are laid out, because
     * the list fills after the screen is set up.
     */
    private LocationSelectActivity chooser() {
        Intent next = host.logIn(host.launchToLogin(), "owen@brightsmile.example", "BothOffices-2");
        LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class, next).setup().get();
        RecyclerView rows = select.findViewById(R.id.locationListView);
        AppHost.waitFor(() -> rows.getChildCount() == 2);
        return select;
    }

    /**
     * Looks only at children currently attached to the RecyclerView, so a row scrolled out of view
     * is not found; contentEquals compares against the TextView's CharSequence without converting
     * it first.
     */
    static View row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.officeName)).getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void choosingALocationAtLoginOpensTheDashboard() {
        LocationSelectActivity select = chooser();
        row(select.findViewById(R.id.locationListView), "Bright Smile Dental - Lakeside").performClick();
        Intent next = AppHost.nextScreen(select);
        assertEquals(WeaveActivity.class.getName(), next.getComponent().getClassName());
        // Picking the row stores both that location's UUID and its practice name.
        assertEquals("9f2d6b13-8e4a-4c7f-b052-1a3c5e7d9b02", CredentialPrefs.getLocationUuid());
        assertEquals("Bright Smile Dental - Lakeside", CredentialPrefs.getPracticeName());
    }

    @Test
    public void locationLockedSinceSignInIsRefused() {
        LocationSelectActivity select = chooser();
        // the office locks Lakeside for Owen after he signed in: the new login's token holds ACL 405 there
        JsonObject owen = host.server.data().first("users", u -> u.get("username").getAsString().startsWith("owen"));
        owen.getAsJsonObject("acls").add("9f2d6b13-8e4a-4c7f-b052-1a3c5e7d9b02", new JsonParser().parse("[405]"));
        // The ACL change is made before the tap, so the refusal comes from the edited server data
        // and not from the state at sign-in.
        row(select.findViewById(R.id.locationListView), "Bright Smile Dental - Lakeside").performClick();
        Intent next = AppHost.nextScreen(select);
        // The refused choice starts the chooser again instead of the main screen, and a toast
        // reports the error.
        assertEquals(LocationSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Location change error"));
        // the refused location is not the one kept
        assertFalse("9f2d6b13-8e4a-4c7f-b052-1a3c5e7d9b02".equals(CredentialPrefs.getLocationUuid()));
    }

    @Test
    public void updateRequiredBlocksLoginAndOpensTheStore() {
        // With the server's minimum Android version set to "2.0", this otherwise valid login ends
        // at the update dialog, as the wait below confirms.
        host.server.data().root.addProperty("minAndroidVersion", "2.0");
        LoginActivity login = host.launchToLogin();
        ((EditText) login.findViewById(R.id.etUsername)).setText("maria@brightsmile.example");
        ((EditText) login.findViewById(R.id.etPassword)).setText("MainStreet-1");
        login.findViewById(R.id.tvLoginButton).performClick();
        AppHost.waitFor(() -> "Update Required".equals(dialogTitle()));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be cancelled, so its only exit is the positive button, which starts a
        // store intent for the app's package; the user stays logged out.
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals("market://details?id=com.nornevel", store.getDataString());
        assertFalse(com.nornevel.Weave.isLoggedIn());
    }

    @Test
    public void expiredSessionLeadsBackToLogin() {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // the server's tokens now last no time: the app holds one that has run out
        host.server.data().root.addProperty("tokenMinutes", 0);
        // Issues a new token for the same user under the zero-minute lifetime and stores it, so
        // the dashboard's next request carries a token that has already expired.
        CredentialPrefs.setAuthToken(host.server.token(host.server.userOf(CredentialPrefs.getAuthToken())));
        // Loading a fresh dashboard fragment makes that request; the wait requires the dialog to
        // be both titled and still showing before its button is pressed.
        weave.switchFragment(new DashboardFragment());
        AppHost.waitFor(() -> "Session Expired".equals(dialogTitle()) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = AppHost.nextScreen(weave);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The logout intent carries the logout-tapped extra, and the stored token is emptied.
        assertTrue(next.getBooleanExtra("is_logout_tapped_key", false));
        assertEquals("", CredentialPrefs.getAuthToken());
    }

    @Test
    public void biometricLoginOnceTurnedOn() {
        // The BiometricManager shadow is taken from the application's system service and told the
        // device can authenticate, so the login screen offers biometric sign-in.
        ShadowBiometricManager device = org.robolectric.shadow.api.Shadow.extract(org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.hardware.biometrics.BiometricManager.class));
        device.setCanAuthenticate(true);
        LoginActivity login = host.launchToLogin();
        ((android.widget.CheckBox) login.findViewById(R.id.biometric_checkbox)).setChecked(true);
        // Checking the box opens a dialog; its positive button is accepted before signing in, so
        // the sign-in that follows happens with biometrics turned on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WeaveActivity weave = host.dashboard(login, "maria@brightsmile.example", "MainStreet-1");
        weave.findViewById(R.id.btnLogout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The login screen is rebuilt from the intent that logout started and made visible, since
        // the fingerprint button is tapped next.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, AppHost.nextScreen(weave)).setup().visible().get();
        again.findViewById(R.id.fingerprint_btn).performClick();
        // settle lets the prompt session start before the shadow completes it successfully; the
        // app then signs in again as the earlier user without anyone typing credentials.
        AppHost.settle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Intent next = AppHost.nextScreen(again);
        assertEquals(WeaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("maria@brightsmile.example", host.server.userOf(CredentialPrefs.getAuthToken()).get("username").getAsString());
    }

    @Test
    public void legacyAccountMigratesItsProfile() {
        // A legacy account's login goes to the migration intro instead of the main screen.
        Intent next = host.logIn(host.launchToLogin(), "sam.reyes@nornevel.com", "Legacy-4");
        assertEquals(MigrationIntroActivity.class.getName(), next.getComponent().getClassName());
        MigrationIntroActivity intro = Robolectric.buildActivity(MigrationIntroActivity.class, next).setup().get();
        intro.findViewById(R.id.btnUpdateProfile).performClick();
        ForceMigrationActivity form = Robolectric.buildActivity(ForceMigrationActivity.class, AppHost.nextScreen(intro)).setup().get();
        ((EditText) form.findViewById(R.id.vfFirstName)).setText("Sam");
        ((EditText) form.findViewById(R.id.vfLastName)).setText("Reyes");
        ((EditText) form.findViewById(R.id.vfEmail)).setText("sam@brightsmile.example");
        ((EditText) form.findViewById(R.id.vfPassword)).setText("Harbor-Lights-77");
        ((EditText) form.findViewById(R.id.vfConfirmPassword)).setText("Harbor-Lights-77");
        form.findViewById(R.id.vbJobTitle).performClick();
        // The job-title picker opens as a StringSelectionDialog, and the wait holds until it is
        // the latest dialog.
        AppHost.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof StringSelectionDialog);
        android.app.Dialog titles = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = titles.findViewById(R.id.lvSelections);
        ((android.widget.CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.cbUserSelection)).setChecked(true);
        titles.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Front Desk", ((TextView) form.findViewById(R.id.vbJobTitle)).getText().toString());
        form.findViewById(R.id.btnUpdateProfile).performClick();
        assertEquals(MigrationSuccessActivity.class.getName(), AppHost.nextScreen(form).getComponent().getClassName());
        // After the update, the user record with this ID prefix holds the new email as its
        // username, the new password, and a one-element list of job-title IDs.
        JsonObject sam = host.server.data().first("users", u -> u.get("userID").getAsString().startsWith("5e0d4a6c"));
        assertEquals("sam@brightsmile.example", sam.get("username").getAsString());
        assertEquals("Harbor-Lights-77", sam.get("password").getAsString());
        assertEquals("[\"jt-front-desk\"]", sam.get("jobTitleIDs").toString());
    }

    @Test
    public void migrationRefusesAnEmailInUse() {
        Intent next = host.logIn(host.launchToLogin(), "sam.reyes@nornevel.com", "Legacy-4");
        MigrationIntroActivity intro = Robolectric.buildActivity(MigrationIntroActivity.class, next).setup().get();
        intro.findViewById(R.id.btnUpdateProfile).performClick();
        ForceMigrationActivity form = Robolectric.buildActivity(ForceMigrationActivity.class, AppHost.nextScreen(intro)).setup().get();
        ((EditText) form.findViewById(R.id.vfEmail)).setText("maria@brightsmile.example");
        ((EditText) form.findViewById(R.id.vfFirstName)).setText("Sam");
        ((EditText) form.findViewById(R.id.vfLastName)).setText("Reyes");
        ((EditText) form.findViewById(R.id.vfPassword)).setText("Harbor-Lights-77");
        ((EditText) form.findViewById(R.id.vfConfirmPassword)).setText("Harbor-Lights-77");
        ((TextView) form.findViewById(R.id.vbJobTitle)).setText("Hygienist");
        form.findViewById(R.id.btnUpdateProfile).performClick();
        // The update is refused with an "Email in use" dialog, and the server still keeps the
        // legacy username.
        AppHost.waitFor(() -> "Email in use".equals(dialogTitle()));
        assertEquals("sam.reyes@nornevel.com", host.server.data().first("users",
                u -> u.get("userID").getAsString().startsWith("5e0d4a6c")).get("username").getAsString());
    }
}
