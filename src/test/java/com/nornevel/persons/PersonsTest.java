package com.nornevel.persons;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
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
}
