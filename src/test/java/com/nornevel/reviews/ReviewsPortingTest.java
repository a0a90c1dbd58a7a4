/*
 * Runs the reviews screen and the number-porting flow against the server that AppHost holds, and
 * checks results in that server's data. start edits the MAIN location's record before login, which
 * is how a test sets feature flags, porting status or bill details. It also resets the once-a-run
 * porting flag so the prompt can appear. top, screen and tap always act on whatever fragment is in
 * the container at that moment, so each step works on the screen the last step left. Server
 * replies arrive asynchronously, so tests poll with AppHost.waitFor instead of asserting straight
 * after a tap.
 */
package com.nornevel.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.onboarding.OnboardingStartFragment;
import com.nornevel.apps.onboarding.PortingPayload;
import com.nornevel.apps.reviews.ReviewsFragment;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import stubserver.Data;

/** Reviews and number porting from the dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsPortingTest {
    /**
     * Id of the location whose data every test edits and reads back.
     */
    static final String MAIN = "7c1e4a52-3d0b-4f6e-9a21-5b8d0c6f1a01";
    AppHost host;
    WeaveActivity weave;

    /** Logs maria in after the given change to her office's data. */
    void start(Consumer<JsonObject> office) throws Exception {
        host = new AppHost();
        // The consumer receives this location's record itself, so its changes are what the server
        // returns once login loads the office; o -> { } leaves the data as it is.
        office.accept(host.server.data().first("locations", l -> MAIN.equals(Data.str(l, "locationID"))));
        // the porting prompt is shown once an app run; each test is a run of its own
        com.nornevel.prefs.CredentialPrefs.portingShown = false;
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
    }

    @After
    public void tearDown() {
        // host stays null if start failed before building it.
        if (host != null) host.stop();
    }

    WeaveFragment top() {
        // Whatever fragment holds the container now; it changes as a flow moves from step to step.
        return (WeaveFragment) weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    View screen() {
        return top().getView();
    }

    void tap(int id) {
        // Clicks inside the current top fragment's view, then lets queued work run.
        screen().findViewById(id).performClick();
        AppHost.settle();
    }

    List<JsonObject> online() {
        // Reviews for MAIN except those whose siteName is private; the private ones are checked
        // separately on the second tab.
        return host.server.data().at("reviews", MAIN, x -> !"private".equals(Data.str(x, "siteName")));
    }

    String rowText(ListView list, int i) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so rows
        // that are off screen can be read too.
        return AppHost.texts(list.getAdapter().getView(i, null, list));
    }

    void openReviews() {
        weave.switchFragment(App.reviews.getWeaveFragment());
        AppHost.settle();
    }

    @Test
    public void reviewsListTabsSortFilterPaging() throws Exception {
        start(o -> { });
        openReviews();
        ListView list = screen().findViewById(R.id.lvReviews);
        // The first page holds 20 rows.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 20);
        List<JsonObject> byDate = online();
        // Oldest first, so the last element is the newest review, which the default order puts at
        // the top of the list.
        byDate.sort(Comparator.comparing(x -> Data.str(x, "publishDate")));
        assertTrue(rowText(list, 0).contains(Data.str(byDate.get(byDate.size() - 1), "author")));
        // scrolled to the end: the next page joins
        list.setSelection(19);
        // Once the next page has joined, every online review is listed.
        AppHost.waitFor(() -> list.getAdapter().getCount() == byDate.size());
        // Sorting by oldest reloads from the first page: 20 rows with the oldest review at the
        // top.
        tap(R.id.tvOldest);
        AppHost.waitFor(() -> list.getAdapter().getCount() == 20 && rowText(list, 0).contains(Data.str(byDate.get(0), "author")));
        ((Spinner) screen().findViewById(R.id.default_spinner)).setSelection(2);
        // Spinner position 2 is expected to keep ratings of 2 or below, so the row count must
        // match the reviews rated 1 or 2.
        long low = byDate.stream().filter(x -> x.get("rating").getAsInt() <= 2).count();
        AppHost.waitFor(() -> list.getAdapter().getCount() == low);
        TabLayout tabs = screen().findViewById(R.id.list_filter_tabs);
        // The second tab lists only private reviews, and the totals header is hidden there.
        tabs.getTabAt(1).select();
        int privates = host.server.data().at("reviews", MAIN, x -> "private".equals(Data.str(x, "siteName"))).size();
        AppHost.waitFor(() -> list.getAdapter().getCount() == privates);
        assertEquals(View.GONE, screen().findViewById(R.id.reviews_header_layout).getVisibility());
    }

    @Test
    public void reviewsHeaderTotals() throws Exception {
        start(o -> { });
        // A Google review from an hour ago is added before the screen opens, so the header totals
        // include it.
        JsonObject fresh = new JsonObject();
        fresh.addProperty("locationID", MAIN);
        fresh.addProperty("author", "Zoe K.");
        fresh.addProperty("rating", 5);
        fresh.addProperty("review", "Painless filling, thank you!");
        fresh.addProperty("siteName", "google");
        fresh.addProperty("publishDate", Instant.now().minusSeconds(3600).toString());
        host.server.data().list("reviews").add(fresh);
        openReviews();
        List<JsonObject> all = online();
        // The header shows the mean rating of all online reviews.
        double average = all.stream().mapToInt(x -> x.get("rating").getAsInt()).average().getAsDouble();
        AppHost.waitFor(() -> String.valueOf(all.size()).equals(((TextView) screen().findViewById(R.id.google_reviews_tv)).getText().toString()));
        // Rounded to one decimal as a float: a mean of 4.36 gives round(43.6) = 44, and 44 / 10f =
        // 4.4, which prints as 4.4.
        assertEquals(String.valueOf(Math.round(average * 10) / 10f), ((TextView) screen().findViewById(R.id.total_reviews_tv)).getText().toString());
        assertEquals("1", ((TextView) screen().findViewById(R.id.facebook_reviews_tv)).getText().toString());
    }

    @Test
    public void reviewOpened() throws Exception {
        start(o -> { });
        openReviews();
        ListView list = screen().findViewById(R.id.lvReviews);
        AppHost.waitFor(() -> list.getAdapter().getCount() > 0);
        // A row view is built from the adapter and clicked; its review text must show up in the
        // dialog that opens.
        View row = list.getAdapter().getView(0, null, list);
        String text = ((TextView) row.findViewById(R.id.tvReview)).getText().toString();
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains(text));
    }

    @Test
    public void inviteSentToTypedNumber() throws Exception {
        start(o -> { });
        openReviews();
        tap(R.id.new_reviews_invite);
        TextView typed = screen().findViewById(R.id.searchView);
        // not a phone number: refused on the device
        typed.setText("12345");
        // Refused on the device: a toast appears and no invite reaches the server.
        tap(R.id.btnSend);
        assertEquals("Please enter a valid number or choose a contact", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.data().list("reviewInvites").isEmpty());
        // Dashes are accepted, and the server receives the ten digits alone.
        typed.setText("801-555-0199");
        tap(R.id.btnSend);
        AppHost.waitFor(() -> host.server.data().first("reviewInvites", x -> "8015550199".equals(Data.str(x, "phoneNumber"))) != null);
    }

    @Test
    public void inviteSentToAPersonPickedByName() throws Exception {
        start(o -> { });
        openReviews();
        tap(R.id.new_reviews_invite);
        AutoCompleteTextView typed = screen().findViewById(R.id.searchView);
        // append behaves like typing, so it starts the name search and opens its suggestion popup.
        typed.append("Dieg");
        AppHost.waitFor(typed::isPopupShowing);
        // the suggestion picked, as the keyboard's suggestion bar picks it
        typed.onCommitCompletion(new CompletionInfo(0, 0, null));
        AppHost.settle();
        tap(R.id.btnSend);
        // The picked person's number is the one the invite goes to.
        AppHost.waitFor(() -> host.server.data().first("reviewInvites", x -> "8015550103".equals(Data.str(x, "phoneNumber"))) != null);
    }

    @Test
    public void integratedReviewsScreen() throws Exception {
        // The flag switches to the integrated screen, which is still a ReviewsFragment and must
        // list every online review.
        start(o -> o.getAsJsonObject("featureFlags").addProperty("reviewsIntegrated", true));
        openReviews();
        assertTrue(top() instanceof ReviewsFragment);
        ListView list = screen().findViewById(R.id.lvReviews);
        AppHost.waitFor(() -> list.getAdapter().getCount() == online().size());
        // Mean of the Google ratings only, shown as a float without rounding; ratings 5 and 4
        // would show 4.5.
        double google = online().stream().filter(x -> "google".equals(Data.str(x, "siteName"))).mapToInt(x -> x.get("rating").getAsInt()).average().getAsDouble();
        assertEquals(String.valueOf((float) google), ((TextView) screen().findViewById(R.id.google_reviews_tv)).getText().toString());
    }

    void waitingOnCustomer(JsonObject office) {
        // Sets the first porting task to waiting on the customer, which is what makes the porting
        // prompt appear after login.
        office.getAsJsonArray("portingTasks").get(0).getAsJsonObject().addProperty("status", "waitingOnCustomer");
    }

    @Test
    public void portingRemindMeLater() throws Exception {
        start(this::waitingOnCustomer);
        AppHost.waitFor(() -> top() instanceof OnboardingStartFragment);
        tap(R.id.remindMeButton);
        tap(R.id.soundsGoodButton);
        // Choosing later returns to the dashboard and sends no porting request.
        assertTrue(top() instanceof com.nornevel.apps.dashboard.DashboardFragment);
        assertTrue(host.server.data().list("portingRequests").isEmpty());
    }

    /** From the porting prompt: a bill page from the gallery, uploaded with Next. */
    void billPhotoToProvider() throws Exception {
        // Expects start to have set a waiting porting task; it ends on the provider step reached
        // by Next.
        AppHost.waitFor(() -> top() instanceof OnboardingStartFragment);
        tap(R.id.getStartedButton);
        tap(R.id.takePictureButton);
        // a bill page from the gallery
        android.widget.GridView grid = screen().findViewById(R.id.myGridView);
        // The first tile is chosen, then the gallery option.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView).performClick();
        weave.findViewById(R.id.btnGallery).performClick();
        // Started activities come back in order, so earlier ones are skipped until the picker
        // intent that carries a filePath extra.
        Intent pick = shadowOf(weave).getNextStartedActivity();
        while (!pick.hasExtra("filePath")) pick = shadowOf(weave).getNextStartedActivity();
        // the picture the picker saves where it was asked to
        android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(16, 24, android.graphics.Bitmap.Config.ARGB_8888);
        // A small JPEG is written to the requested path before the result is delivered, so the app
        // finds a file there to decode.
        try (java.io.OutputStream out = Files.newOutputStream(new File(pick.getStringExtra("filePath")).toPath())) {
            page.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK for the picker intent, as a chosen picture would.
        shadowOf(weave).receiveResult(pick, Activity.RESULT_OK, new Intent());
        AppHost.settle();
        tap(R.id.nextStepButton);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.nornevel.PictureDecoder.class)
    public void portingBillWithoutPinAsksForNone() throws Exception {
        // A new shared payload, so porting answers stored by an earlier test do not carry over.
        PortingPayload.Companion.setSharedPayload(new PortingPayload());
        start(this::waitingOnCustomer);
        // This location's bill is set to need no PIN.
        host.server.data().first("phoneBills", b -> MAIN.equals(Data.str(b, "locationID"))).addProperty("requiresPin", false);
        billPhotoToProvider();
        AppHost.waitFor(() -> AppHost.texts(screen()).contains("Summit Telecom"));
        // With no PIN required, the PIN label is hidden and Next goes straight to the address
        // step.
        assertEquals(View.GONE, screen().findViewById(R.id.tvPinLabel).getVisibility());
        tap(R.id.nextStepButton);
        assertTrue(AppHost.texts(screen()).contains("120 Main St"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.nornevel.PictureDecoder.class) // the bill photo is decoded for its tile
    public void portingFromBillPhotosToTerms() throws Exception {
        PortingPayload.Companion.setSharedPayload(new PortingPayload());
        start(this::waitingOnCustomer);
        billPhotoToProvider();
        // the carrier as the bill reads; its PIN is asked for
        AppHost.waitFor(() -> AppHost.texts(screen()).contains("Summit Telecom"));
        // an emptied field is refused on the device
        TextView account = screen().findViewById(R.id.vfAccountNumber);
        // An emptied account number keeps the flow on the provider step.
        account.setText("");
        tap(R.id.nextStepButton);
        assertTrue(top() instanceof com.nornevel.apps.onboarding.OnboardingProviderFragment);
        account.setText("ST-88120457");
        TextView pin = screen().findViewById(R.id.vfPin);
        // The PIN field is visible because this bill requires one.
        assertEquals(View.VISIBLE, pin.getVisibility());
        // the bill needs a PIN: none is refused on the device
        tap(R.id.nextStepButton);
        assertTrue(top() instanceof com.nornevel.apps.onboarding.OnboardingProviderFragment);
        pin.setText("4821");
        tap(R.id.nextStepButton);
        // business and address as read
        assertTrue(AppHost.texts(screen()).contains("120 Main St"));
        tap(R.id.nextStepButton);
        // keep two of the three numbers found
        Dialog ocr = ShadowDialog.getLatestDialog();
        ListView found = ocr.findViewById(R.id.lvPhoneNumbers);
        // Three numbers are offered; the first two are checked.
        assertEquals(3, found.getAdapter().getCount());
        for (int i = 0; i < 2; i++) ((CheckBox) found.getAdapter().getView(i, null, found).findViewById(R.id.cbUserSelection)).setChecked(true);
        ocr.findViewById(R.id.btnNext).performClick();
        AppHost.settle();
        // no Main number yet: refused
        ListView numbers = screen().findViewById(R.id.phoneNumbersListView);
        assertEquals(3, numbers.getAdapter().getCount());
        tap(R.id.nextStepButton);
        // Next is refused with an alert until one number is typed as the main office number.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("Main office number"));
        ShadowDialog.getLatestDialog().dismiss();
        ((Spinner) numbers.getAdapter().getView(0, null, numbers).findViewById(R.id.spnrPhoneType)).setSelection(2);
        // Position 2 of the first row's type spinner is taken as the main office type, so Next now
        // moves on to the terms.
        tap(R.id.nextStepButton);
        // terms accepted, email updates wanted
        ((CheckBox) screen().findViewById(R.id.cbTerms)).setChecked(true);
        ((CheckBox) screen().findViewById(R.id.cbEmailUpdates)).setChecked(true);
        // Submitting sends one request built from the answers given in the earlier steps.
        tap(R.id.submitInfoButton);
        AppHost.waitFor(() -> !host.server.data().list("portingRequests").isEmpty());
        JsonObject sent = host.server.data().list("portingRequests").get(0).getAsJsonObject();
        // The billing number is sent as digits only.
        assertEquals("8015550100", Data.str(sent, "billingPhoneNumber"));
        // Two number entries, matching the two checked in the list dialog.
        assertEquals(2, sent.getAsJsonArray("portingRequests").size());
        assertEquals("4821", Data.str(sent, "accountPin"));
        assertEquals("maria@brightsmile.example", Data.str(sent, "officeEmail"));
        // Submitting moves the first porting task's status to waitingOnWeave.
        assertEquals("waitingOnWeave", Data.str(host.server.data().first("locations", l -> MAIN.equals(Data.str(l, "locationID")))
                .getAsJsonArray("portingTasks").get(0).getAsJsonObject(), "status"));
        // A closing screen with a sounds-good button follows.
        AppHost.waitFor(() -> screen().findViewById(R.id.soundsGoodButton) != null);
    }
}
