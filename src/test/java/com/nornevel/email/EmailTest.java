/*
 * Opens email from the dashboard's Email icon and checks the mailbox, inbox search, message detail
 * and compose screens, all shown one at a time in the main screen's container. Setup signs in,
 * scrolls the dashboard so the icon is laid out, taps it and waits for the mailbox. Helpers switch
 * screens with the toolbar buttons and wait for the matching fragment. Compose does not send mail
 * itself: it starts a mailto intent, or shows a dialog when the recipient or subject is missing.
 */
package com.nornevel.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.email.ComposeEmailFragment;
import com.nornevel.apps.email.EmailAutoCompleteView;
import com.nornevel.apps.email.EmailDetailFragment;
import com.nornevel.apps.email.InboxFragment;
import com.nornevel.apps.email.MailboxFragment;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Email from the dashboard's Email icon: mailbox, inbox, a message, compose (handed to the device's email app). */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // the Email icon is the dashboard's last
        androidx.recyclerview.widget.RecyclerView apps = weave.findViewById(R.id.rv_dashboard);
        // Scrolling to the last item and settling attaches the Email row, because the loop below
        // looks only at children that are already laid out.
        apps.scrollToPosition(apps.getAdapter().getItemCount() - 1);
        AppHost.settle();
        for (int i = 0; i < apps.getChildCount(); i++)
            if ("Email".contentEquals(((android.widget.TextView) apps.getChildAt(i).findViewById(R.id.tvLabel)).getText())) apps.getChildAt(i).performClick();
        AppHost.waitFor(() -> screen() instanceof MailboxFragment);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The fragment now in the container; null until a fragment has been added there.
     */
    Fragment screen() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Taps the inbox button and waits for InboxFragment before reading its list, since the switch
     * does not happen at once.
     */
    ListView inbox() {
        weave.findViewById(R.id.btnInbox).performClick();
        AppHost.waitFor(() -> screen() instanceof InboxFragment);
        return screen().getView().findViewById(R.id.lvMessages);
    }

    ComposeEmailFragment compose() {
        weave.findViewById(R.id.btnAction).performClick();
        AppHost.waitFor(() -> screen() instanceof ComposeEmailFragment);
        return (ComposeEmailFragment) screen();
    }

    @Test
    public void mailboxOpensInboxAndCompose() {
        inbox();
        compose();
        assertTrue(weave.findViewById(R.id.etRecipients).isShown());
    }

    @Test
    public void inboxListsAndFiltersBySearch() {
        ListView rows = inbox();
        // The inbox lists nine messages; typing "boss" into search narrows them to two, and
        // waitFor is used because the list updates after a delay.
        assertEquals(9, rows.getAdapter().getCount());
        ((EditText) screen().getView().findViewById(R.id.etSearch)).setText("boss");
        AppHost.waitFor(() -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void messageShowsAndExpandsItsInfo() {
        ListView rows = inbox();
        // Opens the message at position 1, passing position and id 1 and no view.
        rows.performItemClick(null, 1, 1);
        AppHost.waitFor(() -> screen() instanceof EmailDetailFragment);
        View v = screen().getView();
        String shown = AppHost.texts(v);
        // The detail view shows sender and subject, but its time stays hidden until the info row
        // is tapped.
        assertTrue(shown, shown.contains("Dana Whitfield") && shown.contains("RE: Cleaning appointment") && !shown.contains("1:35 PM"));
        v.findViewById(R.id.rlInfo).performClick();
        assertTrue(AppHost.texts(v).contains("1:35 PM"));
    }

    @Test
    public void composeFromAPersonHandsTheMailToTheEmailApp() {
        compose();
        EmailAutoCompleteView to = weave.findViewById(R.id.etRecipients);
        to.requestFocus();
        // Appending with focus, rather than calling setText, lets the suggestions run; once
        // exactly one suggestion is in the adapter, performCompletion puts it in the field.
        to.append("diego");
        AppHost.waitFor(() -> to.getAdapter() != null && to.getAdapter().getCount() == 1);
        to.performCompletion();
        ((EditText) weave.findViewById(R.id.etSubject)).setText("X-rays");
        ((EditText) weave.findViewById(R.id.etBody)).setText("Your x-rays are ready.");
        // Clears activities started earlier, so the next one read is the mail intent.
        shadowOf(weave).clearNextStartedActivities();
        weave.findViewById(R.id.tvAction).performClick();
        Intent mail = shadowOf(weave).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The recipient is followed by a comma, and the body's spaces are encoded as %20.
        assertEquals("mailto:diego@mail.example,?subject=X-rays&body=Your%20x-rays%20are%20ready.", mail.getData().toString());
    }

    @Test
    public void composeAsksForRecipientThenSubject() {
        compose();
        weave.findViewById(R.id.tvAction).performClick();
        // With no recipient, sending shows the recipient message first; once one is added, the
        // next tap asks for a subject, and compose stays open throughout.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please specify at least one recipient"));
        ((EditText) weave.findViewById(R.id.etRecipients)).append("dana@mail.example");
        weave.findViewById(R.id.tvAction).performClick();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please add a subject"));
        assertTrue(screen() instanceof ComposeEmailFragment);
    }
}
