package com.nornevel.messaging;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.messages.MessageSettingsFragment;
import com.nornevel.apps.messages.MessagesConversationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Message settings and tags: tag a thread, mark a tag complete. */
@RunWith(RobolectricTestRunner.class)
public class MessageTagsTest {
    final MessagingTest m = new MessagingTest();

    @Before
    public void setUp() throws Exception {
        m.setUp();
    }

    @After
    public void tearDown() {
        m.tearDown();
    }

    JsonObject thread(String number) {
        return m.host.server.data().first("smsThreads", x -> number.equals(x.get("patientSmsNumber").getAsString()));
    }

    @Test
    public void tagsAThread() {
        m.open(m.inbox(), 0);
        m.weave.findViewById(R.id.tvAction).performClick();
        MessagingTest.clickMenu("Add tag");
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.nornevel.apps.messages.tags.AddTagToThreadDialog).findFirst().get();
        RecyclerView tags = dialog.findViewById(R.id.tags_rv);
        AppHost.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder billing = tags.getAdapter().createViewHolder(tags, tags.getAdapter().getItemViewType(0));
        tags.getAdapter().bindViewHolder(billing, 0);
        billing.itemView.performClick();
        AppHost.waitFor(() -> thread("8015550101") != null && thread("8015550101").has("tagID"));
        assertEquals("tag-1", thread("8015550101").get("tagID").getAsString());
    }

    @Test
    public void marksItsTagComplete() {
        MessagesConversationFragment conversation = m.open(m.inbox(), 1);
        View assigned = conversation.getView().findViewById(R.id.assinged_layout);
        AppHost.waitFor(() -> assigned.getVisibility() == View.VISIBLE);
        conversation.getView().findViewById(R.id.mark_complete).performClick();
        AppHost.waitFor(() -> !thread("8015550103").has("tagID"));
        assertEquals(View.GONE, assigned.getVisibility());
    }

    @Test
    public void settingsSaveAutoMarkConfirmedRead() {
        m.inbox();
        m.weave.findViewById(R.id.tvAction).performClick();
        MessagingTest.clickMenu("Message settings");
        AppHost.waitFor(() -> m.top() instanceof MessageSettingsFragment);
        AppHost.settle();
        m.top().getView().findViewById(R.id.read_confirmations_toggle).performClick();
        AppHost.waitFor(() -> m.host.server.data().list("locations").get(0).getAsJsonObject().getAsJsonArray("practiceSettings")
                .toString().contains("{\"set\":\"notifications\",\"key\":\"auto_confirmed_mark_read\",\"value\":\"true\"}"));
    }
}
