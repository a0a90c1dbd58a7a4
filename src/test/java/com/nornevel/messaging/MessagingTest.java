package com.nornevel.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
    }

    @After
    public void tearDown() {
        // drafts are kept in the app's static preferences, which outlive a test
        for (SMS draft : com.nornevel.apps.messages.MessageDraftTracker.getAllDraftConversations())
            com.nornevel.apps.messages.MessageDraftTracker.saveDraft(draft.patientSmsNumber, "", null, null);
        host.stop();
    }

    Fragment top() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    ListView inbox() {
        weave.switchFragment(App.messages.getWeaveFragment());
        AppHost.waitFor(() -> top() instanceof MessagesInboxFragment && top().getView() != null
                && ((ListView) top().getView().findViewById(R.id.lvInbox)).getCount() > 0);
        return top().getView().findViewById(R.id.lvInbox);
    }

    MessagesConversationFragment open(ListView inbox, int row) {
        inbox.performItemClick(inbox.getAdapter().getView(row, null, inbox), row, row);
        AppHost.waitFor(() -> top() instanceof MessagesConversationFragment
                && ((ListView) top().getView().findViewById(R.id.lvConversation)).getCount() > 0);
        return (MessagesConversationFragment) top();
    }

    JsonObject sms(String uuid) {
        return host.server.data().first("sms", x -> uuid.equals(x.get("uuid").getAsString()));
    }

    @Test
    public void inboxListsThreadsAndOpensOneWhichReadsIt() {
        ListView inbox = inbox();
        // the actionable tab: threads whose last text came in, newest first
        assertEquals(3, inbox.getCount());
        assertEquals("8015550101", ((SMS) inbox.getItemAtPosition(0)).patientSmsNumber);
        String row = AppHost.texts(inbox.getChildAt(0) != null ? inbox.getChildAt(0) : inbox.getAdapter().getView(0, null, inbox));
        assertTrue(row, row.contains("Morning works best."));
        MessagesConversationFragment conversation = open(inbox, 0);
        ListView texts = conversation.getView().findViewById(R.id.lvConversation);
        assertEquals(2, texts.getCount());
        assertEquals("read", sms("sms-1").get("status").getAsString());
        assertEquals("read", sms("sms-2").get("status").getAsString());
    }

    /** Taps the item with this title in the popup menu on screen. */
    static void clickMenu(String title) {
        AppHost.settle();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object wm = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : new java.util.ArrayList<>((java.util.List<?>) views.get(wm))) {
                ListView list = find((android.view.View) root);
                if (list == null) continue;
                for (int i = 0; i < list.getCount(); i++) {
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
        throw new AssertionError("no menu item " + title);
    }

    static ListView find(android.view.View v) {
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
        AppHost.waitFor(() -> texts.getCount() == 3);
        JsonObject sent = host.server.data().first("sms", x -> "Thursday at 9 then".equals(x.get("text").getAsString()));
        assertEquals("8015550101", sent.get("patientSmsNumber").getAsString());
        assertTrue(sent.get("isOutbound").getAsBoolean());
        assertEquals("", ((EditText) conversation.getView().findViewById(R.id.etMessage)).getText().toString());
    }

    @Test
    public void anEmptyTextIsNotSent() {
        MessagesConversationFragment conversation = open(inbox(), 0);
        int before = host.server.data().list("sms").size();
        conversation.getView().findViewById(R.id.llSendButton).performClick();
        AppHost.settle();
        assertEquals(before, host.server.data().list("sms").size());
    }

    String messagesBadge() {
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
        AppHost.waitFor(() -> "1".equals(messagesBadge()));
    }

    @Test
    public void marksAThreadUnread() {
        open(inbox(), 0);
        weave.findViewById(R.id.tvAction).performClick();
        clickMenu("Mark unread");
        AppHost.waitFor(() -> "new".equals(sms("sms-2").get("status").getAsString()));
        assertEquals("The thread has been marked unread", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void archivesAThread() {
        open(inbox(), 0);
        weave.findViewById(R.id.tvAction).performClick();
        clickMenu("Archive");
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
        top().getView().findViewById(R.id.send_to_tv).performClick();
        AppHost.waitFor(() -> top() instanceof MessagesConversationFragment);
        ((EditText) top().getView().findViewById(R.id.etMessage)).setText("Hello from the office");
        top().getView().findViewById(R.id.llSendButton).performClick();
        AppHost.waitFor(() -> host.server.data().first("sms", x -> "8015550199".equals(x.get("patientSmsNumber").getAsString())) != null);
    }
}
