/*
 * Drives the analytics area of the dashboard through Robolectric against the AppHost server. Each
 * test seeds records into the server's lists (callLogs, recallContacts), opens a report by tapping
 * its menu row, then waits for the screen's progress bar to go or for a target text to appear
 * before it asserts on the counts and percentages shown. setUp signs in and switches to the
 * analytics fragment, so every test starts on its menu. The helpers find and tap views by their
 * exact text, walking only visible views, and read a TextView's text by id.
 */
package com.nornevel.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.analytics.CallReportsFragment;
import com.nornevel.apps.analytics.practice.PracticeAnalyticsFragment;
import com.nornevel.apps.analytics.recall.RecallListFragment;
import com.nornevel.apps.analytics.recall.RecallReportsFragment;
import com.nornevel.apps.analytics.recall.ReviewDialog;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.reviews.models.ReviewRecord;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/** The analytics app from the dashboard: its menu, call reports, the recall report and list, practice analytics. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Location ID put on every seeded call log and recall contact; the reports are expected to
     * count these records for the office the tests sign in to.
     */
    static final String MAIN = "7c1e4a52-3d0b-4f6e-9a21-5b8d0c6f1a01";
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Signs in with this account and password and returns the activity that shows the
        // dashboard.
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.analytics.getWeaveFragment());
        // Waits until the menu list has its rows (checked by the Practice row); without this,
        // open() could scan an empty list and click nothing.
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.lvAnalyticsOptions)).contains("Practice"));
    }

    @After
    public void tearDown() {
        // Stops the host so the next test builds its own server and session.
        host.stop();
    }

    /**
     * The screen shown now is the fragment in R.id.container; open() and the recall tests read it
     * after each navigation.
     */
    Fragment current() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the menu's row with that title and returns the screen it opens. */
    Fragment open(String title) {
        ListView rows = weave.findViewById(R.id.lvAnalyticsOptions);
        // Only rows laid out as children are scanned, so a row scrolled out of view is never
        // clicked; the match is a substring test, so every row whose text contains the title is
        // clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        }
        AppHost.settle();
        // If no row matched, this is still the analytics menu, and the caller's instanceof check
        // fails.
        return current();
    }

    /** Taps the first shown view with this text (or its row). */
    void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no " + text + " in\n" + AppHost.texts(root));
        (v.hasOnClickListeners() ? v : (View) v.getParent()).performClick();
        AppHost.settle();
    }

    /**
     * Depth-first and in child order, so the first match in layout order wins; a view that is not
     * VISIBLE hides its whole subtree, and contentEquals needs the whole text to match.
     */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static String text(View root, int id) {
        // Casts straight to TextView; an id missing from root makes findViewById return null and
        // getText throw a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A call of the main office today at that local time; answered after ringSeconds (-1: missed), talked for talkSeconds. */
    void call(String direction, int hour, String caller, int ringSeconds, int talkSeconds) {
        // The call starts today at hour:00 in the device's zone, so an hour of 19 lands after the
        // office's hours and 10 inside them.
        ZonedDateTime start = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault());
        JsonObject c = new JsonObject();
        // The ID comes from the list's current size, so the first seeded call is t-0, the next
        // t-1, and so on, each one unique.
        c.addProperty("channelID", "t-" + host.server.data().list("callLogs").size());
        c.addProperty("locationID", MAIN);
        c.addProperty("direction", direction);
        c.addProperty("callerNumber", caller);
        c.addProperty("dialedNumber", "8015550100");
        c.addProperty("extensionName", "Front Desk");
        c.addProperty("startAt", start.toInstant().toString());
        // A missed call (ringSeconds -1) gets no answeredAt at all, which is what marks it as
        // missed.
        if (ringSeconds >= 0) c.addProperty("answeredAt", start.plusSeconds(ringSeconds).toInstant().toString());
        // Ringing counts only for answered calls: ring 12 and talk 170 end 182 s after the start,
        // while ring -1 and talk 20 end 20 s after it.
        c.addProperty("endAt", start.plusSeconds(Math.max(ringSeconds, 0) + talkSeconds).toInstant().toString());
        host.server.data().list("callLogs").add(c);
    }

    @Test
    public void menuOffersEachReport() {
        String menu = AppHost.texts(weave.findViewById(R.id.lvAnalyticsOptions));
        assertTrue(menu, menu.contains("Phone") && menu.contains("Auto Recall") && menu.contains("Practice"));
        // Tapping the Auto Recall row must open the recall report, not some other screen.
        assertTrue(open("Auto Recall") instanceof RecallReportsFragment);
    }

    @Test
    public void callReportsCountTodaysCalls() {
        call("inbound", 10, "8015550101", 12, 170);   // answered by Front Desk after 12 s, 2 min 50 s talked
        call("inbound", 11, "8015550177", -1, 20);    // missed in office hours, unknown caller
        call("inbound", 19, "8015550103", -1, 20);    // missed after hours
        call("outbound", 14, "8015550100", 3, 60);    // placed from Front Desk
        View screen = open("Phone").requireView();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(0).select();
        // The progress bar going to GONE marks the end of the load for the selected tab.
        AppHost.waitFor(() -> screen.findViewById(R.id.mainProgressBar).getVisibility() == View.GONE);
        // Lets the views bind the loaded numbers before they are read.
        AppHost.settle();

        String all = AppHost.texts(screen);
        assertTrue(all, all.contains("4"));   // the total circle: 1 placed + 1 answered + 2 missed
        // The 11:00 missed call falls in office hours and the 19:00 one after them, so each missed
        // count is 1.
        assertEquals("1", text(screen, R.id.tvMissedOpenCount));
        assertEquals("1", text(screen, R.id.tvMissedClosedCount));
        // Of the three inbound calls, only the 11:00 caller is unknown, which leaves two known and
        // one unknown.
        assertEquals("2", text(screen, R.id.tvSourceKnownCount));
        assertEquals("1", text(screen, R.id.tvSourceUnknownCount));
        screen.findViewById(R.id.btnExpandAnsweredCalls).performClick();
        AppHost.settle();   // ButterKnife takes one click at a time
        assertTrue(AppHost.texts(screen), AppHost.texts(screen.findViewById(R.id.llAnsweredCalls)).contains("Front Desk"));

        screen.findViewById(R.id.ivInfoMissed).performClick();
        AppHost.settle();
        // The info icon opens an alert whose text names the office-hours rule for missed calls.
        assertTrue(AppHost.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("standard office hours"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // More > Custom: the date-range dialog offers the range saved last time, yesterday to today
        Prefs.setCustomReportStartDate(new org.joda.time.LocalDate().minusDays(1));
        // The saved range runs from yesterday to today, so today's seeded calls fall inside it.
        Prefs.setCustomReportEndDate(new org.joda.time.LocalDate());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // Tab 3 is the More tab; its menu is shown in the activity's window, which is why tap()
        // searches the decor view.
        tabs.getTabAt(3).select();
        AppHost.settle();
        tap(weave.getWindow().getDecorView(), "Custom");
        // OK accepts the prefilled range as it stands.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        AppHost.waitFor(() -> screen.findViewById(R.id.mainProgressBar).getVisibility() == View.GONE);
        assertTrue(text(screen, R.id.tvRange).startsWith("Custom: "));
        // The range holds today, so the after-hours and in-hours missed counts stay as they were.
        assertEquals("1", text(screen, R.id.tvMissedOpenCount));

        // More > Last Week: today's calls fall outside it
        tabs.getTabAt(2).select();
        AppHost.settle();
        // Tab 2 was selected just before, so selecting tab 3 is a change of tab again and not a
        // reselect of the current one.
        tabs.getTabAt(3).select();
        AppHost.settle();
        tap(weave.getWindow().getDecorView(), "Last Week");
        AppHost.waitFor(() -> screen.findViewById(R.id.mainProgressBar).getVisibility() == View.GONE);
        assertEquals("Last Week", text(screen, R.id.tvRange));
        // Every seeded call is today's, so a range of last week counts none of them.
        assertEquals("0", text(screen, R.id.tvSourceKnownCount));
        assertEquals("0", text(screen, R.id.tvMissedOpenCount));
    }

    @Test
    public void callReportsShowServerErrors() {
        JsonObject broken = new JsonObject();
        broken.addProperty("locationID", MAIN);
        // The record has no direction or end and an unreadable start time, which the test expects
        // to make the server's call-log request fail.
        broken.addProperty("startAt", "not a time");
        host.server.data().list("callLogs").add(broken);
        View screen = open("Phone").requireView();
        AppHost.waitFor(() -> screen.findViewById(R.id.mainProgressBar).getVisibility() == View.GONE);
        AppHost.settle();
        screen.findViewById(R.id.btnExpandTracking).performClick();
        AppHost.settle();
        // The tracking section, once expanded, shows its own failure text as well as the alert
        // below.
        assertTrue(AppHost.texts(screen), AppHost.texts(screen.findViewById(R.id.llTracking)).contains("Failed to retrieve Call Tracking details"));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The error alert is still on screen when the test reaches it.
        assertTrue(error.isShowing());
        assertTrue(AppHost.texts(error.getWindow().getDecorView()).contains("Failed to pull"));
    }

    @Test
    public void customRangeMustStartBeforeItEnds() {
        // the range saved last time starts after it ends
        Prefs.setCustomReportStartDate(new org.joda.time.LocalDate().plusDays(3));
        // The saved start is three days after the saved end, so the dialog opens with a range that
        // ends before it starts.
        Prefs.setCustomReportEndDate(new org.joda.time.LocalDate());
        View screen = open("Phone").requireView();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(3).select();
        AppHost.settle();
        tap(weave.getWindow().getDecorView(), "Custom");
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.tvOk).performClick();
        AppHost.settle();
        assertEquals("Start date cannot be after end date.", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refused OK, and the range label never switches to
        // Custom.
        assertTrue(range.isShowing());
        assertTrue(!text(screen, R.id.tvRange).startsWith("Custom"));
    }

    /** Recall contacts of the main office: Diego scheduled, Alice and Grace texted without answer, 10 days into last month. */
    void recallContacts() {
        // Emptying the list first means only the three contacts below count toward the
        // percentages.
        JsonArray all = host.server.data().list("recallContacts");
        while (all.size() > 0) all.remove(0);
        // The 10th of last month at 15:00 in the device's zone, as a UTC instant, which lands
        // every contact in the previous month's report.
        String when = LocalDate.now().minusMonths(1).withDayOfMonth(10).atTime(15, 0).atZone(ZoneId.systemDefault()).toInstant().toString();
        // One Success and two Attempted: 1 of 3 rounds to 33% scheduled and 2 of 3 (66.7) rounds
        // to 67% with no response.
        String[][] rows = {{"p-1003", "Success"}, {"p-1001", "Attempted"}, {"p-1004", "Attempted"}};
        for (String[] r : rows) {
            JsonObject c = new JsonObject();
            // The contact ID is built from the person ID, so each seeded row has its own.
            c.addProperty("contactID", "t-" + r[0]);
            c.addProperty("locationID", MAIN);
            c.addProperty("personID", r[0]);
            c.addProperty("dateCreated", when);
            c.addProperty("contactType", "SMS");
            c.addProperty("status", r[1]);
            all.add(c);
        }
    }

    @Test
    public void recallReportSummarisesLastMonth() {
        recallContacts();
        View screen = open("Auto Recall").requireView();
        // The report opens on last month, the month the contacts were dated in, so it waits for
        // the 67% no-response figure.
        AppHost.waitFor(() -> "67%".equals(text(screen, R.id.tvNoResponsePercent)));
        assertEquals("33%", text(screen, R.id.tvAppointmentsScheduledPercent));
        // No contact has a status other than Success or Attempted, so none counts as undelivered.
        assertEquals("0%", text(screen, R.id.tvNotDeliveredPercent));
        String month = text(screen, R.id.tvRange);

        // the next month (this one) has no contacts
        screen.findViewById(R.id.tvRightArrow).performClick();
        // With no contacts in the month after, every percentage falls to 0%.
        AppHost.waitFor(() -> "0%".equals(text(screen, R.id.tvNoResponsePercent)));
        // Moving on a month must also change the range label.
        assertTrue(!month.equals(text(screen, R.id.tvRange)));
    }

    @Test
    public void recallListContactsAPerson() {
        recallContacts();
        View summary = open("Auto Recall").requireView();
        AppHost.waitFor(() -> "67%".equals(text(summary, R.id.tvNoResponsePercent)));
        // Tapping the no-response row opens the list of those people.
        summary.findViewById(R.id.llNoResponse).performClick();
        AppHost.settle();
        assertTrue(current() instanceof RecallListFragment);
        View list = current().requireView();
        // The count 2 matches the two Attempted contacts.
        AppHost.waitFor(() -> "2".equals(text(list, R.id.tvPatientCount)));
        String rows = AppHost.texts(list.findViewById(R.id.lvPatients));
        assertTrue(rows, rows.contains("Alice") && rows.contains("Grace") && !rows.contains("Diego"));
        // each row dates the person's last contact (sent in UTC), not their recall
        String contacted = java.time.LocalDateTime.ofInstant(LocalDate.now().minusMonths(1).withDayOfMonth(10).atTime(15, 0)
                .atZone(ZoneId.systemDefault()).toInstant(), java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("M/dd/yy"));
        // The expected text is the seeded local 15:00 turned into UTC: in a zone at UTC-10 that is
        // 01:00 on the 11th, so the row shows the 11th, not the 10th.
        assertTrue(rows, rows.contains(contacted));

        // the Scheduled tab lists Diego; his row opens, and its text button starts a conversation with him
        tap(list, "Scheduled");
        // Only the Success contact belongs under Scheduled.
        AppHost.waitFor(() -> "1".equals(text(list, R.id.tvPatientCount)));
        ListView lv = list.findViewById(R.id.lvPatients);
        // Clicks go to views inside the first laid-out row: the main view first, then its text
        // button.
        lv.getChildAt(0).findViewById(R.id.llMainView).performClick();
        lv.getChildAt(0).findViewById(R.id.tvText).performClick();
        AppHost.settle();
        // The current fragment's string is the failure message, so a failed run shows which screen
        // was open.
        assertTrue(String.valueOf(current()), current() instanceof MessagesConversationFragment);
    }

    @Test
    public void practiceAnalyticsFromTheServer() {
        Fragment practice = open("Practice");
        assertTrue(practice instanceof PracticeAnalyticsFragment);
        View screen = practice.requireView();
        // Waits for the server's active-patient total, which shows that the practice data has
        // loaded.
        AppHost.waitFor(() -> "1482".equals(text(screen, R.id.tvCurrentActivePatientsTotal)));
        assertEquals("96", text(screen, R.id.tvRestorativePatientsDiagnosed));
        assertEquals("51", text(screen, R.id.tvHygienePatientsAccepted));
        String all = AppHost.texts(screen);
        // The two percentages are searched anywhere in the screen's texts, since the test gives
        // them no view ids.
        assertTrue(all, all.contains("71%") && all.contains("66%"));
    }

    @Test
    public void reviewDialogShowsOneReview() {
        // a review as the reviews screens receive it and hand it to the dialog
        ReviewRecord online = new Gson().fromJson("{\"author\": \"Pat Doe\", \"datePublished\": \"2026-11-30T18:04:11.532Z\","
                + " \"rating\": 4, \"review\": \"Gentle cleaning, friendly staff.\", \"siteName\": \"Google\"}", ReviewRecord.class);
        // The dialog is built straight from a record that Gson parsed, with no screen in between.
        new ReviewDialog(weave, online).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Pat Doe", ((TextView) dialog.findViewById(R.id.tvName)).getText().toString());
        // The dialog shows datePublished as month/two-digit day/two-digit year.
        assertEquals("11/30/26", ((TextView) dialog.findViewById(R.id.tvReviewDate)).getText().toString());
        // One star glyph for each rating point, so a rating of 4 gives the glyph four times.
        assertEquals(weave.getString(R.string.weave_icon_star).repeat(4), ((TextView) dialog.findViewById(R.id.tvStars)).getText().toString());
        // An icon drawable must be set for the review's site.
        assertTrue(((ImageView) dialog.findViewById(R.id.ivIcon)).getDrawable() != null);
        dialog.dismiss();

        // a private review has no stars
        online.siteName = "Private";
        new ReviewDialog(weave, online).show();
        // The same record, with siteName Private, gives a dialog whose stars view is GONE.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tvStars).getVisibility());
    }
}
