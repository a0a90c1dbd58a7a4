/*
 * Runs the schedule screen under Robolectric against server data held by AppHost. setUp shifts the
 * seeded appointments so their day becomes today, resets the saved filters and the picked day,
 * signs in and opens the schedule. The tests then press views by id and wait on AppHost until
 * adapters or texts match, so assertions run only after the day's reply has been drawn. Helpers
 * such as list and contactPatients bring the screen to a known state before checking it, and
 * tearDown stops the host after every test.
 */
package com.nornevel.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.main.WeaveActivity;
import com.nornevel.scheduling.schedule.ScheduleFragment;
import com.nornevel.scheduling.schedule.calendar.CalendarStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/** The schedule app from the dashboard: the day as a list and as a grid, the day picker, details, filters and contacting the day's patients. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Rebuilt for each test in setUp; tests add records to its server data directly to seed what a
     * later refresh or save should show.
     */
    AppHost host;
    WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // the seeded day (2026-12-17) becomes today, each appointment at the same clock time on this device
        for (JsonElement e : host.server.data().list("appointments")) {
            OffsetDateTime at = OffsetDateTime.parse(e.getAsJsonObject().get("datetime").getAsString());
            // Offset in whole days from the seeded day, so an appointment one day after it gives
            // days = 1 and is moved to tomorrow at the same local time, with the offset of the
            // device's zone.
            long days = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 17), at.toLocalDate());
            e.getAsJsonObject().addProperty("datetime", LocalDate.now().plusDays(days).atTime(at.toLocalTime())
                    .atZone(ZoneId.systemDefault()).toOffsetDateTime().toString());
        }
        // the app's statics outlive a test: the saved filters and the picked day start afresh
        com.nornevel.scheduling.prefs.Prefs.INSTANCE.clear();
        // Takes the threeten backport date type, not java.time, because that is the type
        // CalendarStatus is handed here.
        CalendarStatus.INSTANCE.setSelectedDay(org.threeten.bp.LocalDate.now());
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.schedule.getWeaveFragment());
        // Each UI action in these tests is followed by settle before the resulting view is read.
        AppHost.settle();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The fragment changes as screens are pushed, so tests call this again after each navigation
     * instead of keeping a reference.
     */
    Fragment current() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void daysScheduleAsAListWithTheNowMarkerAndPullToRefresh() throws Exception {
        RecyclerView list = list(5);
        String texts = AppHost.texts(list);
        assertTrue(texts, texts.contains("Ali Carter") && texts.contains("Dr. Patel"));
        // one "now" marker among the rows between the appointments
        int markers = 0;
        // With five appointments the rows alternate marker and appointment, so the markers sit at
        // the even positions 0 through 10; each is scrolled into view first because a holder
        // exists only for bound positions.
        for (int p = 0; p <= 10; p += 2) {
            list.scrollToPosition(p);
            AppHost.settle();
            if (list.findViewHolderForAdapterPosition(p).itemView.getVisibility() == View.VISIBLE) markers++;
        }
        assertEquals(1, markers);

        // a booking made meanwhile shows after a pull
        JsonObject booked = host.server.data().list("appointments").get(0).getAsJsonObject().deepCopy();
        booked.addProperty("appointmentID", "a-8");
        booked.addProperty("personID", "p-1004");
        host.server.data().list("appointments").add(booked);
        // The listener is read from the private mListener field and called directly, standing in
        // for the pull gesture without simulating a drag.
        java.lang.reflect.Field pulled = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pulled.get(current().requireView().findViewById(R.id.swipeContainer))).onRefresh();
        // Six appointments now, so the wait is for 13 rows.
        list(6);
        list.scrollToPosition(3);
        AppHost.settle();
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("Grace Okafor"));
    }

    /** The list tab, once the day's rows (a time marker around each appointment) are in. */
    RecyclerView list(int appointments) {
        View screen = current().requireView();
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.filterTabs)).getTabAt(0).select();
        RecyclerView list = screen.findViewById(R.id.scheduleList);
        // One marker before, between and after the appointments gives 2n + 1 rows, e.g. 5
        // appointments give 11 rows and 1 gives 3.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2 * appointments + 1);
        AppHost.settle();
        return list;
    }

    /**
     * Depth-first search in pre-order that tests the root first and returns the first match, or
     * null when nothing in the tree matches.
     */
    static View find(View v, java.util.function.Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void daysScheduleAsACalendarGrid() {
        View grid = current().requireView().findViewById(R.id.calendarScheduleView);
        // Waits for a late row's text so the grid has been filled before its columns are read.
        AppHost.waitFor(() -> AppHost.texts(grid).contains("Omar"));
        String texts = AppHost.texts(grid);
        assertTrue(texts, texts.contains("Op 1") && texts.contains("Op 2") && texts.contains("Op 3") && texts.contains("Carter"));
    }

    @Test
    public void pickingTomorrowLoadsThatDay() {
        list(5);
        // Child 1 of the calendar view holds the week strip, where each day cell is matched by its
        // class name and its day-of-month text.
        View week = ((android.view.ViewGroup) current().requireView().findViewById(R.id.calendar)).getChildAt(1);
        String day = String.valueOf(LocalDate.now().plusDays(1).getDayOfMonth());
        find(week, v -> v.getClass().getSimpleName().equals("DayElement") && day.contentEquals(((android.widget.TextView) v).getText())).performClick();
        // The picked day has a single appointment, so the list settles at 3 rows.
        RecyclerView list = list(1);
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("follow-up"));
    }

    @Test
    public void appointmentOpensItsDetails() {
        RecyclerView list = list(5);
        // Child 0 is the leading marker, so child 1 is the first appointment row.
        list.getChildAt(1).performClick();
        AppHost.settle();
        assertTrue(current() instanceof com.nornevel.apps.person.view.AppointmentFragment);
        String texts = AppHost.texts(current().requireView());
        assertTrue(texts, texts.contains("Dr. Patel"));
    }

    @Test
    public void appointmentOfAPersonWithNoMobileOpensItsDetails() {
        RecyclerView list = list(5);
        // Appointments sit at the odd positions 1, 3, 5 and 7, so position 7 is the day's fourth.
        list.scrollToPosition(7);
        AppHost.settle();
        View emma = list.findViewHolderForAdapterPosition(7).itemView;
        assertTrue(AppHost.texts(emma), AppHost.texts(emma).contains("Lind"));
        emma.performClick();
        AppHost.settle();
        assertTrue(current() instanceof com.nornevel.apps.person.view.AppointmentFragment);
        String texts = AppHost.texts(current().requireView());
        assertTrue(texts, texts.contains("Dr. Kim"));
    }

    @Test
    public void filterByStatusAndPractitioner() {
        current().requireView().findViewById(R.id.llFilterSchedule).performClick();
        AppHost.settle();
        View filters = current().requireView();
        android.widget.ListView providers = filters.findViewById(R.id.lvProviders);
        AppHost.waitFor(() -> providers.getAdapter() != null);
        // The provider list has four rows; rows are ticked by setting the checkbox on the view the
        // adapter builds for that position.
        assertEquals(4, providers.getAdapter().getCount());
        android.widget.ListView status = filters.findViewById(R.id.lvStatus);
        ((android.widget.CheckBox) status.getAdapter().getView(1, null, status).findViewById(R.id.checkbox)).setChecked(true);
        ((android.widget.CheckBox) providers.getAdapter().getView(3, null, providers).findViewById(R.id.checkbox)).setChecked(true);
        // The Apply button lives in the activity's toolbar, not in the fragment, so it is found
        // through weave.
        weave.findViewById(R.id.tvAction).performClick();
        AppHost.settle();
        assertTrue(current() instanceof ScheduleFragment);
        // confirmed and with Dr. Patel: Alice only
        String texts = AppHost.texts(list(1));
        assertTrue(texts, texts.contains("Carter"));
    }

    @Test
    public void untickingTheOnlyProviderShowsTheWholeDayAgain() {
        // The first pass ticks one provider and expects two appointments (5 rows); the second
        // unticks it and expects the whole day of five (11 rows).
        for (boolean tick : new boolean[] {true, false}) {
            current().requireView().findViewById(R.id.llFilterSchedule).performClick();
            AppHost.settle();
            android.widget.ListView providers = current().requireView().findViewById(R.id.lvProviders);
            AppHost.waitFor(() -> providers.getAdapter() != null);
            // Dr. Patel, two of the day's five
            ((android.widget.CheckBox) providers.getAdapter().getView(3, null, providers).findViewById(R.id.checkbox)).setChecked(tick);
            weave.findViewById(R.id.tvAction).performClick();
            AppHost.settle();
            list(tick ? 2 : 5);
        }
    }

    /** Tapping "All" while no practitioner is filtered keeps the whole day. */
    @Test
    public void tappingAllWithNothingFilteredShowsTheWholeDay() {
        current().requireView().findViewById(R.id.llFilterSchedule).performClick();
        AppHost.settle();
        android.widget.ListView providers = current().requireView().findViewById(R.id.lvProviders);
        AppHost.waitFor(() -> providers.getAdapter() != null);
        // Row 0 is pressed with performClick rather than setChecked, so its click handling runs.
        providers.getAdapter().getView(0, null, providers).findViewById(R.id.checkbox).performClick();
        weave.findViewById(R.id.tvAction).performClick();
        AppHost.settle();
        list(5);
    }

    @Test
    public void dynamicColumnsToggle() {
        boolean before = com.nornevel.scheduling.prefs.Prefs.INSTANCE.getDynamicColumns();
        current().requireView().findViewById(R.id.llDynamicColumns).performClick();
        // The flip is read straight after the click with no settle, so the preference has to
        // change during the click itself.
        assertEquals(!before, com.nornevel.scheduling.prefs.Prefs.INSTANCE.getDynamicColumns());
    }

    /**
     * Opens the contact screen and returns once its summary shows "(All)", i.e. once the day's
     * patients have been counted.
     */
    View contactPatients() {
        current().requireView().findViewById(R.id.llContactPatients).performClick();
        AppHost.settle();
        View landing = current().requireView();
        AppHost.waitFor(() -> AppHost.texts(landing).contains("(All)"));
        return landing;
    }

    @Test
    public void contactTheDaysPatientsSplitsThemAndEmailsByBcc() {
        View landing = contactPatients();
        String texts = AppHost.texts(landing);
        // The four groups add up to the day's five patients: 2 + 1 + 1 + 1.
        assertTrue(texts, texts.contains("Send Text (2)") && texts.contains("Call Only (1)")
                && texts.contains("Email Only (1)") && texts.contains("No Contact Info (1)"));
        landing.findViewById(R.id.llEmail).performClick();
        // The mail intent is taken from the activity's shadow; the bcc address is accepted either
        // escaped or raw, since a mailto URI may encode the at sign.
        android.content.Intent mail = org.robolectric.Shadows.shadowOf(weave).getNextStartedActivity();
        assertTrue(mail.getDataString(), mail.getDataString().contains("bcc=emma.lind%40mail.example")
                || mail.getDataString().contains("bcc=emma.lind@mail.example"));
    }

    @Test
    public void massTextWithAServerTemplate() {
        contactPatients().findViewById(R.id.llSendText).performClick();
        AppHost.settle();
        View text = current().requireView();
        text.findViewById(R.id.tvMessageTemplatesBtn).performClick();
        // tv_forward in the templates dialog picks a template from the server's list.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_forward).performClick();
        text.findViewById(R.id.tvSendBtn).performClick();
        // Two messages are expected, one for each patient in the Send Text group.
        AppHost.waitFor(() -> host.server.data().all("sms", m -> m.has("mass")).size() == 2);
        for (JsonObject sms : host.server.data().all("sms", m -> m.has("mass")))
            assertTrue(sms.toString(), sms.get("body").getAsString().startsWith("Please wait in your car")
                    && (sms.get("personID").getAsString().equals("p-1001") || sms.get("personID").getAsString().equals("p-1003")));
    }

    @Test
    public void callOnlyAndNoContactLists() {
        View landing = contactPatients();
        landing.findViewById(R.id.llCall).performClick();
        AppHost.settle();
        String texts = AppHost.texts(current().requireView());
        assertTrue(texts, texts.contains("Ben"));
        // Back returns to the contact landing, where the no-contact group is opened next.
        weave.onBackPressed();
        AppHost.settle();
        current().requireView().findViewById(R.id.llNoContact).performClick();
        AppHost.settle();
        texts = AppHost.texts(current().requireView());
        assertTrue(texts, texts.contains("Omar") && !texts.contains("Ben"));
    }

    /** A practitioner ticked and then cancelled is not applied by a later Apply. */
    @Test
    public void cancelledFilterChoiceIsNotAppliedLater() {
        View landing = contactPatients();
        // The first pass ticks a provider and then cancels through tvMenuAction; the second
        // reopens the filters and applies without touching anything, so the landing must still
        // count all five.
        for (int action : new int[] {R.id.tvMenuAction, R.id.tvAction}) {
            landing.findViewById(R.id.llFilters).performClick();
            AppHost.settle();
            android.widget.ListView providers = current().requireView().findViewById(R.id.lvProviders);
            AppHost.waitFor(() -> providers.getAdapter() != null);
            if (action == R.id.tvMenuAction)
                ((android.widget.CheckBox) providers.getAdapter().getView(3, null, providers).findViewById(R.id.checkbox)).setChecked(true);
            weave.findViewById(action).performClick();
            AppHost.settle();
        }
        assertTrue(AppHost.texts(landing), AppHost.texts(landing).contains("5 Patients (All)"));
    }

    @Test
    public void filtersAppliedBeforeTheDayHasLoaded() {
        // No settle between these taps, so the filters are opened and applied before the day's
        // reply has been handled.
        current().requireView().findViewById(R.id.llContactPatients).performClick();
        // before the day's reply is handled
        current().requireView().findViewById(R.id.llFilters).performClick();
        weave.findViewById(R.id.tvAction).performClick();
        AppHost.settle();
        View landing = current().requireView();
        // The count must still reach the whole day once the reply arrives.
        AppHost.waitFor(() -> AppHost.texts(landing).contains("5 Patients (All)"));
    }
}
