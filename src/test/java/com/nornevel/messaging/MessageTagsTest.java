/*
 * Tests message settings and tags by calling the setUp and tearDown of a MessagingTest instance,
 * so both classes work on the same kind of logged-in WeaveActivity. Helpers open the settings and
 * tag pages, find the tag dialog, tap a tag row, and look up tags and threads in the server data.
 * Most assertions check what the server stored rather than what the screen shows. The tests tag a
 * thread singly, in bulk or with a new tag, mark a tag complete, toggle a setting, create, rename
 * and delete a tag, and filter the inbox by tag or by unknown numbers.
 */
package com.nornevel.messaging;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.messages.MessageSettingsFragment;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.messages.tags.fragment.AddEditTagFragment;
import com.nornevel.apps.messages.tags.fragment.ManageTagsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Message settings and tags: manage tags, filter the inbox, tag a thread, mark a tag complete. */
@RunWith(RobolectricTestRunner.class)
public class MessageTagsTest {
    final MessagingTest m = new MessagingTest();

    @Before
    public void setUp() throws Exception {
        // JUnit never applies m's TestName rule, so its getMethodName returns null. m.setUp
        // therefore always takes the password login branch, never the test account.
        m.setUp();
    }

    @After
    public void tearDown() {
        // the inbox filter is kept in the app's static preferences, which outlive a test
        com.nornevel.prefs.CredentialPrefs.saveMessagesTagsToPrefs(new java.util.ArrayList<>());
        // filtersTheInboxByUnknownNumbers turns this filter on, so it is reset here as well.
        com.nornevel.prefs.CredentialPrefs.setMessagesUnknownToPrefs(false);
        m.tearDown();
    }

    JsonObject tag(String name) {
        // The tests treat a null result as meaning no tag by that name, as in the waits for a
        // created tag to appear or a deleted one to vanish.
        return m.host.server.data().first("smsTags", x -> name.equals(x.get("tagName").getAsString()));
    }

    /** The row view of a laid out recycler list. */
    static View row(RecyclerView list, int position) {
        // A view holder exists only for a position the recycler has laid out, so this waits for
        // layout first. The lookup is repeated because the lambda cannot hand its result out.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    JsonObject thread(String number) {
        // Looks up the server's thread record by patient number. Callers read its tagID to see
        // which tag the app stored.
        return m.host.server.data().first("smsThreads", x -> number.equals(x.get("patientSmsNumber").getAsString()));
    }

    /** The Add tag dialog a thread's menu or the bulk actions opened. */
    static android.app.Dialog tagDialog() {
        // Other dialogs may also be showing, so dialogs are filtered by type. get throws
        // NoSuchElementException when no tag dialog is shown, which fails the test.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.nornevel.apps.messages.tags.AddTagToThreadDialog).findFirst().get();
    }

    /** Taps the dialog's tag row at this position, once both tags are listed. */
    static void pickTag(android.app.Dialog dialog, int position) {
        RecyclerView tags = dialog.findViewById(R.id.tags_rv);
        // Waits for exactly two tags, the number the server holds before any test adds one.
        AppHost.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        // The row is created and bound straight from the adapter instead of being found among
        // laid-out children. A click therefore works even if the dialog's list has not been
        // measured, and it reaches the listener set during binding.
        RecyclerView.ViewHolder row = tags.getAdapter().createViewHolder(tags, tags.getAdapter().getItemViewType(position));
        tags.getAdapter().bindViewHolder(row, position);
        row.itemView.performClick();
    }

    /** The inbox's menu → Message settings. */
    void messageSettings() {
        m.inbox();
        // tvAction is the activity's action button. Tapping it must bring up the popup that
        // clickMenu then searches by title.
        m.weave.findViewById(R.id.tvAction).performClick();
        MessagingTest.clickMenu("Message settings");
        AppHost.waitFor(() -> m.top() instanceof MessageSettingsFragment);
        // settle after the fragment appears lets pending work finish before callers tap the
        // fragment's views.
        AppHost.settle();
    }

    /** Message settings → the tags page. */
    void manageTags() {
        messageSettings();
        // The wait also needs a non-null view, because callers use findViewById on the tags page
        // right away.
        m.top().getView().findViewById(R.id.labels_tv).performClick();
        AppHost.waitFor(() -> m.top() instanceof ManageTagsFragment && m.top().getView() != null);
    }

    @Test
    public void tagsAThread() {
        m.open(m.inbox(), 0);
        m.weave.findViewById(R.id.tvAction).performClick();
        MessagingTest.clickMenu("Add tag");
        pickTag(tagDialog(), 0);
        // Dialog row 0 must become tag-1 on the thread. The thread record must exist before has is
        // called on it.
        AppHost.waitFor(() -> thread("8015550101") != null && thread("8015550101").has("tagID"));
        assertEquals("tag-1", thread("8015550101").get("tagID").getAsString());
    }

