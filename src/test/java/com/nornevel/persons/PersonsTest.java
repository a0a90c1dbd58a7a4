/*
 * Drives the persons section of the dashboard under Robolectric against the stub server run by
 * AppHost, and checks both the rendered text and the server's stored records. setUp signs in,
 * opens the dashboard and switches to the persons fragment, and tearDown stops the host. Rows are
 * found by their visible text, and profile taps a row and waits until the profile's data has
 * arrived. record reads server JSON directly, so a test can act through the UI and then confirm
 * what was written back. Tests that open the appointment screen build it from a server record
 * rather than through navigation.
 */
package com.nornevel.persons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.apps.person.view.AppointmentFragment;
import com.nornevel.common.activity.CropImageActivity;
import com.nornevel.common.activity.ImageHelperActivity;
import com.nornevel.scheduling.schedule.ScheduleItem;
import com.nornevel.main.WeaveActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Data;

/** Persons: the list from the dashboard, its search. */
@RunWith(RobolectricTestRunner.class)
public class PersonsTest {
    /**
     * Owns the stub server whose data the tests read before and after UI actions.
     */
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // Every test starts on the persons list, so the list, row and profile helpers can assume
        // its recycler view is present.
        weave.switchFragment(App.persons.getWeaveFragment());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    String list() {
        // Joins all text under the persons recycler view into one string. Tests search it with
        // contains, so a name only has to appear somewhere in the visible rows.
        return AppHost.texts(weave.findViewById(R.id.patients_recycler_view));
    }

