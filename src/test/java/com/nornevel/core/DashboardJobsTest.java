/*
 * Tests jobs reached from the dashboard, its header and the app's notifications, each against a
 * new AppHost built after SignInJobsTest.freshProcess(). Server state, such as a location's office
 * hours, flags, override or forwarding, is changed through host.server.data() before signing in,
 * so the dashboard reads it as it loads. Pushes go to a WeaveFirebaseMessagingService that
 * Robolectric sets up, and the posted notification is read back from the NotificationManager
 * shadow. Flows that span several activities hand each result back by hand with receiveResult,
 * since Robolectric does not route results between the activities it builds.
 */
package com.nornevel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.apps.dashboard.DashboardFragment;
import com.nornevel.apps.settings.pages.ForwardingNumberListFragment;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.common.authorization.LocationSelectActivity;
import com.nornevel.common.activity.CropImageActivity;
import com.nornevel.common.activity.ImageHelperActivity;
import com.nornevel.common.dialog.AppRatingDialog;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.PatientListUpdatedEvent;
import com.nornevel.prefs.AppRateCountEnum;
import com.nornevel.prefs.Prefs;
import com.nornevel.R;
import com.nornevel.main.LoginActivity;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFirebaseMessagingService;
import com.nornevel.prefs.CredentialPrefs;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs reached from the dashboard and its header, and from the app's notifications. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        SignInJobsTest.freshProcess();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void supportFeedbackAndLogout() {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.findViewById(R.id.btnSupport).performClick();
        // The support button starts an email intent, read here as the next started activity.
        Intent mail = shadowOf(weave).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:support@vendor.example"));

        weave.findViewById(R.id.btnFeedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.ed_feedback)).setText("Badges are great");
        feedback.findViewById(R.id.send_mail).performClick();
        mail = shadowOf(weave).getNextStartedActivity();
        // The feedback text ends the mailto data, URI-encoded.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:mobile-feedback@feedback.example")
                && mail.getDataString().endsWith(android.net.Uri.encode("Badges are great")));
        // Sending also closes the feedback dialog.
        assertTrue(!feedback.isShowing());

        weave.findViewById(R.id.btnLogout).performClick();
        // Logging out needs the positive button of the confirmation alert.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = AppHost.nextScreen(weave);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // After logout the saved auth token reads back as an empty string.
        assertEquals("", CredentialPrefs.getAuthToken());
    }

    private static Notification push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments come as key and value pairs; an odd count makes keyValues[i + 1] throw.
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        Robolectric.setupService(WeaveFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("app@fcm.example").setData(data).build());
        // Returns whatever is posted under the app's notification ID once the push has been
        // handled.
        return notification();
    }

    private static Notification notification() {
        // ID 100 is the slot the text and fax notifications share; it gives null when nothing is
        // posted or it has been cleared.
        return shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
    }

    @Test
    public void pushedTextShowsNotificationAndTapOpensConversation() {
        host.dashboard("maria@brightsmile.example", "MainStreet-1");
        Notification n = push("type", "SMS", "number", "8015550142", "title", "Ana Ruiz", "body", "Can I move my cleaning?");
        assertEquals("New Message From Ana Ruiz", shadowOf(n).getContentTitle().toString());
        assertEquals("Can I move my cleaning?", shadowOf(n).getContentText().toString());
        // The intent saved in the content PendingIntent is the one a tap on the notification would
        // start.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // not laid out: the conversation's own layout is the messaging area's
        WeaveActivity opened = Robolectric.buildActivity(WeaveActivity.class, tap).create().start().resume().get();
        // Runs the main looper's pending work, including the fragment transaction that the intent
        // asks for.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MessagesConversationFragment);
    }

    @Test
    public void swipingTheNotificationAwayClearsIt() throws Exception {
        host.dashboard("maria@brightsmile.example", "MainStreet-1");
        push("type", "Fax", "number", "8015550177", "title", "Dr. Chen");
        Notification n = push("type", "Fax", "number", "8015550178", "title", "Lab");
        // Two fax pushes under the same ID give one notification with the plural title.
        assertEquals("New Faxes", String.valueOf(shadowOf(n).getContentTitle()));
        // Sending the delete intent acts as the user swiping the notification away.
        n.deleteIntent.send();
        AppHost.settle();
        assertEquals(null, notification());
    }

    @Test
    public void newPushTokenRegistersTheDeviceAgain() {
        host.dashboard("maria@brightsmile.example", "MainStreet-1");
        JsonArray regs = host.server.data().list("pushRegistrations");
        // Signing in registers the device exactly once; that entry is removed so the new
        // registration can be told apart.
        assertEquals(1, regs.size());
        regs.remove(0);
        Robolectric.setupService(WeaveFirebaseMessagingService.class).onNewToken("token-2");
        // onNewToken sends the registration asynchronously, so the test waits for the list to grow
        // back to one.
        AppHost.waitFor(() -> regs.size() == 1);
        JsonObject reg = regs.get(0).getAsJsonObject();
        assertEquals(CredentialPrefs.getDeviceId(), reg.get("deviceID").getAsString());
        assertEquals("Normal", reg.get("tokenType").getAsString());
        assertEquals("1a6f0c2e-5b3d-4e8a-9c71-2d4f6b8a0e11", reg.get("userID").getAsString());
    }

    private JsonObject mainStreet() {
        // Tests change the location this returns before signing in and expect the sign-in to see
        // those changes.
        return host.server.data().first("locations", l -> l.get("slug").getAsString().equals("bright-smile-main"));
    }

    @Test
    public void officeHoursLoadedWhenTheMainScreenResumes() {
        mainStreet().getAsJsonObject("officeHours").addProperty("fridayHoursStop", "15:30:00");
        host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // The changed Friday closing time reaches CredentialPrefs, and the other days keep their
        // seeded values.
        assertEquals("15:30:00", CredentialPrefs.officeHours.get("fridayHoursStop"));
        assertEquals("08:00:00", CredentialPrefs.officeHours.get("mondayHoursStart"));
    }

    @Test
    public void downloadingPatientsNotice() {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        TextView notice = weave.findViewById(R.id.tvDownloadingPatientNotice);
        // The event carries a done flag and a patient count; false keeps the notice showing.
        BusProvider.getInstance().post(new PatientListUpdatedEvent(false, 1250));
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The count is shown with grouping, so 1250 reads as 1,250.
        assertTrue(notice.getText().toString(), notice.getText().toString().startsWith("Downloading - 1,250 "));
        BusProvider.getInstance().post(new PatientListUpdatedEvent(true, 1250));
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void ratingPromptAfterTheTenthLogin() {
        mainStreet().getAsJsonObject("featureFlags").addProperty("appStoreReviewsAndroid", true);
        // Sets the dashboard instance count and the login count so that this sign-in is the tenth
        // login.
        DashboardFragment.setDashboardInstances(0);
        Prefs.setStoreCount(AppRateCountEnum.LOGIN, 9);
        host.dashboard("maria@brightsmile.example", "MainStreet-1");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppRatingDialog);
        // Showing the prompt also marks the customer as having rated, so it is not offered again.
        assertTrue(Prefs.didCustomerRate());
    }

    @Test
    public void noRatingPromptWhileTheFlagIsOff() {
        DashboardFragment.setDashboardInstances(0);
        Prefs.setStoreCount(AppRateCountEnum.LOGIN, 9);
        host.dashboard("maria@brightsmile.example", "MainStreet-1");
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AppRatingDialog));
        // With the flag off the login count still goes up, from 9 to 10, but no prompt appears.
        assertEquals(10, Prefs.getStoreRatingCount(AppRateCountEnum.LOGIN));
    }

    @Test
    public void headerButtonsShowOverrideAndForwarding() {
        mainStreet().getAsJsonObject("voicemailOverride").addProperty("enabled", true);
        mainStreet().getAsJsonObject("forwarding").addProperty("activeNumber", "8015550190");
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        View dashboard = weave.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.vmo_btn).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.call_fwd_btn).getVisibility());
        dashboard.findViewById(R.id.call_fwd_btn).performClick();
        // Runs the fragment transaction that the forwarding button queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForwardingNumberListFragment);
    }

    @Test
    public void changingLocationFromTheHeaderLogsInThere() {
        // This account works at two locations, so sign-in leads to the location picker instead of
        // the dashboard.
        Intent next = host.logIn(host.launchToLogin(), "owen@brightsmile.example", "BothOffices-2");
        LocationSelectActivity select = Robolectric.buildActivity(LocationSelectActivity.class, next).setup().get();
        RecyclerView rows = select.findViewById(R.id.locationListView);
        // Waits for both locations to be listed.
        AppHost.waitFor(() -> rows.getChildCount() == 2);
        SignInJobsTest.row(rows, "Bright Smile Dental - Main Street").performClick();
        WeaveActivity weave = Robolectric.buildActivity(WeaveActivity.class, AppHost.nextScreen(select)).setup().visible().get();
        AppHost.waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        AppHost.settle();

        weave.findViewById(R.id.location_chosen).performClick();
        Intent toLocation = AppHost.nextScreen(weave);
        LocationSelectActivity change = Robolectric.buildActivity(LocationSelectActivity.class, toLocation).setup().get();
        RecyclerView choices = change.findViewById(R.id.locationListView);
        AppHost.waitFor(() -> choices.getChildCount() == 2);
        SignInJobsTest.row(choices, "Bright Smile Dental - Lakeside").performClick();
        // The picker finishes itself once a location is chosen.
        AppHost.waitFor(change::isFinishing);
        // Hands the picker's result code back to the dashboard, as the system would.
        shadowOf(weave).receiveResult(toLocation, shadowOf(change).getResultCode(), null);
        AppHost.settle();
        // The saved location is now the Lakeside one.
        assertEquals("9f2d6b13-8e4a-4c7f-b052-1a3c5e7d9b02", CredentialPrefs.getLocationUuid());
        assertEquals("Bright Smile Dental - Lakeside", ((TextView) weave.findViewById(R.id.tv_dashboard_profile_company)).getText().toString());
        // Lakeside has forwarding set up, so its header button shows.
        assertEquals(View.VISIBLE, weave.findViewById(R.id.call_fwd_btn).getVisibility());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.nornevel.PictureDecoder.class) // real JPEG/PNG coding of the picture
    public void profilePhotoFromTheGalleryIsCroppedAndUploaded() throws Exception {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.findViewById(R.id.ivAddImage).performClick();
        weave.getWindow().getDecorView().findViewById(R.id.btnGallery).performClick();
        // The first hop is the image helper activity, which the dashboard starts for a result.
        Intent toHelper = shadowOf(weave).getNextStartedActivityForResult().intent;
        ImageHelperActivity helper = Robolectric.buildActivity(ImageHelperActivity.class, toHelper).setup().get();
        // The helper asks the gallery for a picture with ACTION_GET_CONTENT.
        Intent gallery = shadowOf(helper).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // the gallery hands back a picture
        java.io.File picture = new java.io.File(helper.getCacheDir(), "picked.png");
        // Writes a real 400 by 300 PNG file for the gallery result to point at.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(helper).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Once it has the picture, the helper starts the crop screen for a result.
        Intent toCrop = shadowOf(helper).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().visible().get();
        // the screen draws the picture with its crop frame before the user taps OK
        View frame = crop.findViewById(R.id.cropView);
        // Draws the crop view into a bitmap of its own laid-out size, as the screen would before
        // OK is tapped.
        frame.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        crop.findViewById(R.id.crop_ok).performClick();
        AppHost.waitFor(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The crop result goes back to the helper, which finishes on it.
        shadowOf(helper).receiveResult(toCrop, shadowOf(crop).getResultCode(), null);
        assertTrue(helper.isFinishing());
        // The helper's result reaches the dashboard, which shows the photo and uploads it.
        shadowOf(weave).receiveResult(toHelper, shadowOf(helper).getResultCode(), null);
        assertEquals(View.VISIBLE, weave.findViewById(R.id.iv_dashboard_profile_image).getVisibility());
        // The server now holds a photo keyed by the signed-in employee's ID.
        assertTrue(host.server.data().root.getAsJsonObject("photos").has(CredentialPrefs.getEmployeeId()));
    }

    @Test
    public void headerButtonsHiddenWhenBothAreOff() {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // With override and forwarding both left off, the header shows neither button.
        assertEquals(View.GONE, weave.findViewById(R.id.vmo_btn).getVisibility());
        assertEquals(View.GONE, weave.findViewById(R.id.call_fwd_btn).getVisibility());
    }
}