    @Test
    public void marksItsTagComplete() {
        MessagesConversationFragment conversation = m.open(m.inbox(), 1);
        // Inbox row 1 is 8015550103, the thread that already has a tag, so its assigned block is
        // expected to become visible.
        View assigned = conversation.getView().findViewById(R.id.assinged_layout);
        AppHost.waitFor(() -> assigned.getVisibility() == View.VISIBLE);
        conversation.getView().findViewById(R.id.mark_complete).performClick();
        // Marking the tag complete must remove tagID from the server thread, and only then does
        // the assigned block hide.
        AppHost.waitFor(() -> !thread("8015550103").has("tagID"));
        AppHost.waitFor(() -> assigned.getVisibility() == View.GONE);
    }

    @Test
    public void settingsSaveAutoMarkConfirmedRead() {
        messageSettings();
        m.top().getView().findViewById(R.id.read_confirmations_toggle).performClick();
        // Reads the server data while holding its lock, because the app's request may be writing
        // to it. The match is on the exact JSON text of one practiceSettings entry, so the key
        // order and the string value "true" must be as written.
        AppHost.waitFor(() -> { synchronized (m.host.server.data()) { return m.host.server.data().list("locations").get(0).getAsJsonObject()
                .getAsJsonArray("practiceSettings").toString().contains("{\"set\":\"notifications\",\"key\":\"auto_confirmed_mark_read\",\"value\":\"true\"}"); } });
    }

