package com.nornevel.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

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
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.lists.getWeaveFragment());
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.lists_rv)).contains("Uncollected"));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    JsonObject person(String id) {
        for (com.google.gson.JsonElement p : host.server.data().list("persons"))
            if (id.equals(p.getAsJsonObject().get("personID").getAsString())) return p.getAsJsonObject();
        throw new AssertionError(id);
    }

    Fragment current() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the overview's row with that title and waits for its list screen. */
    Fragment open(String title) {
        RecyclerView rows = weave.findViewById(R.id.lists_rv);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppHost.texts(rows.getChildAt(i)).contains(title)) rows.getChildAt(i).performClick();
        }
        AppHost.settle();
        return current();
    }

    @Test
    public void overviewShowsCounts() {
        String screen = AppHost.texts(weave.findViewById(R.id.lists_rv));
        assertTrue(screen, screen.contains("1 Today"));
        assertTrue(screen, screen.contains("2 Overdue Patients"));
        assertTrue(screen, screen.contains("$1,120 Uncollected"));
    }

    @Test
    public void birthdaysToday() {
        View list = open("Birthdays").requireView();
        String screen = AppHost.texts(list);
        assertTrue(screen, screen.contains("Carter, Ali") && !screen.contains("Alvarez"));
        assertEquals("1", ((android.widget.TextView) list.findViewById(R.id.tvCount)).getText().toString());
    }

    JsonObject followup(String id) {
        for (com.google.gson.JsonElement f : host.server.data().list("followups"))
            if (id.equals(f.getAsJsonObject().get("ID").getAsString())) return f.getAsJsonObject();
        return null;
    }

    /** The pending tab lists each pending follow-up once; the first one is completed through its row's button. */
    @Test
    public void followUpsPendingThenComplete() {
        View list = open("Follow-ups").requireView();
        RecyclerView rows = list.findViewById(R.id.smartListView);
        // f-1 and f-2 are pending, each once; f-3 is completed
        AppHost.waitFor(() -> AppHost.texts(list).contains("Ask about the crown fitting"));
        assertEquals(2, rows.getAdapter().getItemCount());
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
        rows.getChildAt(0).findViewById(R.id.deleteBtnLayout).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        AppHost.waitFor(() -> followup("f-1") == null);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void quickFillList() {
        View list = open("Quick Fill").requireView();
        AppHost.waitFor(() -> AppHost.texts(list).contains("Carter, Ali"));
        assertEquals(View.GONE, list.findViewById(R.id.empty_state).getVisibility());
    }

    /** No one on quick fill: the screen shows its empty state. */
    @Test
    public void quickFillEmpty() {
        host.server.data().list("quickfill").remove(0);
        View list = open("Quick Fill").requireView();
        AppHost.waitFor(() -> list.findViewById(R.id.empty_state).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_patients)).getAdapter().getItemCount());
    }
}