    androidx.fragment.app.Fragment top() {
        // The fragment currently in the main container, used to check which screen a tap opened.
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list's row of the given person, once shown. */
    View row(String name) {
        // The list fills asynchronously, so the wait comes first; without it the loop could see no
        // children and throw. Only attached children are scanned, so a person scrolled out of view
        // raises an AssertionError carrying the name.
        AppHost.waitFor(() -> list().contains(name));
        RecyclerView rv = weave.findViewById(R.id.patients_recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (AppHost.texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        throw new AssertionError(name);
    }

    /** Taps a person in the list and waits for the profile to show their household's balance. */
    String profile(String name) {
        // The tap goes to the row's mainContent view, and the next line expects the profile to be
        // in the container at once.
        row(name).findViewById(R.id.mainContent).performClick();
        assertTrue(top() instanceof PersonProfileFragment);
        // The insurance name stays empty until the profile's data is loaded, so non-empty text is
        // the signal that the screen is filled in. After that, settle runs before the whole view's
        // text is captured.
        AppHost.waitFor(() -> !((TextView) top().requireView().findViewById(R.id.tvInsuranceName)).getText().toString().isEmpty());
        AppHost.settle();
        return AppHost.texts(top().requireView());
    }

    /**
     * Depth-first search returning the first EditText in v or its descendants, or null when there
     * is none. The search bar is a container, so its inner field is reached this way.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void browseAndSearchPersons() {
        AppHost.waitFor(() -> list().contains("Carter, Ali"));
        String shown = list();
        // active persons of this location only
        assertTrue(shown, shown.contains("Ben") && shown.contains("Diego") && !shown.contains("Grace") && !shown.contains("Hiro"));
        // The lowercase query must still match the capitalised name, so this also checks that
        // search ignores case.
        editText(weave.findViewById(R.id.patients_search_bar)).setText("diego");
        // Waiting for the other household's surname to drop out shows the filter has applied
        // before the match is checked.
        AppHost.waitFor(() -> !list().contains("Carter"));
        assertTrue(list(), list().contains("Diego"));
    }

    @Test
    public void rowActionsCallMessageAndEmail() {
        View alice = row("Carter, Ali");
        // The email icon starts an activity with a mailto URI for the person's address. The shadow
        // records that intent without launching anything.
        alice.findViewById(R.id.ivEmail).performClick();
        Intent email = shadowOf(weave).getNextStartedActivity();
        assertTrue(email.getDataString(), email.getDataString().startsWith("mailto:alice.carter@mail.example"));
        alice.findViewById(R.id.ivCall).performClick();
        // The call icon shows each number with its type label in a separate window, so the whole
        // decor view's text is searched.
        String numbers = AppHost.texts(weave.getWindow().getDecorView());
        assertTrue(numbers, numbers.contains("(801) 555-0101 (Mobile)") && numbers.contains("(801) 555-0111 (Home)"));
        alice.findViewById(R.id.ivMessage).performClick();
        // The message icon replaces the container's fragment with a conversation straight away.
        assertTrue(top() instanceof MessagesConversationFragment);
    }

    @Test
    public void profileShowsContactInsuranceBalanceAndHousehold() {
        String shown = profile("Carter, Ali");
        // The contact email and two dates from the person's record must all be shown.
        assertTrue(shown, shown.contains("alice.carter@mail.example") && shown.contains("02/12/2024") && shown.contains("08/14/2024"));
        // Delta Dental: 1500 covered, 400 used; household h-1 owes 120.50 + 80
        assertTrue(shown, shown.contains("Delta Dental") && shown.contains("$1,100") && shown.contains("$200.5") && shown.contains("$120.5"));
        // The household section lists a member of the same household and no person from another
        // household.
        assertTrue(shown, shown.contains("Carter, Ben") && !shown.contains("Diego"));
    }

    @Test
    public void profileWithoutBalanceOnRecordShowsUnknown() {
        String shown = profile("Alvarez, Diego");
        // With no balance on record, the profile shows Unknown in its place, beside the insurer
        // and a figure of -$200.
        assertTrue(shown, shown.contains("Cigna") && shown.contains("-$200") && shown.contains("Unknown"));
    }

    @Test
    public void relatedMemberOpensTheirProfile() {
        profile("Carter, Ali");
        View ben = top().requireView().findViewById(R.id.relatedPatientsLayout);
        // The related-persons layout fills after the profile itself, so the wait is needed before
        // clicking.
        AppHost.waitFor(() -> AppHost.texts(ben).contains("Carter, Ben"));
        // The member's name sits in a child text view while the click listener is on an ancestor,
        // hence clickText.
        clickText(ben, "Carter, Ben");
        assertTrue(top() instanceof PersonProfileFragment);
        AppHost.waitFor(() -> AppHost.texts(top().requireView()).contains("Carter, Ali"));
        // The new profile lists the person it was opened from as a relative, and its title names
        // the tapped member.
        assertEquals("Carter, Ben", ((PersonProfileFragment) top()).getTitle());
    }

    /** Clicks the clickable ancestor of the first view showing the text. */
    static boolean clickText(View v, String text) {
        // A clickable view holding the text tries its children first, so the deepest clickable
        // match wins. The view clicks itself only if no child did. Views without a listener just
        // recurse. The method returns false when no view has both a listener and the text.
        if (v.hasOnClickListeners() && AppHost.texts(v).contains(text)) {
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    JsonObject record(String collection, String field, String id) {
        // Returns the first record in the collection whose field, read as a string by Data.str,
        // equals id. The review-invite wait below treats a null result as not written yet.
        return host.server.data().first(collection, x -> id.equals(Data.str(x, field)));
    }

    @Test
    public void appointmentConfirmAndReviewInvite() {
        // the schedule hands the appointment screen its item as the server lists it (with its person): Ali Carter, tomorrow
        JsonObject listed = record("appointments", "appointmentID", "a-6").deepCopy();
        listed.add("person", record("persons", "personID", "p-1001").deepCopy());
        // Gson maps the combined JSON onto ScheduleItem, which the fragment takes as its argument.
        AppointmentFragment appointment = AppointmentFragment.Companion.newInstance(new Gson().fromJson(listed, ScheduleItem.class));
        weave.addFragment(appointment);
        View v = appointment.requireView();
        v.findViewById(R.id.llUnconfirmed).performClick();
        // The confirmed view shows only after the server answered. The server record is then
        // checked, and the second tap puts the status back to Unconfirmed.
        AppHost.waitFor(() -> v.findViewById(R.id.llConfirmed).getVisibility() == View.VISIBLE);
        assertEquals("Confirmed", Data.str(record("appointments", "appointmentID", "a-6"), "status"));
        v.findViewById(R.id.llConfirmed).performClick();
        AppHost.waitFor(() -> v.findViewById(R.id.llUnconfirmed).getVisibility() == View.VISIBLE);
        assertEquals("Unconfirmed", Data.str(record("appointments", "appointmentID", "a-6"), "status"));

        v.findViewById(R.id.btnReviews).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.send_txt).performClick();
        AppHost.waitFor(() -> record("reviewInvites", "phoneNumber", "8015550101") != null);
    }

    @Test
    public void confirmingAnAppointmentTheServerLacksShowsAnError() {
        JsonObject listed = record("appointments", "appointmentID", "a-6").deepCopy();
        // Only the ID changes, so the server does not know this appointment and the confirmation
        // update fails.
        listed.addProperty("appointmentID", "apt-gone");
        listed.add("person", record("persons", "personID", "p-1001").deepCopy());
        AppointmentFragment appointment = AppointmentFragment.Companion.newInstance(new Gson().fromJson(listed, ScheduleItem.class));
        weave.addFragment(appointment);
        appointment.requireView().findViewById(R.id.llUnconfirmed).performClick();
        AppHost.waitFor(() -> "Unable to update appointment confirmation status".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The toast is the only visible sign of failure. The real a-6 record must keep its status.
        assertEquals("Unconfirmed", Data.str(record("appointments", "appointmentID", "a-6"), "status"));
    }

    @Test
    public void setPersonPhotoFromGallery() throws Exception {
        profile("Carter, Ali");
        // The current photo value is kept so a change after the upload can be detected.
        String before = host.server.data().root.getAsJsonObject("photos").get("p-1001").getAsString();
        top().requireView().findViewById(R.id.llAddImage).performClick();
        weave.getWindow().getDecorView().findViewById(R.id.btnGallery).performClick();
        // The gallery button starts the image helper for a result and passes the person ID along.
        Intent pick = shadowOf(weave).getNextStartedActivityForResult().intent;
        assertEquals("p-1001", pick.getStringExtra("person_id"));
        // Robolectric does not launch started activities, so the helper and later the crop screen
        // are built from the captured intents.
        ImageHelperActivity helper = Robolectric.buildActivity(ImageHelperActivity.class, pick).setup().get();
        // the gallery answers with a picture file
        File picture = File.createTempFile("picture", ".png");
        // A real 64x48 PNG on disk gives the helper decodable image data through a file URI.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This answers the helper's own outgoing request with RESULT_OK and the file URI, and the
        // helper then starts the crop activity.
        shadowOf(helper).receiveResult(shadowOf(helper).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(helper).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().visible().get();
        // the crop frame is laid out on the first draw pass, which Robolectric doesn't run by itself
        View cropView = crop.findViewById(R.id.cropView);
        cropView.draw(new android.graphics.Canvas(Bitmap.createBitmap(cropView.getWidth(), cropView.getHeight(), Bitmap.Config.ARGB_8888)));
        // Confirming the crop uploads the image. The activity finishing marks the end, after which
        // the server's photo value must differ.
        crop.findViewById(R.id.crop_ok).performClick();
        AppHost.waitFor(crop::isFinishing);
        assertTrue(!before.equals(host.server.data().root.getAsJsonObject("photos").get("p-1001").getAsString()));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // the result reaches the header, which shows the new photo
        shadowOf(weave).receiveResult(pick, Activity.RESULT_OK, null);
        View header = top().requireView().findViewById(R.id.patientDetailsHeader);
        AppHost.waitFor(() -> header.findViewById(R.id.ivProfile).getVisibility() == View.VISIBLE);
    }
}
