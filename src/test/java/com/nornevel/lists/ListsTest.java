/*
 * Robolectric tests open the lists app in a WeaveActivity and check its overview counts, the smart
 * lists, follow-ups and quick fill, both on screen and in the server's collections. setUp edits a
 * person's birthday before signing in so the birthday lists find one match today, then waits for
 * the overview to load. The helpers find views by their visible text: open taps an overview row,
 * tap climbs from a matching TextView to a clickable ancestor, pick chooses someone in the person
 * picker, and conversationText waits for a message screen with text filled in. Many tests edit
 * server records before acting, to cause failures, empty states or longer lists.
 */
package com.nornevel.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.lists.followup.AddEditFollowUpFragment;
import com.nornevel.apps.lists.followup.FollowUpList;
import com.nornevel.apps.lists.quickfill.QuickfillListFragment;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

/** The lists app from the dashboard: the overview's counts, the smart lists, follow-ups and quick fill. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Alice's birthday is today (a plain date: Person.getAge parses it as a local date)
        person("p-1001").addProperty("birthday", LocalDate.now().withYear(1984).toString());
        // Signing in only after the edit lets the first load of the lists see the changed
        // birthday.
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.lists.getWeaveFragment());
        // The overview rows are bound once the word Uncollected appears in their text.
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.lists_rv)).contains("Uncollected"));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    JsonObject person(String id) {
        JsonObject p = host.server.data().first("persons", x -> id.equals(x.get("personID").getAsString()));
        // A missing person fails the test at once, rather than handing null to the callers that
        // call addProperty on it.
        if (p == null) throw new AssertionError(id);
        return p;
    }

    Fragment current() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the overview's row with that title and waits for its list screen. */
    Fragment open(String title) {
        RecyclerView rows = weave.findViewById(R.id.lists_rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose text contains the title is clicked, not only the first, so a title
            // that matched two rows would click both.
            if (AppHost.texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        }
        AppHost.settle();
        return current();
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        // The error carries the whole list's text, to show what was there instead.
        throw new AssertionError(text + " not in\n" + AppHost.texts(rows));
    }

    static View find(View v, String text) {
        // Views that are not VISIBLE, and their whole subtrees, are skipped, so text on a hidden
        // panel never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so here, unlike in row and open, a partial match
        // is not enough.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the option (or button) showing that text, anywhere in the window. */
    void tap(String text) {
        View v = find(weave.getWindow().getDecorView(), text);
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        if (v == null) throw new AssertionError(text + " not shown");
        v.performClick();
        AppHost.settle();
    }

    /** Picks a person in the person picker. */
    void pick(String name) {
        // The picker loads after it opens, so this waits until its recycler exists and lists the
        // name. The click goes to the row's mainContent, not to the row view itself.
        AppHost.waitFor(() -> current().getView() != null && current().getView().findViewById(R.id.patients_recycler_view) != null
                && AppHost.texts(current().getView().findViewById(R.id.patients_recycler_view)).contains(name));
        row(current().getView().findViewById(R.id.patients_recycler_view), name).findViewById(R.id.mainContent).performClick();
        AppHost.settle();
    }

    /** The text the conversation screen opened with, once it shows. */
    String conversationText() {
        // The filled-in text can arrive after the conversation fragment becomes current, so the
        // wait needs both the fragment type and a non-empty message box.
        AppHost.waitFor(() -> current() instanceof MessagesConversationFragment
                && ((EditText) current().requireView().findViewById(R.id.etMessage)).length() > 0);
        return ((EditText) current().requireView().findViewById(R.id.etMessage)).getText().toString();
    }

    JsonObject record(String collection, String key, String id) {
        // The has check skips records that lack the key. getAsString compares values as text, so
        // record("sms", "mass", "true") also matches a JSON boolean true.
        return host.server.data().first(collection, f -> f.has(key) && id.equals(f.get(key).getAsString()));
    }

    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void overviewShowsCounts() {
        String screen = AppHost.texts(weave.findViewById(R.id.lists_rv));
        // Counts from the seeded data: one birthday today (the setUp edit), two overdue persons,
        // and the uncollected total formatted with a dollar sign and a thousands separator.
        assertTrue(screen, screen.contains("1 Today"));
        assertTrue(screen, screen.contains("2 Overdue Patients"));
        assertTrue(screen, screen.contains("$1,120 Uncollected"));
    }

    @Test
    public void birthdaysToday() {
        View list = open("Birthdays").requireView();
        String screen = AppHost.texts(list);
        // Only the p-1001 row matches today, and tvCount shows that single match as 1.
        assertTrue(screen, screen.contains("Carter, Ali") && !screen.contains("Alvarez"));
        assertEquals("1", ((android.widget.TextView) list.findViewById(R.id.tvCount)).getText().toString());
    }

    JsonObject followup(String id) {
        return record("followups", "ID", id);
    }

    /** The pending tab lists each pending follow-up once; the first one is completed through its row's button. */
    @Test
    public void followUpsPendingThenComplete() {
        View list = open("Follow-ups").requireView();
        RecyclerView rows = list.findViewById(R.id.smartListView);
        // f-1 and f-2 are pending, each once; f-3 is completed
        AppHost.waitFor(() -> AppHost.texts(list).contains("Ask about the crown fitting"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is f-1. Its done button asks first, and only the positive button sends the
        // completion; once the server marks it completed the row leaves the pending list, taking
        // it from 2 rows to 1.
        rows.getChildAt(0).findViewById(R.id.doneBtnLayout).performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.positive_btn).performClick();
        AppHost.waitFor(() -> followup("f-1").get("completed").getAsBoolean());
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void followUpDeleted() {
        View list = open("Follow-ups").requireView();
        RecyclerView rows = list.findViewById(R.id.smartListView);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Delete works the same way: after confirming, the record is gone from the server and the
        // list drops from 2 rows to 1.
        rows.getChildAt(0).findViewById(R.id.deleteBtnLayout).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        AppHost.waitFor(() -> followup("f-1") == null);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void quickFillList() {
        View list = open("Quick Fill").requireView();
        AppHost.waitFor(() -> AppHost.texts(list).contains("Carter, Ali"));
        // With one quick fill entry seeded, the empty state stays GONE.
        assertEquals(View.GONE, list.findViewById(R.id.empty_state).getVisibility());
    }

    /** No one on quick fill: the screen shows its empty state. */
    @Test
    public void quickFillEmpty() {
        // Removing index 0 empties quickfill, since the seed holds a single record
        // (quickFillSelectsTenAtMost adds 10 copies of it and then sees 11 rows).
        host.server.data().list("quickfill").remove(0);
        View list = open("Quick Fill").requireView();
        AppHost.waitFor(() -> list.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_patients)).getAdapter().getItemCount());
    }

    /** A birthday row offers phone, text and email; by text, a conversation opens with the birthday template filled in. */
    @Test
    public void wishHappyBirthdayByText() {
        RecyclerView rows = open("Birthdays").requireView().findViewById(R.id.smartListView);
        AppHost.waitFor(() -> AppHost.texts(rows).contains("Carter, Ali"));
        AppHost.settle();
        // Tapping mainContent opens the contact options, and choosing By Text leads to a
        // conversation whose template greets the person by first name.
        row(rows, "Carter, Ali").findViewById(R.id.mainContent).performClick();
        AppHost.settle();
        tap("By Text");
        String text = conversationText();
        assertTrue(text, text.startsWith("Happy birthday Alice! From all of us at "));
    }

    /** Collections by aging bucket: 90+ days holds only the Alvarez household, and texting it fills the collections template. */
    @Test
    public void collectionsByBucketThenContact() {
        View list = open("Collections").requireView();
        AppHost.waitFor(() -> AppHost.texts(list).contains("Alvarez, Diego") && AppHost.texts(list).contains("Carter, Ali"));
        ((TabLayout) list.findViewById(R.id.listFilterTabs)).getTabAt(3).select();
        AppHost.waitFor(() -> !AppHost.texts(list).contains("Carter") && AppHost.texts(list).contains("$45")
                && AppHost.texts(list.findViewById(R.id.smartListView)).contains("Alvarez, Diego"));
        row(list.findViewById(R.id.smartListView), "Alvarez, Diego").findViewById(R.id.mainContent).performClick();
        AppHost.settle();
        tap("By Text");
        String text = conversationText();
        // Only the start (the first name) and the ending phrase of the collections template are
        // checked; the middle is not.
        assertTrue(text, text.startsWith("Hi Diego, ") && text.endsWith(" has a balance on your account."));
    }

    /** Overdue persons by months overdue: Ben, due a month ago, is under 0-6; Diego under 18+. */
    @Test
    public void overdueByMonths() {
        // Moving o-2's dueForCC to 30 days ago places its person in the first months bucket. Tab
        // 3, the 18+ bucket, then holds only p-1003, so tvCount reads 1.
        record("overdues", "id", "o-2").addProperty("dueForCC", LocalDate.now().minusDays(30) + "T00:00:00Z");
        View list = open("Overdue Patients").requireView();
        AppHost.waitFor(() -> AppHost.texts(list).contains("Carter, Ben"));
        assertFalse(AppHost.texts(list).contains("Alvarez"));
        ((TabLayout) list.findViewById(R.id.listFilterTabs)).getTabAt(3).select();
        AppHost.waitFor(() -> AppHost.texts(list).contains("Alvarez, Diego") && !AppHost.texts(list).contains("Carter, Ben"));
        assertEquals("1", ((TextView) list.findViewById(R.id.tvCount)).getText().toString());
    }

    /** A row's photo opens the person's profile. */
    @Test
    public void rowPhotoOpensProfile() {
        View list = open("Birthdays").requireView();
        AppHost.waitFor(() -> AppHost.texts(list).contains("Carter, Ali"));
        // ivProfile, unlike mainContent, opens the profile rather than the contact options.
        row(list.findViewById(R.id.smartListView), "Carter, Ali").findViewById(R.id.ivProfile).performClick();
        AppHost.waitFor(() -> current() instanceof PersonProfileFragment);
        AppHost.settle();
        assertTrue(AppHost.texts(current().requireView()), AppHost.texts(current().requireView()).contains("Carter"));
    }

    /** A text follow-up's action, once confirmed, opens a conversation holding its note. */
    @Test
    public void followUpActionText() {
        View list = open("Follow-ups").requireView();
        RecyclerView rows = list.findViewById(R.id.smartListView);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The action button asks for confirmation first; the positive button opens a conversation
        // filled with the follow-up's note itself.
        row(rows, "Ask about the crown fitting").findViewById(R.id.actionBtnLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals("Ask about the crown fitting", conversationText());
    }

    /** From the follow-up list: FAB, Diego picked, text chosen, the time picker opened; returns the form. */
    AddEditFollowUpFragment textFollowUpForDiego(View list) {
        // Waiting for both pending rows makes sure the list has loaded before the FAB is pressed.
        AppHost.waitFor(() -> ((RecyclerView) list.findViewById(R.id.smartListView)).getAdapter().getItemCount() == 2);
        list.findViewById(R.id.lists_fab).performClick();
        pick("Alvarez, Diego");
        AddEditFollowUpFragment form = (AddEditFollowUpFragment) current();
        // msgBtnLayout sets text as the method, and select_time opens the time picker as the
        // current fragment. Callers therefore read the picker from current() and the form from the
        // returned fragment.
        form.requireView().findViewById(R.id.msgBtnLayout).performClick();
        form.requireView().findViewById(R.id.select_time).performClick();
        return form;
    }

    /** FAB, person picker, form: a text follow-up for Diego at 3:05 PM; the server holds it. */
    @Test
    public void createFollowUp() {
        View list = open("Follow-ups").requireView();
        View form = textFollowUpForDiego(list).requireView();
        View time = current().requireView();
        // Hour 3, minute 5 and PM give 15:05, which is stored in dtWhen as T15:05:00.
        type(time, R.id.hour_et, "3");
        type(time, R.id.min_et, "5");
        time.findViewById(R.id.pm_rb).performClick();
        time.findViewById(R.id.set_button).performClick();
        AppHost.settle();
        type(form, R.id.note_et, "Check the bite");
        form.findViewById(R.id.saveBtn).performClick();
        // The new record is appended as the fourth, index 3, with p-1003's ID and phone digits,
        // and the list then shows its note.
        AppHost.waitFor(() -> host.server.data().list("followups").size() == 4);
        JsonObject made = host.server.data().list("followups").get(3).getAsJsonObject();
        assertEquals("p-1003", made.get("personID").getAsString());
        assertEquals("text", made.get("method").getAsString());
        assertEquals("8015550103", made.get("phone").getAsString());
        assertEquals("Check the bite", made.get("text").getAsString());
        assertTrue(made.get("dtWhen").getAsString(), made.get("dtWhen").getAsString().contains("T15:05:00"));
        AppHost.waitFor(() -> AppHost.texts(list).contains("Check the bite"));
    }

    /** Another person picked on a filled form: its method is chosen again, and Alice's own number is saved. */
    @Test
    public void anotherPersonPickedTakesTheirOwnNumber() {
        View form = textFollowUpForDiego(open("Follow-ups").requireView()).requireView();
        // Sets the picker's time without typing, only so the form has a time before the person is
        // changed.
        current().requireView().findViewById(R.id.set_button).performClick();
        AppHost.settle();
        type(form, R.id.note_et, "Check the bite");
        // Picking another person clears the chosen method, so save stays disabled until text is
        // chosen again. The saved phone is then p-1001's number, not p-1003's.
        form.findViewById(R.id.person_layout).performClick();
        pick("Carter, Ali");
        assertFalse(form.findViewById(R.id.saveBtn).isEnabled());
        form.findViewById(R.id.msgBtnLayout).performClick();
        form.findViewById(R.id.saveBtn).performClick();
        AppHost.waitFor(() -> host.server.data().list("followups").size() == 4);
        JsonObject made = host.server.data().list("followups").get(3).getAsJsonObject();
        assertEquals("8015550101", made.get("phone").getAsString());
    }

    /** The time picker works in 12 hours: an hour past 12 is taken as 12, and 12 AM is midnight. */
    @Test
    public void followUpTimeIsTwelveHour() {
        AddEditFollowUpFragment form = textFollowUpForDiego(open("Follow-ups").requireView());
        View time = current().requireView();
        // Hour 15 is taken as 12, and 12 without PM counts as AM, so the time becomes 7 minutes
        // past midnight (T00:07:00), and the hour box shows 12 afterwards.
        type(time, R.id.hour_et, "15");
        type(time, R.id.min_et, "7");
        time.findViewById(R.id.set_button).performClick();
        AppHost.settle();
        assertTrue(form.getDateInIso(), form.getDateInIso().contains("T00:07:00"));
        assertEquals("12", ((EditText) time.findViewById(R.id.hour_et)).getText().toString());
        // no note yet: nothing to save
        assertFalse(form.requireView().findViewById(R.id.saveBtn).isEnabled());
    }

    /** Editing f-1 loads its person, keeps its method and time, and saves the new note under the same ID. */
    @Test
    public void editFollowUp() {
        View list = open("Follow-ups").requireView();
        RecyclerView rows = list.findViewById(R.id.smartListView);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Edit loads f-1 into the form, and a non-empty note shows the load has finished. Saving
        // must keep the count at 3 and update f-1 in place, leaving its method, phone and dtWhen
        // unchanged.
        row(rows, "Ask about the crown fitting").findViewById(R.id.editBtnLayout).performClick();
        AppHost.waitFor(() -> current() instanceof AddEditFollowUpFragment
                && ((EditText) current().requireView().findViewById(R.id.note_et)).length() > 0);
        type(current().requireView(), R.id.note_et, "Ask about the crown and the bill");
        current().requireView().findViewById(R.id.saveBtn).performClick();
        AppHost.waitFor(() -> "Ask about the crown and the bill".equals(followup("f-1").get("text").getAsString()));
        assertEquals(3, host.server.data().list("followups").size());
        assertEquals("text", followup("f-1").get("method").getAsString());
        assertEquals("8015550101", followup("f-1").get("phone").getAsString());
        assertEquals("2026-12-20T15:00:00Z", followup("f-1").get("dtWhen").getAsString());
    }

    /** Quick fill: Diego added from the picker with a note, Alice's note updated from her row, Diego removed again. */
    @Test
    public void quickFillAddUpdateRemove() {
        View list = open("Quick Fill").requireView();
        RecyclerView rows = list.findViewById(R.id.rv_patients);
        AppHost.waitFor(() -> AppHost.texts(rows).contains("Carter, Ali"));
        list.findViewById(R.id.quickfill_fab).performClick();
        pick("Alvarez, Diego");
        // Picking a person opens the note dialog, and its positive action adds a quickfill record
        // with that note for p-1003.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.notes_et)).setText("Any weekday");
        add.findViewById(R.id.note_positive_action).performClick();
        AppHost.waitFor(() -> record("quickfill", "personID", "p-1003") != null && AppHost.texts(rows).contains("Alvarez, Diego"));
        assertEquals("Any weekday", record("quickfill", "personID", "p-1003").get("note").getAsString());

        // Tapping a row that is already listed opens the same dialog, filled with the row's note;
        // its positive action updates that record.
        row(rows, "Carter, Ali").findViewById(R.id.mainContent).performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Mornings only", ((EditText) update.findViewById(R.id.notes_et)).getText().toString());
        ((EditText) update.findViewById(R.id.notes_et)).setText("Mornings or lunch");
        update.findViewById(R.id.note_positive_action).performClick();
        AppHost.waitFor(() -> "Mornings or lunch".equals(record("quickfill", "personID", "p-1001").get("note").getAsString()));

        AppHost.waitFor(() -> AppHost.texts(rows).contains("Alvarez, Diego"));
        row(rows, "Alvarez, Diego").findViewById(R.id.mainContent).performClick();
        // remove_action deletes the record on the server and the row from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_action).performClick();
        AppHost.waitFor(() -> record("quickfill", "personID", "p-1003") == null && !AppHost.texts(rows).contains("Alvarez"));
    }

    /** Quick fill offer: Alice selected, two open times set, the offer sent as a mass text; back on the list after. */
    @Test
    public void quickFillOfferTimesThenMassText() {
        View list = open("Quick Fill").requireView();
        RecyclerView rows = list.findViewById(R.id.rv_patients);
        AppHost.waitFor(() -> AppHost.texts(rows).contains("Carter, Ali"));
        // ivCheckMark selects the row, and choose_time_btn then opens the time picker.
        row(rows, "Carter, Ali").findViewById(R.id.ivCheckMark).performClick();
        list.findViewById(R.id.choose_time_btn).performClick();
        // Each pass sets one time. 9:30 and 11:30 stay AM by default, while 2:30 gets PM.
        // add_appointments opens the picker for the next time, so it is skipped after the third
        // pass.
        for (String hour : new String[]{"9", "11", "2"}) {
            View time = current().requireView();
            type(time, R.id.hour_et, hour);
            type(time, R.id.min_et, "30");
            if (hour.equals("2")) time.findViewById(R.id.pm_rb).performClick();
            time.findViewById(R.id.set_button).performClick();
            AppHost.settle();
            if (!hour.equals("2")) current().requireView().findViewById(R.id.add_appointments).performClick();
        }
        String offered = AppHost.texts(current().requireView());
        // Times show a zero-padded hour with AM or PM attached, so 9:30 in the morning reads
        // 09:30AM.
        assertTrue(offered, offered.contains(" 09:30AM") && offered.contains(" 11:30AM") && offered.contains(" 02:30PM"));
        // three times at most: no more adding
        assertEquals(View.GONE, current().requireView().findViewById(R.id.add_appointments).getVisibility());
        current().requireView().findViewById(R.id.send_msg).performClick();
        View compose = current().requireView();
        String text = ((EditText) compose.findViewById(R.id.message_et)).getText().toString();
        // The composed message puts each time on its own line, with no newline after the last one.
        assertTrue(text, text.contains("last minute openings") && text.contains(" 09:30AM\n") && text.contains(" 11:30AM\n") && text.endsWith(" 02:30PM"));
        compose.findViewById(R.id.send_msg).performClick();
        // The mass flag marks the offer's sms record, and its body must equal the composed text
        // exactly.
        AppHost.waitFor(() -> record("sms", "mass", "true") != null);
        JsonObject sent = record("sms", "mass", "true");
        assertEquals("p-1001", sent.get("personID").getAsString());
        assertEquals("8015550101", sent.get("number").getAsString());
        assertEquals(text, sent.get("body").getAsString());
        AppHost.waitFor(() -> current() instanceof QuickfillListFragment);
    }

    /** The server fails to complete a follow-up it no longer has: the list says so. */
    @Test
    public void followUpCompleteFails() {
        View list = open("Follow-ups").requireView();
        RecyclerView rows = list.findViewById(R.id.smartListView);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // f-1 is removed from the server while its row is still shown, so completing it fails and
        // the list shows an error message instead.
        host.server.data().list("followups").remove(followup("f-1"));
        row(rows, "Ask about the crown fitting").findViewById(R.id.doneBtnLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        AppHost.waitFor(() -> AppHost.texts(list).contains("Error loading Follow-ups"));
    }

    /** A follow-up's push: its notification opens the list, which pages on to it (page 2) and expands it; no row shows twice. */
    @Test
    public void followUpNotificationOpensListAtIt() {
        JsonArray all = host.server.data().list("followups");
        // Thirty copies of the first record, f-10 to f-39, fall on days 01 to 30 of one month, in
        // order. Together with the two pending seeds that makes 32 pending rows; f-3 stays
        // excluded as completed.
        for (int i = 10; i < 40; i++) {
            JsonObject f = all.get(0).getAsJsonObject().deepCopy();
            f.addProperty("ID", "f-" + i);
            f.addProperty("dtWhen", String.format("2027-01-%02dT10:00:00Z", i - 9));
            f.addProperty("text", "Note " + i);
            all.add(f);
        }
        // A push carrying followupID f-39 posts notification 100, and its content intent then
        // starts a new WeaveActivity, just as a tap would.
        Robolectric.setupService(WeaveFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .setData(Map.of("followupID", "f-39", "title", "Ali Carter", "method", "text")).build());
        Notification n = shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        WeaveActivity opened = Robolectric.buildActivity(WeaveActivity.class, tap).setup().visible().get();
        AppHost.waitFor(() -> opened.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FollowUpList);
        RecyclerView rows = opened.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.smartListView);
        // f-39 is the last pending follow-up in the list, so reaching it needs a second page.
        // Exactly 32 rows shows that paging added no duplicates, and a visible optionsLayout shows
        // the row was expanded.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 32 && AppHost.texts(rows).contains("Note 39"));
        AppHost.settle();
        assertEquals(32, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, "Note 39").findViewById(R.id.optionsLayout).getVisibility());
    }

    /** At most 10 persons can be offered times: checking an 11th is undone with a notice. */
    @Test
    public void quickFillSelectsTenAtMost() {
        // Ten copies of p-1001, p-300 to p-309 with surnames Zed0 to Zed9, each with its own
        // quickfill record, make 11 rows in all.
        for (int i = 0; i < 10; i++) {
            JsonObject p = person("p-1001").deepCopy();
            p.addProperty("personID", "p-30" + i);
            p.addProperty("lastName", "Zed" + i);
            host.server.data().list("persons").add(p);
            JsonObject q = host.server.data().list("quickfill").get(0).getAsJsonObject().deepCopy();
            q.addProperty("personID", "p-30" + i);
            host.server.data().list("quickfill").add(q);
        }
        View list = open("Quick Fill").requireView();
        RecyclerView rows = list.findViewById(R.id.rv_patients);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 11);
        android.widget.CheckBox box = null;
        for (int i = 0; i < 11; i++) {
            // Scrolling first lays out row i so that row() can find it by text; the copies keep
            // the first name, so their rows read "Zed0, Ali" and so on.
            rows.scrollToPosition(i);
            AppHost.settle();
            box = row(rows, i == 0 ? "Carter, Ali" : "Zed" + (i - 1) + ", Ali").findViewById(R.id.ivCheckMark);
            box.performClick();
        }
        // The eleventh click is undone: that box ends up unchecked, a toast names the limit of 10,
        // and the time button stays enabled for the ten that were chosen.
        assertFalse(box.isChecked());
        assertEquals("You have reached the limit (10) for Quick Fill", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(list.findViewById(R.id.choose_time_btn).isEnabled());
    }
}
