package com.nornevel.fax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.fax.ForwardFaxFragment;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        return host.server.data().first("faxes", x -> id.equals(x.get("ID").getAsString()));
    }

    /** Taps a row, then an action of its dialog. */
    Dialog tap(int row, int action) {
        rows().getChildAt(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(action).performClick();
        return d;
    }

    @Test
    public void historyShowsReceivedThenSentFaxes() {
        String received = AppHost.texts(rows());
        assertTrue(received, received.contains("555-0150") && received.contains("555-0151") && !received.contains("555-0152"));
        ((TabLayout) weave.findViewById(R.id.listFilterTabs)).getTabAt(1).select();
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
        assertEquals(android.view.View.GONE, rows().getChildAt(0).findViewById(R.id.img_error).getVisibility());
        rows().getChildAt(1).findViewById(R.id.img_error).performClick();
        String shown = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("failed") && shown.contains("No answer from the receiving fax machine"));
    }

    @Test
    public void deleteAfterConfirming() {
        Dialog d = tap(1, R.id.tv_delete);
        d.findViewById(R.id.tv_yes).performClick();
        AppHost.waitFor(() -> fax("fx-2") == null);
        AppHost.settle();
        String shown = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Your fax was successfully deleted!"));
    }

    @Test
    public void deletingAFaxAlreadyGoneSaysSo() {
        host.server.data().list("faxes").remove(fax("fx-2"));
        tap(1, R.id.tv_delete).findViewById(R.id.tv_yes).performClick();
        AppHost.waitFor(() -> "Could not delete fax".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forwardToANumber() {
        tap(0, R.id.tv_forward);
        AppHost.waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForwardFaxFragment);
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.container)).contains("555-0109"));
        EditText to = weave.findViewById(R.id.et_send_to);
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
}
