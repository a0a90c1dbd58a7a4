/*
 * Drives the reminders screen through Robolectric the way a user would. Each test opens the
 * dashboard and taps through the add or edit dialog with create. It then checks what the list
 * shows, which alarms the shadow alarm manager holds, and what notifications and dialogs appear
 * when an alarm's pending intent is sent by hand. setUp clears the reminders' shared preferences
 * before logging in, so reminders saved by an earlier test in the same process are not loaded.
 * AppHost.settle follows each tap so queued main-looper work runs before the next step reads the
 * screen.
 */
package com.nornevel.reminders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.reminders.Reminder;
import com.nornevel.apps.reminders.RemindersFragment;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/** Reminders, kept on the device: list, create one-off and repeating, edit, delete, alarm, notification, alert. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Built fresh in setUp and stopped in tearDown, so no test sees another's app state.
     */
    AppHost host;
    /**
     * The activity setUp logged into and switched to the reminders fragment; every view lookup
     * goes through it.
     */
    WeaveActivity weave;
    /**
     * The system alarm service; its Robolectric shadow is where reminder alarms are inspected and
     * fired.
     */
    AlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Runs before the dashboard opens, so the fragment starts with no stored reminders; commit
        // writes synchronously, so the clear is finished before anything loads.
        RemindersFragment.prefsEditor.clear().commit();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.reminders.getWeaveFragment());
        // Lets pending main-looper work run, so the reminders screen is in place before a test
        // looks up its views.
        AppHost.settle();
        alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps "add", types the message, optionally picks tomorrow and weekdays, saves. */
    Dialog create(String message, boolean tomorrow, int... dayIds) {
        weave.findViewById(R.id.tvAddReminder).performClick();
        // Taken right after the add click, while the add dialog is the newest; once the date
        // picker opens, that picker becomes the latest dialog instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etReminderText)).setText(message);
        if (tomorrow) {
            dialog.findViewById(R.id.tvDisplayDate).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            // Calendar and DatePicker both count months from zero, so the month passes through
            // unchanged; adding one day rolls month and year over, so the last day of a year
            // becomes the first day of the next.
            picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            // Confirming hands the chosen date back to the add dialog; the time keeps whatever the
            // dialog preset.
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle();
        }
        // Each id is a weekday view in the dialog, clicked once.
        for (int id : dayIds) {
            dialog.findViewById(id).performClick();
            AppHost.settle();
        }
        dialog.findViewById(R.id.btnSaveReminder).performClick();
        AppHost.settle();
        // Returned so a caller can check the dialog stayed open when saving was refused.
        return dialog;
    }

    ShadowAlarmManager.ScheduledAlarm alarm() {
        // The earliest alarm still held, or null when none is scheduled; unlike
        // getNextScheduledAlarm, peeking leaves it in place for later checks.
        return shadowOf(alarms).peekNextScheduledAlarm();
    }

    @Test
    public void createOneOffListsItAndSchedulesItsAlarm() {
        create("Call the lab", true);
        String screen = AppHost.texts(weave.findViewById(R.id.lvCurrentReminders));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        // Month is made one-based with no zero padding, so month index 2 and day 9 print as 3/9
        // followed by the year.
        String date = (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR);
        assertTrue(screen, screen.contains("Call the lab") && screen.contains(date));
        // Seconds are zeroed because the alarm is expected on a whole minute; the leftover
        // milliseconds are removed by dividing both values by 1000.
        c.set(Calendar.SECOND, 0);
        // the dialog took its time when it opened: a minute may have turned since
        assertEquals(c.getTimeInMillis() / 1000, alarm().triggerAtTime / 1000, 60);
    }

    @Test
    public void emptyMessageIsNotSaved() {
        // Two spaces rather than an empty string, so the refusal shows the message is checked
        // after blanks are trimmed.
        Dialog dialog = create("  ", false);
        assertEquals("Please add a reminder message", ShadowToast.getTextOfLatestToast());
        // Save left the dialog open so the user can still type a message.
        assertTrue(dialog.isShowing());
        assertEquals(0, ((ListView) weave.findViewById(R.id.lvCurrentReminders)).getCount());
        assertEquals(null, alarm());
    }

    @Test
    public void alarmFiresNotificationWhoseTapShowsTheReminder() throws Exception {
        create("Order gloves", true);
        shadowOf(alarms).getNextScheduledAlarm().operation.send(); // the system takes it off and fires it
        AppHost.settle();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The only notification, since a single reminder fired.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Order gloves", n.extras.getString(Notification.EXTRA_TEXT));
        // The channel the notification names has been created.
        assertTrue(nm.getNotificationChannel(n.getChannelId()) != null);
        // one-off: nothing further is scheduled
        assertEquals(null, alarm());

        // Sending the content intent acts as the tap; the shadow application records the activity
        // it starts instead of running it.
        n.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recorded intent launches a new activity by hand, so the extras the notification
        // carried reach it.
        WeaveActivity again = Robolectric.buildActivity(WeaveActivity.class, open).setup().visible().get();
        AppHost.settle();
        // The relaunched activity shows the reminder's message in an alert and puts the reminders
        // fragment in the container.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Order gloves", shadowOf(alert).getMessage().toString());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RemindersFragment);
    }

    /** Two reminders fire: tapping the notification shows the later one, whose text it carries. */
    @Test
    public void notificationOfTheLaterReminderOpensThatReminder() throws Exception {
        create("Order gloves", true);
        create("Call the lab", true);
        // Each call takes the earliest remaining alarm off the shadow and sends it, so both
        // reminders fire.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppHost.settle();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        n.contentIntent.send();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WeaveActivity.class, open).setup().visible().get();
        AppHost.settle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert must carry the same text as the notification that was tapped.
        assertEquals(n.extras.getString(Notification.EXTRA_TEXT), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void repeatingOnWeekdaysSchedulesAndReschedulesWhenFired() throws Exception {
        // Tuesday and Saturday are toggled on, with no date picked.
        create("Team huddle", false, R.id.tvTuesday, R.id.tvSaturday);
        String screen = AppHost.texts(weave.findViewById(R.id.lvCurrentReminders));
        assertTrue(screen, screen.contains("Team huddle"));
        // The saved id set holds only this reminder, so its single entry is the one just created.
        String id = RemindersFragment.sharedPreferences.getStringSet(RemindersFragment.REMINDER_ID_SET, null).iterator().next();
        // Weekdays are stored as Calendar constants, Tuesday 3 then Saturday 7, in this order.
        assertArrayEquals(new int[] {Calendar.TUESDAY, Calendar.SATURDAY}, Reminder.loadInsanceFromPrefs(id).weekdaysRepeated);
        long first = alarm().triggerAtTime;
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(first);
        int dow = at.get(Calendar.DAY_OF_WEEK);
        assertTrue("" + dow, dow == Calendar.TUESDAY || dow == Calendar.SATURDAY);
        // The first trigger falls between a minute ago and seven days ahead; saved on a Sunday,
        // for example, it lands on the Tuesday two days later.
        assertTrue(first > System.currentTimeMillis() - 60_000 && first < System.currentTimeMillis() + 7 * 86_400_000L);

        shadowOf(alarms).getNextScheduledAlarm().operation.send(); // the system takes it off and fires it
        AppHost.settle();
        // the receiver set the next one
        assertTrue(alarm() != null);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // One firing posted exactly one notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void eachRowLightsItsOwnDaysAfterTheListRefreshes() {
        // Two rows with different days, so a row drawn with the other row's days would be caught.
        create("Team huddle", false, R.id.tvMonday, R.id.tvFriday);
        create("Order gloves", false, R.id.tvWednesday);
        ListView list = weave.findViewById(R.id.lvCurrentReminders);
        // Two edits that close without a change make the list refresh twice before the rows are
        // checked.
        for (int i = 0; i < 2; i++) {
            // Edit closed without a change refreshes the list
            list.getChildAt(0).findViewById(R.id.tvEdit).performClick();
            ShadowDialog.getLatestDialog().dismiss();
            AppHost.settle();
        }
        // A lit day is recognised by its blue text colour.
        int blue = weave.getColor(R.color.weaveBlue);
        for (int row = 0; row < list.getCount(); row++) {
            Reminder reminder = (Reminder) list.getItemAtPosition(row);
            // The seven day labels share one parent, with Sunday first.
            ViewGroup days = (ViewGroup) list.getChildAt(row).findViewById(R.id.tvSunday).getParent();
            List<Integer> lit = new ArrayList<>();
            // Child index d becomes d + 1 to match Calendar's SUNDAY 1 through SATURDAY 7; the
            // fifth child, index 4, gives 5, Thursday.
            for (int d = 0; d < 7; d++) if (((TextView) days.getChildAt(d)).getCurrentTextColor() == blue) lit.add(d + 1);
            // A row's lit days must equal its reminder's stored weekdays in the same order; the
            // message names the failing row.
            assertEquals(reminder.message, Arrays.stream(reminder.weekdaysRepeated).boxed().collect(Collectors.toList()), lit);
        }
    }

    @Test
    public void editThenDelete() {
        create("Old text", true);
        ListView list = weave.findViewById(R.id.lvCurrentReminders);
        // Edit opens the same dialog, prefilled with the reminder's text.
        list.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Old text", ((TextView) dialog.findViewById(R.id.etReminderText)).getText().toString());
        ((TextView) dialog.findViewById(R.id.etReminderText)).setText("New text");
        dialog.findViewById(R.id.btnSaveReminder).performClick();
        AppHost.settle();
        // Saving an edit replaces the row instead of adding a second one.
        assertEquals(1, list.getCount());
        String screen = AppHost.texts(list);
        assertTrue(screen, screen.contains("New text") && !screen.contains("Old text"));
        // Still exactly one alarm after the edit.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        AppHost.settle();
        assertEquals(0, list.getCount());
        // Deleting the reminder also removes its alarm.
        assertEquals(null, alarm());
    }

    @Test
    public void repeatingOnTodayForAnEarlierTimeWaitsAWeek() {
        // Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday, 1, is index 0.
        int[] days = {R.id.tvSunday, R.id.tvMonday, R.id.tvTuesday, R.id.tvWednesday, R.id.tvThursday, R.id.tvFriday, R.id.tvSaturday};
        Calendar now = Calendar.getInstance();
        // Minutes since midnight, one less than now and floored at zero; at 14:30 this gives 869,
        // which the picker receives as 14 and 29.
        int earlier = Math.max(0, now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - 1);
        weave.findViewById(R.id.tvAddReminder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etReminderText)).setText("Order supplies");
        dialog.findViewById(R.id.tvDisplayTime).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(earlier / 60, earlier % 60);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Toggles only today's weekday.
        dialog.findViewById(days[now.get(Calendar.DAY_OF_WEEK) - 1]).performClick();
        AppHost.settle();
        dialog.findViewById(R.id.btnSaveReminder).performClick();
        AppHost.settle();
        // today's time has passed: the first alarm is next week's, not a moment already gone
        assertTrue(alarm().triggerAtTime > System.currentTimeMillis() + 6 * 86_400_000L);
    }
}
