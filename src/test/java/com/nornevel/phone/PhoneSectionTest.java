/*
 * Exercises the phone section opened from the dashboard: its tab badges, call-history filter,
 * voicemail playback and deletion, call-log and voicemail row actions, and the persons tab.
 * openPhone taps the Phone icon and waits until PhoneMainFragment has a child page in
 * phone_container. page, list and badge all read from that fragment, so every test opens the
 * section first. voicemail reads records straight from the stub server to confirm what playback or
 * deletion wrote. openPhone, page and list are static and are also used by SipCallTest.
 */
package com.nornevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.phone.PhoneMainFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.apps.phone.pages.CallHistoryFragment;
import com.nornevel.apps.phone.pages.PersonsFragment;
import com.nornevel.apps.phone.pages.VoicemailFragment;
import com.nornevel.common.view.AudioBar;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The phone section from the dashboard: its tabs with badges, call history, voicemails. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSectionTest {
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps the dashboard's Phone icon and waits for the section's first page. */
    static PhoneMainFragment openPhone(WeaveActivity weave) {
        // Clicks every dashboard icon labelled Phone. Only attached children are scanned, so the
        // icon has to be on screen.
        RecyclerView apps = weave.findViewById(R.id.rv_dashboard);
        for (int i = 0; i < apps.getChildCount(); i++) {
            View icon = apps.getChildAt(i);
            if ("Phone".contentEquals(((android.widget.TextView) icon.findViewById(R.id.tvLabel)).getText())) icon.performClick();
        }
        // Two waits are needed: first for the container to hold PhoneMainFragment, then for that
        // fragment's child page, which is added later.
        AppHost.waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PhoneMainFragment);
        PhoneMainFragment phone = (PhoneMainFragment) weave.getSupportFragmentManager().findFragmentById(R.id.container);
        AppHost.waitFor(() -> page(phone) != null);
        // openPhone settles before returning, so tests can read the page's lists and badges at
        // once.
        AppHost.settle();
        return phone;
    }

    static Fragment page(PhoneMainFragment phone) {
        // Null until the child page is added, which openPhone waits for.
        return phone.getChildFragmentManager().findFragmentById(R.id.phone_container);
    }

    static RecyclerView list(PhoneMainFragment phone, int id) {
        // Dereferences the page's view, so it is only valid after openPhone or openVoicemail has
        // returned.
        return page(phone).getView().findViewById(id);
    }

    static com.google.gson.JsonObject voicemail(AppHost host, String id) {
        // Each voicemail record is expected to hold messageID, since getAsString is called on it
        // for every record scanned. A missing id raises an AssertionError naming it.
        com.google.gson.JsonObject v = host.server.data().first("voicemails", x -> id.equals(x.get("messageID").getAsString()));
        if (v == null) throw new AssertionError(id);
        return v;
    }

    @Test
    public void phoneSectionOpensOnHistoryWithBadges() {
        PhoneMainFragment phone = openPhone(weave);
        assertTrue(page(phone) instanceof CallHistoryFragment);
        // The tab bar's combined text must hold all three tab labels.
        String tabs = AppHost.texts(phone.getView().findViewById(R.id.phoneTabBar));
        assertTrue(tabs, tabs.contains("Recent") && tabs.contains("Keypad") && tabs.contains("Voicemail"));
        // two unread voicemails in the location; the missed-call badge is cleared by showing history
        assertEquals("2", badge(phone, R.id.voicemail));
        // An empty string means the badge is hidden.
        assertEquals("", badge(phone, R.id.recent));
    }

    static String badge(PhoneMainFragment phone, int tab) {
        android.widget.TextView badge = phone.getView().findViewById(tab).findViewById(R.id.badge);
        // A hidden badge reads as an empty string, so an absent count and a visible count compare
        // differently. For example, a visible "2" becomes "2".
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void callHistoryShowsAllThenMissed() {
        PhoneMainFragment phone = openPhone(weave);
        RecyclerView calls = list(phone, R.id.lv_call_history);
        // the location's six calls, newest first
        assertEquals(6, calls.getAdapter().getItemCount());
        com.google.android.material.tabs.TabLayout filters = page(phone).getView().findViewById(R.id.tl_filters);
        // The second filter tab keeps the missed calls: 3 of the 6. Re-selecting the first tab at
        // the end switches the list back.
        filters.getTabAt(1).select();
        AppHost.settle();
        assertEquals(3, calls.getAdapter().getItemCount());
        String screen = AppHost.texts(calls);
        assertTrue(screen, screen.contains("(801) 555-0177"));
        filters.getTabAt(0).select();
        AppHost.settle();
    }

    PhoneMainFragment openVoicemail() {
        PhoneMainFragment phone = openPhone(weave);
        // The voicemail tab's view has the id voicemail. Its page replaces call history in
        // phone_container.
        phone.getView().findViewById(R.id.voicemail).performClick();
        AppHost.waitFor(() -> page(phone) instanceof VoicemailFragment);
        AppHost.settle();
        return phone;
    }

    @Test
    public void voicemailsListNewestFirstAndPlayingMarksRead() {
        PhoneMainFragment phone = openVoicemail();
        RecyclerView vms = list(phone, R.id.lv_voicemail);
        // Three voicemails are listed in all, two of them unread.
        assertEquals(3, vms.getAdapter().getItemCount());
        String screen = AppHost.texts(vms);
        // The voicemail from the bare number must come before the one from the named person, which
        // is the newest-first order.
        assertTrue(screen, screen.indexOf("(801) 555-0177") < screen.indexOf("Carter, Alice"));
        // the device plays whatever audio it is handed
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(21000, 0));
        View row = vms.getChildAt(0);
        // The row is expanded first, since the play button is used in its expanded state. The row
        // is re-read after settling instead of reusing the old reference.
        row.findViewById(R.id.rlItemLayout).performClick();
        AppHost.settle();
        vms.getChildAt(0).findViewById(R.id.btnPlayPause).performClick();
        // vm-2 is the first row's record. Playing it makes the server mark it read, so the unread
        // count drops from 2 to 1.
        AppHost.waitFor(() -> voicemail(host, "vm-2").get("markedRead").getAsBoolean());
        AppHost.settle();
        assertEquals("1", badge(phone, R.id.voicemail));
        // paused and played again: it was already read
        vms.getChildAt(0).findViewById(R.id.btnPlayPause).performClick();
        vms.getChildAt(0).findViewById(R.id.btnPlayPause).performClick();
        AppHost.settle();
        assertEquals("1", badge(phone, R.id.voicemail));
    }

    @Test
    public void deletingAVoicemailRemovesIt() {
        PhoneMainFragment phone = openVoicemail();
        RecyclerView vms = list(phone, R.id.lv_voicemail);
        // Same expand step as the play test, so the delete icon on the top row can be used.
        vms.getChildAt(0).findViewById(R.id.rlItemLayout).performClick();
        AppHost.settle();
        vms.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> voicemail(host, "vm-2").has("deleted"));
        AppHost.settle();
        // After the server flags vm-2, the list drops from 3 rows to 2.
        assertEquals(2, vms.getAdapter().getItemCount());
    }

    @Test
    public void voicemailDeleteRefusedByTheServerKeepsTheRow() {
        PhoneMainFragment phone = openVoicemail();
        RecyclerView vms = list(phone, R.id.lv_voicemail);
        vms.getChildAt(0).findViewById(R.id.rlItemLayout).performClick();
        AppHost.settle();
        // deleted meanwhile from another device: the server answers 404
        voicemail(host, "vm-2").addProperty("deleted", true);
        vms.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(3, vms.getAdapter().getItemCount());
        // The list keeps all 3 rows and the delete icon stays visible on the top row.
        assertEquals(View.VISIBLE, vms.getChildAt(0).findViewById(R.id.ivDelete).getVisibility());
    }

    static View row(RecyclerView list, String text) {
        // Scans only attached rows and does not wait, so callers settle first. On a miss the error
        // carries the whole list's text.
        for (int i = 0; i < list.getChildCount(); i++)
            if (AppHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(AppHost.texts(list));
    }

    Fragment top() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void callLogRowPlaysItsRecordingOffersCallBackAndOpensTheProfile() throws Exception {
        PhoneMainFragment phone = openPhone(weave);
        RecyclerView calls = list(phone, R.id.lv_call_history);
        // The first tap expands the row. It is found again after settling because expanding may
        // rebind it.
        row(calls, "Nora").performClick();
        AppHost.settle();
        View row = row(calls, "Nora");
        AudioBar recording = row.findViewById(R.id.audioBar);
        assertEquals(View.VISIBLE, recording.getVisibility());
        // Any source is treated as 91 s of audio, so the recording can start playing under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(91000, 0));
        recording.findViewById(R.id.btnPlayPause).performClick();
        AppHost.waitFor(() -> recording.getFilePath() != null);
        // The downloaded file holds the recording's server path as its text, which ties it to this
        // call-log entry.
        assertEquals("recordings/2024/05/07/cl-7.mp3", new String(java.nio.file.Files.readAllBytes(new java.io.File(recording.getFilePath()).toPath())));
        row.findViewById(R.id.btnCall).performClick();
        AppHost.settle();
        String numbers = AppHost.texts(weave.getWindow().getDecorView());
        // The call button lists the caller's number with its type label in a separate window.
        assertTrue(numbers, numbers.contains("(801) 555-0109 (Mobile)"));
        row.findViewById(R.id.btnMessage).performClick();
        AppHost.waitFor(() -> top() instanceof MessagesConversationFragment);
        row.findViewById(R.id.btnProfile).performClick();
        AppHost.waitFor(() -> top() instanceof PersonProfileFragment);
    }

    @Test
    public void voicemailOffersCallBackAndOpensTheProfile() {
        PhoneMainFragment phone = openVoicemail();
        RecyclerView vms = list(phone, R.id.lv_voicemail);
        row(vms, "Carter").findViewById(R.id.rlItemLayout).performClick();
        AppHost.settle();
        View row = row(vms, "Carter");
        row.findViewById(R.id.ivCall).performClick();
        AppHost.settle();
        String screen = AppHost.texts(weave.getWindow().getDecorView());
        // On a voicemail the call icon opens a Dial Number dialog showing the caller's number.
        assertTrue(screen, screen.contains("Dial Number") && screen.contains("(801) 555-0101"));
        row.findViewById(R.id.ivMessage).performClick();
        AppHost.waitFor(() -> top() instanceof MessagesConversationFragment);
        // The lookup is scoped to the menu item so the profile icon found is that item's.
        row.findViewById(R.id.voicemailMenuItem).findViewById(R.id.ivProfile).performClick();
        AppHost.waitFor(() -> top() instanceof PersonProfileFragment);
    }

    @Test
    public void personsTabListsTheLocationsPersons() {
        PhoneMainFragment phone = openPhone(weave);
        phone.getView().findViewById(R.id.patients_tab).performClick();
        AppHost.waitFor(() -> page(phone) instanceof PersonsFragment);
        // Two waits are needed: the page appears first, and its list of the location's persons
        // loads after it.
        AppHost.waitFor(() -> AppHost.texts(page(phone).getView()).contains("Carter, Ali"));
    }
}
