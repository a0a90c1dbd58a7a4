/*
 * Logs in through AppHost before each test and drives the messaging screens inside WeaveActivity
 * in Robolectric. It checks both the views and the records the server holds, such as sms,
 * smsThreads, smsTyping, smsMedia and smsConsents. top reads the fragment in R.id.container, inbox
 * switches to the messages app and waits for a filled list, and open taps a row and waits for a
 * filled conversation, so most tests begin with open(inbox(), n). clickMenu finds popup menus by
 * reflection over the window manager's root views. push hands a data message straight to the app's
 * messaging service. MessageTagsTest reuses these fields and helpers through an instance.
 */
package com.nornevel.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.messages.MessagesInboxFragment;
import com.nornevel.common.data.SMS;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text messaging from the dashboard: the inbox, a conversation, sending, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * host owns the running app and its server data. weave is the dashboard activity returned by
     * the login in setUp, and every helper reads it.
     */
    AppHost host;
    WeaveActivity weave;

    /**
     * Gives setUp the running method's name. It is filled only when JUnit applies the rule, which
     * happens for this class's own tests.
     */
    @org.junit.Rule
    public org.junit.rules.TestName test = new org.junit.rules.TestName();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // the login screen's test account: no user name, the password "apple"
        weave = "testUserIsSentToTheDeviceSmsApp".equals(test.getMethodName()) ? host.dashboard("", "apple")
                : host.dashboard("maria@brightsmile.example", "MainStreet-1");
    }

    @After
    public void tearDown() {
        // drafts are kept in the app's static preferences, which outlive a test
        for (SMS draft : com.nornevel.apps.messages.MessageDraftTracker.getAllDraftConversations())
            com.nornevel.apps.messages.MessageDraftTracker.saveDraft(draft.patientSmsNumber, "", null, null);
        host.stop();
    }

    Fragment top() {
        // Can be null before the first fragment is committed, which is why early callers such as
        // the contact field test check for null first.
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    ListView inbox() {
        // Waiting for a non-empty lvInbox means the threads have loaded, so callers can index rows
        // at once. The returned list belongs to whichever inbox fragment is on top at that moment.
        weave.switchFragment(App.messages.getWeaveFragment());
        AppHost.waitFor(() -> top() instanceof MessagesInboxFragment && top().getView() != null
                && ((ListView) top().getView().findViewById(R.id.lvInbox)).getCount() > 0);
        return top().getView().findViewById(R.id.lvInbox);
    }

    MessagesConversationFragment open(ListView inbox, int row) {
        // Builds the row view from the adapter instead of taking a laid-out child, so rows off
        // screen can be opened too. The position is also passed as the item id.
        inbox.performItemClick(inbox.getAdapter().getView(row, null, inbox), row, row);
        AppHost.waitFor(() -> top() instanceof MessagesConversationFragment
                && ((ListView) top().getView().findViewById(R.id.lvConversation)).getCount() > 0);
        return (MessagesConversationFragment) top();
    }

    JsonObject sms(String uuid) {
        // Status changes made by the app, such as new to read, are read back from these server
        // records by uuid.
        return host.server.data().first("sms", x -> uuid.equals(x.get("uuid").getAsString()));
    }

    @Test
    public void inboxListsThreadsAndOpensOneWhichReadsIt() {
        ListView inbox = inbox();
        // the actionable tab: threads whose last text came in, newest first
        assertEquals(3, inbox.getCount());
        assertEquals("8015550101", ((SMS) inbox.getItemAtPosition(0)).patientSmsNumber);
        // Uses the laid-out row when one exists and otherwise an adapter-built view, so the check
        // works before the list is measured.
        String row = AppHost.texts(inbox.getChildAt(0) != null ? inbox.getChildAt(0) : inbox.getAdapter().getView(0, null, inbox));
        assertTrue(row, row.contains("Morning works best."));
        MessagesConversationFragment conversation = open(inbox, 0);
        ListView texts = conversation.getView().findViewById(R.id.lvConversation);
        // Opening thread 0 must mark both of its texts, sms-1 and sms-2, as read on the server.
        assertEquals(2, texts.getCount());
        assertEquals("read", sms("sms-1").get("status").getAsString());
        assertEquals("read", sms("sms-2").get("status").getAsString());
    }

    /** Taps the item with this title in the popup menu on screen. */
    static void clickMenu(String title) {
        // settle first so that the popup opened by the previous tap is attached before the window
        // roots are read.
        AppHost.settle();
        try {
            // Popup menus sit in their own windows, outside the activity's decor view, so this
            // reads WindowManagerGlobal's private mViews list of root views by reflection. Any
            // reflection failure is rethrown as an AssertionError.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object wm = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copies the roots first, because clicking an item can close the popup and change the
            // live list while it is being iterated.
            for (Object root : new java.util.ArrayList<>((java.util.List<?>) views.get(wm))) {
                ListView list = find((android.view.View) root);
                if (list == null) continue;
                for (int i = 0; i < list.getCount(); i++) {
                    // Titles are compared as strings, and the first root with an exact match wins.
                    // settle then lets the item's action start before returning.
                    if (title.contentEquals(String.valueOf(((android.view.MenuItem) list.getItemAtPosition(i)).getTitle()))) {
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                        AppHost.settle();
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached when no window holds a menu list or when no item has this title.
        throw new AssertionError("no menu item " + title);
    }

    static ListView find(android.view.View v) {
        // Depth-first search for the first ListView whose first item is a MenuItem. Empty lists
        // and lists of other items are skipped, and a view that is not a group ends its branch.
        if (v instanceof ListView && ((ListView) v).getCount() > 0 && ((ListView) v).getItemAtPosition(0) instanceof android.view.MenuItem) return (ListView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    @Test
    public void sendsATextInTheConversation() {
        MessagesConversationFragment conversation = open(inbox(), 0);
        ((EditText) conversation.getView().findViewById(R.id.etMessage)).setText("Thursday at 9 then");
        conversation.getView().findViewById(R.id.llSendButton).performClick();
        ListView texts = conversation.getView().findViewById(R.id.lvConversation);
        // The thread opened with two texts must hold three after sending. The server record must
        // be outbound to the thread's number, and the input must be cleared.
        AppHost.waitFor(() -> texts.getCount() == 3);
        JsonObject sent = host.server.data().first("sms", x -> "Thursday at 9 then".equals(x.get("text").getAsString()));
        assertEquals("8015550101", sent.get("patientSmsNumber").getAsString());
        assertTrue(sent.get("isOutbound").getAsBoolean());
        assertEquals("", ((EditText) conversation.getView().findViewById(R.id.etMessage)).getText().toString());
    }

    @Test
    public void anEmptyTextIsNotSent() {
        MessagesConversationFragment conversation = open(inbox(), 0);
        // Counts the server's texts before tapping send with an empty field, so an unchanged count
        // shows that no text was stored.
        int before = host.server.data().list("sms").size();
        conversation.getView().findViewById(R.id.llSendButton).performClick();
        AppHost.settle();
        assertEquals(before, host.server.data().list("sms").size());
    }

    String messagesBadge() {
        // Unlike StartPathTest.badge, this returns null instead of failing when the list or the
        // tile is absent, so it can be polled while the screen is still changing.
        androidx.recyclerview.widget.RecyclerView apps = weave.findViewById(R.id.rv_dashboard);
        for (int i = 0; apps != null && i < apps.getChildCount(); i++) {
            android.widget.TextView label = apps.getChildAt(i).findViewById(R.id.tvLabel), badge = apps.getChildAt(i).findViewById(R.id.tvBadge);
            if ("Messages".contentEquals(label.getText())) return badge.getVisibility() == android.view.View.VISIBLE ? badge.getText().toString() : "";
        }
        return null;
    }

    @Test
    public void dashboardBadgeFollowsReads() {
        open(inbox(), 0);
        weave.findViewById(R.id.btnDashboard).performClick();
        // The dashboard showed 3 unread texts. Reading thread 0 read its two, sms-1 and sms-2, so
        // the badge must drop to 3 − 2 = 1.
        AppHost.waitFor(() -> "1".equals(messagesBadge()));
    }

    @Test
    public void marksAThreadUnread() {
        open(inbox(), 0);
        weave.findViewById(R.id.tvAction).performClick();
        clickMenu("Mark unread");
        // Marking the thread unread must set sms-2 back to new. sms-1 is not checked.
        AppHost.waitFor(() -> "new".equals(sms("sms-2").get("status").getAsString()));
        assertEquals("The thread has been marked unread", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void archivesAThread() {
        open(inbox(), 0);
        weave.findViewById(R.id.tvAction).performClick();
        clickMenu("Archive");
        // Waits for the server's archived flag before answering the dialog that follows. Reopened
        // from the dashboard, the inbox must then list two of its three actionable threads.
        AppHost.waitFor(() -> host.server.data().first("smsThreads", x -> "8015550101".equals(x.get("patientSmsNumber").getAsString())
                && x.has("archived") && x.get("archived").getAsBoolean()) != null);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> top() instanceof MessagesInboxFragment);
        weave.findViewById(R.id.btnDashboard).performClick();
        AppHost.settle();
        ListView inbox = inbox();
        AppHost.waitFor(() -> inbox.getCount() == 2);
    }

    @Test
    public void searchesTheInbox() {
        ListView inbox = inbox();
        AppHost.settle();
        ((EditText) top().getView().findViewById(R.id.etSearch)).setText("thanks");
        // The search text must match only thread 8015550103.
        AppHost.waitFor(() -> inbox.getCount() == 1);
        assertEquals("8015550103", ((SMS) inbox.getItemAtPosition(0)).patientSmsNumber);
    }

    @Test
    public void bulkMarksThreadsRead() {
        ListView inbox = inbox();
        weave.findViewById(R.id.tvAction).performClick();
        clickMenu("Bulk actions");
        ((android.widget.CheckBox) inbox.getAdapter().getView(0, null, inbox).findViewById(R.id.bulkActionsCheckBox)).setChecked(true);
        top().getView().findViewById(R.id.bulkRead).performClick();
        AppHost.waitFor(() -> "read".equals(sms("sms-1").get("status").getAsString()) && "read".equals(sms("sms-2").get("status").getAsString()));
        assertEquals("new", sms("sms-4").get("status").getAsString());
    }

    @Test
    public void keepsADraftPerNumber() {
        MessagesConversationFragment conversation = open(inbox(), 0);
        ((EditText) conversation.getView().findViewById(R.id.etMessage)).setText("See you on");
        // Going back from the conversation must keep the typed text as a draft. The inbox row
        // shows (Draft), and reopening the thread puts the text back in the field.
        weave.onBackPressed();
        AppHost.waitFor(() -> top() instanceof MessagesInboxFragment && top().getView() != null
                && AppHost.texts(top().getView()).contains("(Draft)"));
        ListView inbox = top().getView().findViewById(R.id.lvInbox);
        conversation = open(inbox, 0);
        EditText text = conversation.getView().findViewById(R.id.etMessage);
        AppHost.waitFor(() -> "See you on".equals(text.getText().toString()));
    }

    @Test
    public void startsANewConversationByNumber() {
        inbox();
        top().getView().findViewById(R.id.composeMessageFab).performClick();
        AppHost.waitFor(() -> top() instanceof com.nornevel.apps.messages.NewMessageFragment);
        ((EditText) top().getView().findViewById(R.id.send_to_et)).setText("8015550199");
        // Confirming a number that is not in the inbox must still open a conversation, and sending
        // there must store the first text under that number.
        top().getView().findViewById(R.id.send_to_tv).performClick();
        AppHost.waitFor(() -> top() instanceof MessagesConversationFragment);
        ((EditText) top().getView().findViewById(R.id.etMessage)).setText("Hello from the office");
        top().getView().findViewById(R.id.llSendButton).performClick();
        AppHost.waitFor(() -> host.server.data().first("sms", x -> "8015550199".equals(x.get("patientSmsNumber").getAsString())) != null);
    }

    static void push(String... keyValues) {
        java.util.Map<String, String> data = new java.util.HashMap<>();
        // Takes alternating keys and values. With an odd count, the last key's missing value
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        // Creates the messaging service through Robolectric and calls onMessageReceived on it
        // directly, so no network is involved. The sender string only fills the builder's
        // argument.
        org.robolectric.Robolectric.setupService(com.nornevel.main.WeaveFirebaseMessagingService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.example").setData(data).build());
    }

    /** The laid out row of a list. */
    static View child(ListView list, int position) {
        // Turns an adapter position into a child index by subtracting the first visible position,
        // so position 3 with first visible 1 is child 2. The wait lasts until that child is laid
        // out.
        AppHost.waitFor(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    ListView allTab(ListView inbox) {
        ((com.google.android.material.tabs.TabLayout) top().getView().findViewById(R.id.listFilterTabs)).getTabAt(1).select();
        AppHost.waitFor(() -> inbox.getCount() == 4);
        return inbox;
    }

    @Test
    public void allTabAddsAnsweredThreads() {
        ListView inbox = inbox();
        assertEquals(3, inbox.getCount());
        allTab(inbox);
        assertEquals("8015550104", ((SMS) inbox.getItemAtPosition(3)).patientSmsNumber);
    }

    @Test
    public void newTextBannerReloadsTheInbox() {
        ListView inbox = inbox();
        // The text is written into the server data before the push, so the reload the banner
        // triggers can find it. The push alone shows the banner and leaves the count at 3.
        JsonObject text = new JsonObject();
        text.addProperty("uuid", "sms-9");
        text.addProperty("locationID", "7c1e4a52-3d0b-4f6e-9a21-5b8d0c6f1a01");
        text.addProperty("patientSmsNumber", "8015550188");
        text.addProperty("isOutbound", false);
        text.addProperty("status", "new");
        text.addProperty("text", "Is parking free?");
        // createdAt is the current time, so the new thread must sort first in the newest-first
        // list.
        text.addProperty("createdAt", java.time.Instant.now().toString());
        host.server.data().list("sms").add(text);
        push("type", "SMS", "number", "8015550188", "title", "(801) 555-0188", "body", "Is parking free?");
        View banner = top().getView().findViewById(R.id.viewNewMessagesLayout);
        AppHost.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(3, inbox.getCount());
        banner.performClick();
        AppHost.waitFor(() -> inbox.getCount() == 4);
        assertEquals("8015550188", ((SMS) inbox.getItemAtPosition(0)).patientSmsNumber);
    }

    @Test
    public void avatarOpensThePersonsProfile() {
        ListView inbox = inbox();
        child(inbox, 0).findViewById(R.id.ivUserIcon).performClick();
        AppHost.waitFor(() -> top() instanceof com.nornevel.apps.person.pages.PersonProfileFragment);
    }

    @Test
    public void deletesAMessage() {
        MessagesConversationFragment conversation = open(inbox(), 0);
        ListView texts = conversation.getView().findViewById(R.id.lvConversation);
        // Tapping the first text opens its popup, and confirm_btn in the dialog that follows sends
        // the delete.
        child(texts, 0).findViewById(R.id.tvMessage).performClick();
        clickMenu("Delete message");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppHost.waitFor(() -> sms("sms-1").has("deleted"));
        // The server flag is checked first. The row must then show the deleted note with the name
        // of the user who deleted it.
        AppHost.waitFor(() -> ((SMS) texts.getItemAtPosition(0)).getDeletedAt() != null);
        AppHost.settle();
        String row = AppHost.texts(child(texts, 0));
        assertTrue(row, row.contains("This message was deleted") && row.contains("by Maria Lopez"));
    }

    @Test
    public void viewsAPictureFullScreen() {
        // Row 3 of the all tab is 8015550104, whose second text carries one picture.
        MessagesConversationFragment conversation = open(allTab(inbox()), 3);
        ListView texts = conversation.getView().findViewById(R.id.lvConversation);
        android.view.ViewGroup pictures = child(texts, 1).findViewById(R.id.images_parent_layout);
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        clickMenu("View image");
        AppHost.waitFor(() -> top() instanceof com.nornevel.apps.messages.ViewImageFragment);
    }

    @Test
    public void showsWhoIsTypingAndSendsOwnTyping() {
        MessagesConversationFragment conversation = open(inbox(), 0);
        android.widget.TextView typing = conversation.getView().findViewById(R.id.is_typing_tv);
        assertEquals(View.GONE, typing.getVisibility());
        // A typing push for the open thread's number shows the sender's name. Typing in the field
        // must store the user's own state in smsTyping, and a push with isTyping false hides the
        // label again.
        push("action", "typing", "employeeName", "Owen Reyes", "phoneNumber", "8015550101", "locationID", "7c1e4a52-3d0b-4f6e-9a21-5b8d0c6f1a01", "isTyping", "true");
        AppHost.waitFor(() -> typing.getVisibility() == View.VISIBLE);
        assertEquals("Owen Reyes is typing...", typing.getText().toString());
        ((EditText) conversation.getView().findViewById(R.id.etMessage)).setText("O");
        AppHost.waitFor(() -> host.server.data().first("smsTyping", x -> "8015550101".equals(x.get("phoneNumber").getAsString())
                && x.get("isTyping").getAsBoolean()) != null);
        push("action", "typing", "employeeName", "Owen Reyes", "phoneNumber", "8015550101", "locationID", "7c1e4a52-3d0b-4f6e-9a21-5b8d0c6f1a01", "isTyping", "false");
        AppHost.waitFor(() -> typing.getVisibility() == View.GONE);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.nornevel.PictureDecoder.class) // decodes the picked picture
    public void sendsAPictureMessage() throws Exception {
        MessagesConversationFragment conversation = open(inbox(), 0);
        // Opens the picture panel. Tapping the first grid cell and then the gallery button starts
        // a picker for a result, whose filePath extra says where the picked file must be written.
        conversation.getView().findViewById(R.id.add_pic_tv).performClick();
        View panel = conversation.getView().findViewById(R.id.fragment_container);
        AppHost.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        android.widget.GridView grid = panel.findViewById(R.id.myGridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView).performClick();
        AppHost.settle();
        weave.findViewById(R.id.btnGallery).performClick();
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(weave).getNextStartedActivityForResult().intent;
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGNQSDgARAwQCgAgjgUB59mTewAAAABJRU5ErkJggg==";
        // Writes the decoded bytes to that path before reporting RESULT_OK, so the app reads a
        // real file. The server's media record must later hold the same base64 string.
        java.nio.file.Files.write(new java.io.File(picker.getStringExtra("filePath")).toPath(), java.util.Base64.getDecoder().decode(png));
        org.robolectric.Shadows.shadowOf(weave).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent());
        AppHost.settle();
        ((EditText) conversation.getView().findViewById(R.id.etMessage)).setText("Our office map");
        conversation.getView().findViewById(R.id.llSendButton).performClick();
        AppHost.waitFor(() -> host.server.data().first("sms", x -> "Our office map".equals(x.get("text").getAsString())) != null);
        JsonObject sent = host.server.data().first("sms", x -> "Our office map".equals(x.get("text").getAsString()));
        // A text with a picture must be stored as type mms with a media id, and the panel must
        // close after sending.
        assertEquals("mms", sent.get("type").getAsString());
        String media = sent.getAsJsonArray("mediaIDs").get(0).getAsString();
        assertEquals(png, host.server.data().first("smsMedia", x -> media.equals(x.get("id").getAsString())).get("bytes").getAsString());
        AppHost.waitFor(() -> panel.getVisibility() == View.GONE);
    }

    @Test
    public void aPictureWithoutConsentOffersToRequestIt() {
        // Row 1 is 8015550103. The picture button must show a dialog whose positive button stores
        // a consent request, while the picture panel stays hidden.
        MessagesConversationFragment conversation = open(inbox(), 1);
        conversation.getView().findViewById(R.id.add_pic_tv).performClick();
        AppHost.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.error_positive_btn).performClick();
        AppHost.waitFor(() -> host.server.data().first("smsConsents", x -> "8015550103".equals(x.get("phoneNumber").getAsString())) != null);
        assertEquals("Consent requested", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, conversation.getView().findViewById(R.id.fragment_container).getVisibility());
    }

    @Test
    public void testUserIsSentToTheDeviceSmsApp() {
        ListView inbox = inbox();
        inbox.performItemClick(inbox.getAdapter().getView(0, null, inbox), 0, 0);
        // For the test account, the tap must start an sms: intent for the number instead of
        // opening a conversation, and the inbox stays on top.
        android.content.Intent sms = org.robolectric.Shadows.shadowOf(weave).getNextStartedActivity();
        // Reset right away, before the asserts, so a failing assert cannot leave the test-user
        // flag set for later tests.
        com.nornevel.prefs.CredentialPrefs.setIsTestUser(false);
        assertEquals("sms:8015550101", sms.getDataString());
        assertTrue(top() instanceof MessagesInboxFragment);
    }

    @Test
    public void contactFieldTurnsATypedNumberIntoAToken() {
        // Reached through the reviews app, whose invite screen holds a
        // MessageContactCompletionView.
        weave.switchFragment(App.reviews.getWeaveFragment());
        AppHost.waitFor(() -> top() != null && top().getView() != null && top().getView().findViewById(R.id.new_reviews_invite) != null);
        top().getView().findViewById(R.id.new_reviews_invite).performClick();
        AppHost.waitFor(() -> top() instanceof com.nornevel.apps.reviews.ReviewInviteFragment && top().getView() != null);
        com.nornevel.apps.messages.MessageContactCompletionView field = top().getView().findViewById(R.id.searchView);
        field.requestFocus();
        // The trailing space ends the token. The spaces inside the number are dropped, giving one
        // contact with number 8015550123.
        field.append("801 555 0123 ");
        AppHost.settle();
        assertEquals(1, field.getObjects().size());
        assertEquals("8015550123", ((com.nornevel.common.view.autoCompletePersonView.ContactAutocompleteItem) field.getObjects().get(0)).number);
    }

    @Test
    public void aDeleteTheServerRefusesIsReported() {
        MessagesConversationFragment conversation = open(inbox(), 0);
        ListView texts = conversation.getView().findViewById(R.id.lvConversation);
        child(texts, 0).findViewById(R.id.tvMessage).performClick();
        clickMenu("Delete message");
        sms("sms-1").addProperty("deleted", true); // deleted meanwhile elsewhere: the server answers 404
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        AppHost.waitFor(() -> "Failed to delete message".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
