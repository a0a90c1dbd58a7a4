package com.nornevel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.settings.view.ForwardingNumberEditView;
import com.nornevel.apps.settings.view.ForwardingNumberView;
import com.nornevel.apps.settings.view.SettingView;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.main.WeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Data;

/** Settings jobs from the dashboard's Settings icon, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    AppHost host;
    WeaveActivity weave;
    JsonObject office;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        office = host.server.data().first("locations", l -> "bright-smile-main".equals(Data.str(l, "slug")));
        // the office has the phone feature, which shows the office-hours and phone rows
        JsonObject phone = new JsonObject();
        phone.addProperty("id", CustomFeatureKeys.PHONE_HOME_ICON);
        phone.addProperty("name", "Phone");
        phone.addProperty("state", "active");
        office.getAsJsonArray("features").add(phone);
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        weave.switchFragment(App.settings.getWeaveFragment());
        AppHost.settle();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    View screen() {
        return weave.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    void tap(int id) {
        screen().findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void hubShowsVersionAndRows() {
        String s = AppHost.texts(screen());
        assertTrue(s, s.contains("Version 1.1.273"));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.btnOfficeHours).getVisibility());
        assertEquals(View.VISIBLE, screen().findViewById(R.id.btnPhone).getVisibility());
    }

    @Test
    public void officeHoursShownThenFridayEdited() {
        tap(R.id.btnOfficeHours);
        AppHost.waitFor(() -> AppHost.texts(screen()).contains("Open 8:00 AM to 2:00 PM"));
        assertTrue(AppHost.texts(screen()).contains("(Lunch 12:00 PM to 1:00 PM)"));
        ((SettingView) screen().findViewById(R.id.stFriday)).editButton.performClick();
        AppHost.settle();
        ((TextView) screen().findViewById(R.id.tvOfficeEnd)).setText("3:30 PM");
        weave.findViewById(R.id.tvAction).performClick();
        JsonObject hours = office.getAsJsonObject("officeHours");
        AppHost.waitFor(() -> "15:30:00".equals(Data.str(hours, "fridayHoursStop")));
        assertEquals("08:00:00", Data.str(hours, "fridayHoursStart"));
        // lunch was off: sent as "not enabled", kept as midnight
        assertEquals("00:00:00", Data.str(hours, "fridayLunchHoursStart"));
    }

    ForwardingNumberView row(int i) {
        return (ForwardingNumberView) ((ViewGroup) screen().findViewById(R.id.llNumberContainer)).getChildAt(i);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void forwardingAddEditActivateDelete() {
        tap(R.id.btnPhone);
        tap(R.id.stForwarding);
        AppHost.waitFor(() -> AppHost.texts(screen()).contains("Dr. Patel mobile"));
        JsonObject fwd = office.getAsJsonObject("forwarding");
        // S11 add
        tap(R.id.llCreateNumber);
        ForwardingNumberEditView add = find(weave.getWindow().getDecorView(), ForwardingNumberEditView.class);
        ((TextView) add.findViewById(R.id.etName)).setText("Front desk cell");
        ((TextView) add.findViewById(R.id.tvNumber)).setText("(801) 555-0123");
        add.findViewById(R.id.btnSave).performClick();
        AppHost.waitFor(() -> fwd.getAsJsonArray("forwardingNumbers").size() == 2);
        AppHost.waitFor(() -> ((ViewGroup) screen().findViewById(R.id.llNumberContainer)).getChildCount() == 2);
        // S12 edit the first: changed in place, no duplicate
        ((ViewGroup) weave.getWindow().getDecorView().findViewById(android.R.id.content)).removeView(add);
        row(0).findViewById(R.id.editButton).performClick();
        AppHost.settle();
        ForwardingNumberEditView edit = find(weave.getWindow().getDecorView(), ForwardingNumberEditView.class);
        ((TextView) edit.findViewById(R.id.etName)).setText("Dr. Patel cell");
        edit.findViewById(R.id.btnSave).performClick();
        JsonObject first = fwd.getAsJsonArray("forwardingNumbers").get(0).getAsJsonObject();
        AppHost.waitFor(() -> "Dr. Patel cell".equals(Data.str(first, "name")));
        assertEquals(2, fwd.getAsJsonArray("forwardingNumbers").size());
        // S10 activate by tapping the row
        row(0).performClick();
        AppHost.waitFor(() -> Data.str(first, "uuid").equals(Data.str(fwd, "activeNumber")));
        AppHost.waitFor(() -> ((com.nornevel.apps.settings.view.SettingsToggleView) screen().findViewById(R.id.stForwarding)).isSwitched());
        // S13 the active one is refused, the other deleted
        row(0).findViewById(R.id.deleteButton).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(refused).getMessage().toString().contains("currently in use"));
        refused.dismiss();
        row(1).findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> fwd.getAsJsonArray("forwardingNumbers").size() == 1);
        // S10 off
        screen().findViewById(R.id.stForwarding).performClick();
        AppHost.waitFor(() -> Data.str(fwd, "activeNumber").isEmpty());
    }

    @Test
    public void callRecordingNeedsConsent() {
        tap(R.id.btnPhone);
        tap(R.id.stCallRecording);
        AppHost.waitFor(() -> ((android.widget.RadioButton) screen().findViewById(R.id.callRecordingSettingNone)).isChecked());
        screen().findViewById(R.id.callRecordingSettingInbound).performClick();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertTrue(((android.widget.RadioButton) screen().findViewById(R.id.callRecordingSettingNone)).isChecked());
        assertEquals("", Data.str(office, "callRecording"));
        screen().findViewById(R.id.callRecordingSettingBoth).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "both".equals(Data.str(office, "callRecording")));
    }

    @Test
    public void voicemailOverrideTurnsOffWithoutGreeting() {
        office.getAsJsonObject("voicemailOverride").addProperty("enabled", true);
        tap(R.id.btnPhone);
        tap(R.id.stVoicemailOverride);
        com.nornevel.apps.settings.view.SettingsToggleView toggle = screen().findViewById(R.id.stvVoicemailOverride);
        AppHost.waitFor(toggle::isSwitched);
        toggle.performClick();
        AppHost.waitFor(() -> !office.getAsJsonObject("voicemailOverride").get("enabled").getAsBoolean());
        // the switch animates as it draws; the header's state follows the server
        AppHost.waitFor(() -> !com.nornevel.prefs.CredentialPrefs.isVmoEnabled());
    }

    @Test
    public void autoTextRuleToggled() {
        tap(R.id.btnAutoText);
        android.widget.ListView list = screen().findViewById(R.id.settingsListView);
        AppHost.waitFor(() -> list.getAdapter().getCount() == 3);
        // appointment rules, then review rules sorted by name
        SettingView first = list.getAdapter().getView(1, null, list).findViewById(R.id.settingView);
        assertTrue(AppHost.texts(first), AppHost.texts(first).contains("Follow-up review reminder"));
        first.performClick();
        JsonObject rule = host.server.data().first("autoTextSettings", x -> "Follow-up review reminder".equals(Data.str(x, "name")));
        AppHost.waitFor(() -> Data.is(rule, "enabled"));
    }

    @Test
    public void notificationRowsOnceAndToggled() {
        tap(R.id.btnNotifications);
        ViewGroup rows = (ViewGroup) screen();
        AppHost.waitFor(() -> rows.getChildCount() == 4);
        // shown again (as on coming back to it): the rows are not added twice
        ((com.nornevel.main.WeaveFragment) weave.getSupportFragmentManager().findFragmentById(R.id.container)).updateNavigationState();
        AppHost.settle();
        assertEquals(4, rows.getChildCount());
        SettingView texts = (SettingView) rows.getChildAt(3);
        assertTrue(AppHost.texts(texts).contains("Text messages"));
        texts.performClick();
        AppHost.waitFor(() -> host.server.data().first("userNotificationSettings", x -> Data.is(x, "sendNotification")) != null);
    }

    @Test
    public void inboundCallsTurnedOffOnTheDevice() {
        tap(R.id.btnPhone);
        SettingView inbound = screen().findViewById(R.id.stInboundCalls);
        boolean on = inbound.isEnabled();
        inbound.performClick();
        // the device's do-not-disturb is the opposite of "receive inbound calls"
        AppHost.waitFor(() -> host.server.data().first("devices", x -> Data.is(x, "do_not_disturb_enabled") == on) != null);
        assertEquals(on, com.nornevel.prefs.Prefs.getDisableInboundCalls());
    }

    @Test
    public void personListPreferencesKept() {
        tap(R.id.btnPatients);
        boolean lastName = com.nornevel.prefs.Prefs.personSortLastName();
        screen().findViewById(lastName ? R.id.stFirstName : R.id.stLastName).performClick();
        assertEquals(!lastName, com.nornevel.prefs.Prefs.personSortLastName());
        boolean inactive = com.nornevel.prefs.Prefs.showInactivePersons();
        screen().findViewById(R.id.stShowInactive).performClick();
        assertEquals(!inactive, com.nornevel.prefs.Prefs.showInactivePersons());
    }
}
