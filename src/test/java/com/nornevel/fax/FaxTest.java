/*
 * Robolectric tests drive the fax screen of a WeaveActivity opened through AppHost, then check
 * both what the views show and what the server's faxes and faxMedia collections hold. setUp signs
 * in and switches to the fax fragment before each test, then waits until the history list has two
 * rows, so each test starts on the first tab; tearDown stops the host. The helpers tap a history
 * row and an action in its dialog, open the new-fax form, and add page photos through the gallery
 * picker. The tests chain these steps (new fax, pages, next step, forward screen, send) and then
 * find the records the app wrote by ID or by ToDID.
 */
package com.nornevel.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.fax.AddNewFaxFragment;
import com.nornevel.apps.fax.ForwardFaxFragment;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Fax from the dashboard against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FaxTest {
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.fax.getWeaveFragment());
        // The adapter can still be null before the fragment binds its list, so the null check has
        // to come before the count; 2 is the number of rows the first tab shows at start.
        AppHost.waitFor(() -> rows().getAdapter() != null && rows().getAdapter().getItemCount() == 2);
        AppHost.settle();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    RecyclerView rows() {
        return weave.findViewById(R.id.rv_fax_history);
    }

    JsonObject fax(String id) {
        // Returns the first faxes record whose ID matches, or null when none does;
        // deleteAfterConfirming waits for that null.
        return host.server.data().first("faxes", x -> id.equals(x.get("ID").getAsString()));
    }

    /** Taps a row, then an action of its dialog. */
    Dialog tap(int row, int action) {
        // getChildAt indexes the row views that are laid out, not adapter positions, so the row
        // must be on screen.
        rows().getChildAt(row).performClick();
        // The row's click opens a dialog, and the newest dialog is taken as that row's action
        // menu. It is returned so that callers can press a confirmation that appears inside it.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(action).performClick();
        return d;
    }

    @Test
    public void historyShowsReceivedThenSentFaxes() {
        String received = AppHost.texts(rows());
        // On the first tab, the first two numbers show and 555-0152 does not. The full screen text
        // is the assertion message, so a failure shows what was listed.
        assertTrue(received, received.contains("555-0150") && received.contains("555-0151") && !received.contains("555-0152"));
        ((TabLayout) weave.findViewById(R.id.listFilterTabs)).getTabAt(1).select();
        // Tab 1 lists the sent faxes, and the count settles at 2 again after the list reloads.
        AppHost.waitFor(() -> rows().getAdapter().getItemCount() == 2);
        AppHost.settle();
        String sent = AppHost.texts(rows());
        assertTrue(sent, sent.contains("555-0152") && sent.contains("555-0153"));
    }

    @Test
    public void sentFaxShowsItsError() {
        ((TabLayout) weave.findViewById(R.id.listFilterTabs)).getTabAt(1).select();
        AppHost.waitFor(() -> rows().getAdapter().getItemCount() == 2);
        AppHost.settle();
        // Only row 1 shows the error icon. Tapping it opens a dialog with the failed status and
        // the reason.
        assertEquals(android.view.View.GONE, rows().getChildAt(0).findViewById(R.id.img_error).getVisibility());
        rows().getChildAt(1).findViewById(R.id.img_error).performClick();
        String shown = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("failed") && shown.contains("No answer from the receiving fax machine"));
    }

    @Test
    public void deleteAfterConfirming() {
        // Row 1 holds fx-2. Delete puts a yes/no prompt in the same dialog, so tv_yes is looked up
        // there.
        Dialog d = tap(1, R.id.tv_delete);
        d.findViewById(R.id.tv_yes).performClick();
        // The record vanishing from the server shows that the delete went through; the success
        // message is then read from the newest dialog.
        AppHost.waitFor(() -> fax("fx-2") == null);
        AppHost.settle();
        String shown = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your fax was successfully deleted!"));
    }

    @Test
    public void deletingAFaxAlreadyGoneSaysSo() {
        // fx-2 is removed from the server while the list still shows it, so the delete request
        // finds nothing and the app answers with a toast instead of the success dialog.
        host.server.data().list("faxes").remove(fax("fx-2"));
        tap(1, R.id.tv_delete).findViewById(R.id.tv_yes).performClick();
        AppHost.waitFor(() -> "Could not delete fax".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forwardToANumber() {
        // Forward on row 0 replaces the container with ForwardFaxFragment; the second wait is for
        // that fax's number, 555-0109, to load into the screen.
        tap(0, R.id.tv_forward);
        AppHost.waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForwardFaxFragment);
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.container)).contains("555-0109"));
        EditText to = weave.findViewById(R.id.et_send_to);
        // A number that is too short is rejected with a toast and nothing is sent. The full number
        // is then stored as digits only in ToDID (801-555-0160 becomes 8015550160), and the fax
        // reuses the media fm-1 with direction send.
        to.setText("801-555");
        weave.findViewById(R.id.btn_send_fax).performClick();
        assertEquals("Please enter a correct fax number", ShadowToast.getTextOfLatestToast());
        to.setText("801-555-0160");
        weave.findViewById(R.id.btn_send_fax).performClick();
        AppHost.waitFor(() -> host.server.data().first("faxes", x -> "8015550160".equals(x.get("ToDID").getAsString())) != null);
        JsonObject sent = host.server.data().first("faxes", x -> "8015550160".equals(x.get("ToDID").getAsString()));
        assertEquals("fm-1", sent.get("MediaID").getAsString());
        assertEquals("send", sent.get("direction").getAsString());
    }

    @Test
    public void viewDownloadsTheFaxDocument() {
        tap(0, R.id.tv_view);
        AppHost.waitFor(() -> fax("fx-1").get("ViewedCount").getAsInt() == 1);
        AppHost.settle();
        // the PDF is downloaded (the server counts the view); Robolectric has no PdfRenderer to render its pages, so no page list opens
        assertFalse(weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.nornevel.apps.fax.ViewFaxFragment);
    }

    /** Picks a page photo: the add tile, then the gallery, then the picture the picker hands back. */
    void addPage() throws Exception {
        GridView grid = weave.findViewById(R.id.myGridView);
        // The grid's last cell is the add tile; getView with a null convertView builds a fresh
        // view for that position, whose image is clicked.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.imageView).performClick();
        AppHost.settle();
        weave.getWindow().getDecorView().findViewById(R.id.btnGallery).performClick();
        AppHost.settle();
        // The gallery button starts an activity for result. A small 8x8 JPEG is written to the
        // filePath extra of its intent, and RESULT_OK is then fed back so the form adds the file
        // as a page.
        Intent pick = shadowOf(weave).getNextStartedActivityForResult().intent;
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(pick.getStringExtra("filePath")));
        shadowOf(weave).receiveResult(pick, Activity.RESULT_OK, new Intent());
        AppHost.settle();
    }

    AddNewFaxFragment newFax() {
        weave.findViewById(R.id.btn_new_fax).performClick();
        AppHost.waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddNewFaxFragment);
        AppHost.settle();
        // With no pages yet, the next-step button must be disabled.
        assertFalse(weave.findViewById(R.id.nextStepButton).isEnabled());
        return (AddNewFaxFragment) weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.nornevel.PictureDecoder.class)
    public void newFaxUploadsItsPagesThenForwards() throws Exception {
        newFax();
        addPage();
        addPage();
        // Next uploads both pages as one faxMedia record before the forward screen opens. The
        // newest record must list 2 pages, and the fax sent afterwards must carry that record's
        // MediaID.
        weave.findViewById(R.id.nextStepButton).performClick();
        AppHost.waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForwardFaxFragment);
        JsonObject media = host.server.data().list("faxMedia").get(host.server.data().list("faxMedia").size() - 1).getAsJsonObject();
        assertEquals(2, media.getAsJsonArray("pages").size());
        ((EditText) weave.findViewById(R.id.et_send_to)).setText("801-555-0170");
        weave.findViewById(R.id.btn_send_fax).performClick();
        AppHost.waitFor(() -> host.server.data().first("faxes", x -> "8015550170".equals(x.get("ToDID").getAsString())) != null);
        assertEquals(media.get("MediaID"), host.server.data().first("faxes", x -> "8015550170".equals(x.get("ToDID").getAsString())).get("MediaID"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.nornevel.PictureDecoder.class)
    public void moreThanFivePagesWarnsFirst() throws Exception {
        newFax();
        // Six pages, one more than the limit of 5 that the warning names.
        for (int i = 0; i < 6; i++) addPage();
        // The faxMedia count before Next. Once the warning is declined the count must be
        // unchanged, which shows nothing was uploaded, and the form must still be the current
        // fragment.
        int held = host.server.data().list("faxMedia").size();
        weave.findViewById(R.id.nextStepButton).performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(warning.getWindow().getDecorView()).contains("more than 5 pages"));
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertEquals(held, host.server.data().list("faxMedia").size());
        assertTrue(weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AddNewFaxFragment);
    }
}
