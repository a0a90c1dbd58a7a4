package com.nornevel.persons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Persons: the list from the dashboard, its search. */
@RunWith(RobolectricTestRunner.class)
public class PersonsTest {
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.persons.getWeaveFragment());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    String list() {
        return AppHost.texts(weave.findViewById(R.id.patients_recycler_view));
    }

    androidx.fragment.app.Fragment top() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list's row of the given person, once shown. */
    View row(String name) {
        AppHost.waitFor(() -> list().contains(name));
        RecyclerView rv = weave.findViewById(R.id.patients_recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (AppHost.texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        throw new AssertionError(name);
    }

    /** Taps a person in the list and waits for the profile to show their household's balance. */
    String profile(String name) {
        row(name).findViewById(R.id.mainContent).performClick();
        assertTrue(top() instanceof PersonProfileFragment);
        AppHost.waitFor(() -> !((TextView) top().requireView().findViewById(R.id.tvInsuranceName)).getText().toString().isEmpty());
        AppHost.settle();
        return AppHost.texts(top().requireView());
    }

    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void browseAndSearchPersons() {
        AppHost.waitFor(() -> list().contains("Carter, Ali"));
        String shown = list();
        // active persons of this location only
        assertTrue(shown, shown.contains("Ben") && shown.contains("Diego") && !shown.contains("Grace") && !shown.contains("Hiro"));
        editText(weave.findViewById(R.id.patients_search_bar)).setText("diego");
        AppHost.waitFor(() -> !list().contains("Carter"));
        assertTrue(list(), list().contains("Diego"));
    }

    @Test
    public void rowActionsCallMessageAndEmail() {
        View alice = row("Carter, Ali");
        alice.findViewById(R.id.ivEmail).performClick();
        Intent email = shadowOf(weave).getNextStartedActivity();
        assertTrue(email.getDataString(), email.getDataString().startsWith("mailto:alice.carter@mail.example"));
        alice.findViewById(R.id.ivCall).performClick();
        String numbers = AppHost.texts(weave.getWindow().getDecorView());
        assertTrue(numbers, numbers.contains("(801) 555-0101 (Mobile)") && numbers.contains("(801) 555-0111 (Home)"));
        alice.findViewById(R.id.ivMessage).performClick();
        assertTrue(top() instanceof MessagesConversationFragment);
    }

    @Test
    public void profileShowsContactInsuranceBalanceAndHousehold() {
        String shown = profile("Carter, Ali");
        assertTrue(shown, shown.contains("alice.carter@mail.example") && shown.contains("02/12/2024") && shown.contains("08/14/2024"));
        // Delta Dental: 1500 covered, 400 used; household h-1 owes 120.50 + 80
        assertTrue(shown, shown.contains("Delta Dental") && shown.contains("$1,100") && shown.contains("$200.5") && shown.contains("$120.5"));
        assertTrue(shown, shown.contains("Carter, Ben") && !shown.contains("Diego"));
    }

    @Test
    public void profileWithoutBalanceOnRecordShowsUnknown() {
        String shown = profile("Alvarez, Diego");
        assertTrue(shown, shown.contains("Cigna") && shown.contains("-$200") && shown.contains("Unknown"));
    }

    @Test
    public void relatedMemberOpensTheirProfile() {
        profile("Carter, Ali");
        View ben = top().requireView().findViewById(R.id.relatedPatientsLayout);
        AppHost.waitFor(() -> AppHost.texts(ben).contains("Carter, Ben"));
        clickText(ben, "Carter, Ben");
        assertTrue(top() instanceof PersonProfileFragment);
        AppHost.waitFor(() -> AppHost.texts(top().requireView()).contains("Carter, Ali"));
        assertEquals("Carter, Ben", ((PersonProfileFragment) top()).getTitle());
    }

    /** Clicks the clickable ancestor of the first view showing the text. */
    static boolean clickText(View v, String text) {
        if (v.hasOnClickListeners() && AppHost.texts(v).contains(text)) {
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
