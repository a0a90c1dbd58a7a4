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
}