    @Test
    public void managesTags() {
        manageTags();
        RecyclerView labels = m.top().getView().findViewById(R.id.labels_rv);
        // Two tags exist before this test adds one, so the new tag ends up at row 2.
        AppHost.waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getItemCount() == 2);
        // create one, assigned to Maria
        m.top().getView().findViewById(R.id.add_new_label).performClick();
        AppHost.waitFor(() -> m.top() instanceof AddEditTagFragment);
        AppHost.settle();
        ((EditText) m.top().getView().findViewById(R.id.ed_tag_name)).setText("Recall");
        android.widget.Spinner employees = m.top().getView().findViewById(R.id.spnr_employees);
        AppHost.waitFor(() -> employees.getAdapter() != null);
        // Picks spinner entry 1 rather than the first entry. The saved tag must then list that
        // user's id in assignedUserIds.
        employees.setSelection(1);
        AppHost.settle();
        m.top().getView().findViewById(R.id.save_tag_btn).performClick();
        AppHost.waitFor(() -> tag("Recall") != null);
        // assignedUserIds is compared as JSON text, so it must hold exactly that one id.
        assertEquals("[\"1a6f0c2e-5b3d-4e8a-9c71-2d4f6b8a0e11\"]", tag("Recall").get("assignedUserIds").toString());
        AppHost.waitFor(() -> m.top() instanceof ManageTagsFragment);
        // Fetched again from the current top fragment rather than reusing labels. The count rises
        // from 2 to 3 once the new tag is listed.
        RecyclerView list = m.top().getView().findViewById(R.id.labels_rv);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // rename it
        row(list, 2).findViewById(R.id.edit).performClick();
        AppHost.waitFor(() -> m.top() instanceof AddEditTagFragment);
        AppHost.settle();
        EditText name = m.top().getView().findViewById(R.id.ed_tag_name);
        // The edit form must open with the tag's current name already filled in.
        assertEquals("Recall", name.getText().toString());
        name.setText("Recalls due");
        m.top().getView().findViewById(R.id.save_tag_btn).performClick();
        AppHost.waitFor(() -> tag("Recalls due") != null);
        // delete it, after confirming
        AppHost.waitFor(() -> m.top() instanceof ManageTagsFragment);
        RecyclerView again = m.top().getView().findViewById(R.id.labels_rv);
        AppHost.waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
        // Delete asks for confirmation first. tv_yes on the latest dialog confirms, then the
        // server loses the tag and the list drops back to two rows.
        row(again, 2).findViewById(R.id.delete).performClick();
        AppHost.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        AppHost.waitFor(() -> tag("Recalls due") == null);
        AppHost.waitFor(() -> again.getAdapter().getItemCount() == 2);
    }

    @Test
    public void filtersTheInboxByTag() {
        android.widget.ListView inbox = m.inbox();
        m.top().getView().findViewById(R.id.filterTextview).performClick();
        AppHost.waitFor(() -> m.top() instanceof com.nornevel.apps.messages.MessageFilterFragment);
        RecyclerView tags = m.top().getView().findViewById(R.id.tags_rv);
        AppHost.waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 2);
        // Checking the first tag and saving must leave one thread, 8015550103, the one carrying
        // that tag. hasFilterView must show that a filter is on.
        row(tags, 0).findViewById(R.id.tag_checked_cb).performClick();
        m.top().getView().findViewById(R.id.save_tag_btn).performClick();
        AppHost.waitFor(() -> m.top() instanceof com.nornevel.apps.messages.MessagesInboxFragment && inbox.getCount() == 1);
        assertEquals("8015550103", ((com.nornevel.common.data.SMS) inbox.getItemAtPosition(0)).patientSmsNumber);
        assertEquals(View.VISIBLE, m.top().getView().findViewById(R.id.hasFilterView).getVisibility());
    }

    @Test
    public void aTagNeedsAName() {
        manageTags();
        m.top().getView().findViewById(R.id.add_new_label).performClick();
        AppHost.waitFor(() -> m.top() instanceof AddEditTagFragment);
        AppHost.settle();
        View save = m.top().getView().findViewById(R.id.save_tag_btn);
        // Save starts disabled while the name is empty. Typing a letter and then clearing it goes
        // through the text change handling, and the forced click must still leave only the two
        // original tags.
        assertEquals(false, save.isEnabled());
        ((EditText) m.top().getView().findViewById(R.id.ed_tag_name)).setText("X");
        ((EditText) m.top().getView().findViewById(R.id.ed_tag_name)).setText("");
        save.performClick();
        AppHost.settle();
        assertEquals(2, m.host.server.data().list("smsTags").size());
    }

    @Test
    public void filtersTheInboxByUnknownNumbers() {
        android.widget.ListView inbox = m.inbox();
        m.top().getView().findViewById(R.id.filterTextview).performClick();
        AppHost.waitFor(() -> m.top() instanceof com.nornevel.apps.messages.MessageFilterFragment && m.top().getView() != null);
        // With the unknown-numbers box checked, only 8015550177 must remain in the inbox.
        m.top().getView().findViewById(R.id.unknown_cb).performClick();
        m.top().getView().findViewById(R.id.save_tag_btn).performClick();
        AppHost.waitFor(() -> m.top() instanceof com.nornevel.apps.messages.MessagesInboxFragment && inbox.getCount() == 1);
        assertEquals("8015550177", ((com.nornevel.common.data.SMS) inbox.getItemAtPosition(0)).patientSmsNumber);
    }

    @Test
    public void createsANewTagForAThread() {
        m.open(m.inbox(), 0);
        m.weave.findViewById(R.id.tvAction).performClick();
        MessagingTest.clickMenu("Add tag");
        // add_new_tag in the thread's tag dialog leads to the tag form. Saving there must both
        // create the tag and put its id on the open thread.
        tagDialog().findViewById(R.id.add_new_tag).performClick();
        AppHost.waitFor(() -> m.top() instanceof AddEditTagFragment && m.top().getView() != null);
        AppHost.settle();
        ((EditText) m.top().getView().findViewById(R.id.ed_tag_name)).setText("Recall");
        m.top().getView().findViewById(R.id.save_tag_btn).performClick();
        AppHost.waitFor(() -> tag("Recall") != null && thread("8015550101") != null && thread("8015550101").has("tagID"));
        assertEquals(tag("Recall").get("id"), thread("8015550101").get("tagID"));
    }

    @Test
    public void bulkTagsThreads() {
        android.widget.ListView inbox = m.inbox();
        m.weave.findViewById(R.id.tvAction).performClick();
        MessagingTest.clickMenu("Bulk actions");
        // Rows 0 and 2 are 8015550101 and 8015550177. The check boxes belong to views built by the
        // adapter, not attached to the list, so the selection must be recorded by each box's own
        // listener.
        for (int row : new int[] {0, 2})
            ((android.widget.CheckBox) inbox.getAdapter().getView(row, null, inbox).findViewById(R.id.bulkActionsCheckBox)).setChecked(true);
        m.top().getView().findViewById(R.id.bulkTag).performClick();
        // Tag row 1 maps to tag-2. The wait is on the second thread, and the first thread's tag is
        // then asserted as well.
        pickTag(tagDialog(), 1);
        AppHost.waitFor(() -> thread("8015550177") != null && thread("8015550177").has("tagID"));
        assertEquals("tag-2", thread("8015550101").get("tagID").getAsString());
        assertEquals("tag-2", thread("8015550177").get("tagID").getAsString());
    }
}
