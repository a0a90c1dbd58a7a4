/*
 * Drives the settings screens from the dashboard under Robolectric, checking each job in the views
 * and in the server's JSON kept by AppHost. setUp adds an active phone feature to the office's
 * location record before signing in, so the phone and office-hours rows appear, and keeps that
 * record in office so tests can seed it or read back what the app saved. Tests move through
 * screens with tap, which settles after each click, then poll with AppHost.waitFor until server
 * data or text matches, since saves happen in the background. The find, row, greetings and
 * greetingRow helpers locate views that adapters build or that sit outside the fragment's own
 * tree.
 */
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
    /**
     * The office's location record in the server data; tests edit it before acting and read it
     * afterwards to see what was saved.
     */
    JsonObject office;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Picked out by its slug field among the server's locations.
        office = host.server.data().first("locations", l -> "bright-smile-main".equals(Data.str(l, "slug")));
        // the office has the phone feature, which shows the office-hours and phone rows
        JsonObject phone = new JsonObject();
        phone.addProperty("id", CustomFeatureKeys.PHONE_HOME_ICON);
        phone.addProperty("name", "Phone");
        phone.addProperty("state", "active");
        // Added before dashboard is called, so the feature is already in place when the app loads
        // the location.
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
        // Read again on each call, because navigation replaces the fragment in the container.
        return weave.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    void tap(int id) {
        // Every tap is followed by a settle, so the next screen's view exists when the caller
        // reads it.
        screen().findViewById(id).performClick();
        AppHost.settle();
    }

    @Test
    public void hubShowsVersionAndRows() {
        String s = AppHost.texts(screen());
        // The hub's rows shown depend on the phone feature that setUp added.
        assertTrue(s, s.contains("Version 1.1.273"));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.btnOfficeHours).getVisibility());
        assertEquals(View.VISIBLE, screen().findViewById(R.id.btnPhone).getVisibility());
    }

    @Test
    public void officeHoursShownThenFridayEdited() {
        tap(R.id.btnOfficeHours);
        // Waits for the week's hours to arrive before any row is edited.
        AppHost.waitFor(() -> AppHost.texts(screen()).contains("Open 8:00 AM to 2:00 PM"));
        assertTrue(AppHost.texts(screen()).contains("(Lunch 12:00 PM to 1:00 PM)"));
        ((SettingView) screen().findViewById(R.id.stFriday)).editButton.performClick();
        AppHost.settle();
        ((TextView) screen().findViewById(R.id.tvOfficeEnd)).setText("3:30 PM");
        // Save sits in the activity toolbar; the saved record is then polled rather than read at
        // once.
        weave.findViewById(R.id.tvAction).performClick();
        JsonObject hours = office.getAsJsonObject("officeHours");
        // The 12-hour text entered comes back as 24-hour time: 3:30 PM becomes 15:30:00.
        AppHost.waitFor(() -> "15:30:00".equals(Data.str(hours, "fridayHoursStop")));
        // The start time was not touched, so it keeps its loaded value.
        assertEquals("08:00:00", Data.str(hours, "fridayHoursStart"));
        // lunch was off: sent as "not enabled", kept as midnight
        assertEquals("00:00:00", Data.str(hours, "fridayLunchHoursStart"));
    }

    ForwardingNumberView row(int i) {
        // The i-th forwarding number row, in the order the container holds them.
        return (ForwardingNumberView) ((ViewGroup) screen().findViewById(R.id.llNumberContainer)).getChildAt(i);
    }

    /**
     * Depth-first search by class, returning the first view in pre-order that is an instance of
     * type, or null.
     */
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
        // add
        tap(R.id.llCreateNumber);
        // The add form is looked up from the window's decor view, since it is not inside the
        // fragment's view.
        ForwardingNumberEditView add = find(weave.getWindow().getDecorView(), ForwardingNumberEditView.class);
        ((TextView) add.findViewById(R.id.etName)).setText("Front desk cell");
        ((TextView) add.findViewById(R.id.tvNumber)).setText("(801) 555-0123");
        add.findViewById(R.id.btnSave).performClick();
        // Waits for both the server's array and the drawn rows to reach two, so the next steps
        // work on the refreshed list.
        AppHost.waitFor(() -> fwd.getAsJsonArray("forwardingNumbers").size() == 2);
        AppHost.waitFor(() -> ((ViewGroup) screen().findViewById(R.id.llNumberContainer)).getChildCount() == 2);
        // edit the first: changed in place, no duplicate
        ((ViewGroup) weave.getWindow().getDecorView().findViewById(android.R.id.content)).removeView(add);
        row(0).findViewById(R.id.editButton).performClick();
        AppHost.settle();
        ForwardingNumberEditView edit = find(weave.getWindow().getDecorView(), ForwardingNumberEditView.class);
        ((TextView) edit.findViewById(R.id.etName)).setText("Dr. Patel cell");
        edit.findViewById(R.id.btnSave).performClick();
        // Element 0 keeps the same record object, so waiting for its new name shows the edit
        // replaced it in place.
        JsonObject first = fwd.getAsJsonArray("forwardingNumbers").get(0).getAsJsonObject();
        AppHost.waitFor(() -> "Dr. Patel cell".equals(Data.str(first, "name")));
        assertEquals(2, fwd.getAsJsonArray("forwardingNumbers").size());
        // activate by tapping the row
        row(0).performClick();
        // Tapping a row makes it active: the location's activeNumber takes that record's uuid, and
        // the switch follows.
        AppHost.waitFor(() -> Data.str(first, "uuid").equals(Data.str(fwd, "activeNumber")));
        AppHost.waitFor(() -> ((com.nornevel.apps.settings.view.SettingsToggleView) screen().findViewById(R.id.stForwarding)).isSwitched());
        // the active one is refused, the other deleted
        row(0).findViewById(R.id.deleteButton).performClick();
        // Deleting the active number is refused with a dialog instead of a confirmation.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(refused).getMessage().toString().contains("currently in use"));
        refused.dismiss();
        // Row 1 is the number added earlier and not active, so its delete is confirmed and goes
        // through.
        row(1).findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> fwd.getAsJsonArray("forwardingNumbers").size() == 1);
        // off
        screen().findViewById(R.id.stForwarding).performClick();
        // Turning forwarding off clears activeNumber to an empty string.
        AppHost.waitFor(() -> Data.str(fwd, "activeNumber").isEmpty());
    }

    @Test
    public void callRecordingNeedsConsent() {
        tap(R.id.btnPhone);
        tap(R.id.stCallRecording);
        // The screen opens with None selected.
        AppHost.waitFor(() -> ((android.widget.RadioButton) screen().findViewById(R.id.callRecordingSettingNone)).isChecked());
        screen().findViewById(R.id.callRecordingSettingInbound).performClick();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining consent puts the selection back to None and saves nothing, so the field stays
        // empty.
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
        // Seeded as enabled before the screen opens, so the toggle starts on.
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
        // Three adapter rows; the rule checked sits at position 1.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 3);
        // appointment rules, then review rules sorted by name
        SettingView first = list.getAdapter().getView(1, null, list).findViewById(R.id.settingView);
        assertTrue(AppHost.texts(first), AppHost.texts(first).contains("Follow-up review reminder"));
        first.performClick();
        // Looked up by name, then polled until the tap has turned it on.
        JsonObject rule = host.server.data().first("autoTextSettings", x -> "Follow-up review reminder".equals(Data.str(x, "name")));
        AppHost.waitFor(() -> Data.is(rule, "enabled"));
    }

    @Test
    public void notificationRowsOnceAndToggled() {
        tap(R.id.btnNotifications);
        ViewGroup rows = (ViewGroup) screen();
        // The page builds four rows once its settings arrive.
        AppHost.waitFor(() -> rows.getChildCount() == 4);
        // shown again (as on coming back to it): the rows are not added twice
        ((com.nornevel.main.WeaveFragment) weave.getSupportFragmentManager().findFragmentById(R.id.container)).updateNavigationState();
        AppHost.settle();
        assertEquals(4, rows.getChildCount());
        // The last of the four rows is the text-message setting.
        SettingView texts = (SettingView) rows.getChildAt(3);
        assertTrue(AppHost.texts(texts).contains("Text messages"));
        texts.performClick();
        AppHost.waitFor(() -> host.server.data().first("userNotificationSettings", x -> Data.is(x, "sendNotification")) != null);
    }

    @Test
    public void inboundCallsTurnedOffOnTheDevice() {
        tap(R.id.btnPhone);
        SettingView inbound = screen().findViewById(R.id.stInboundCalls);
        // The state is read before the tap, so the test works from either starting value.
        boolean on = inbound.isEnabled();
        inbound.performClick();
        // the device's do-not-disturb is the opposite of "receive inbound calls"
        AppHost.waitFor(() -> host.server.data().first("devices", x -> Data.is(x, "do_not_disturb_enabled") == on) != null);
        // The local flag records the same change: if inbound calls were on, tapping sets disable
        // to true.
        assertEquals(on, com.nornevel.prefs.Prefs.getDisableInboundCalls());
    }

    @Test
    public void personListPreferencesKept() {
        tap(R.id.btnPatients);
        boolean lastName = com.nornevel.prefs.Prefs.personSortLastName();
        // The row tapped depends on the current sort, so the flip is asserted from either start.
        screen().findViewById(lastName ? R.id.stFirstName : R.id.stLastName).performClick();
        assertEquals(!lastName, com.nornevel.prefs.Prefs.personSortLastName());
        boolean inactive = com.nornevel.prefs.Prefs.showInactivePersons();
        // Each tap flips the local preference at once, with no wait.
        screen().findViewById(R.id.stShowInactive).performClick();
        assertEquals(!inactive, com.nornevel.prefs.Prefs.showInactivePersons());
    }

    @Test
    public void missedCallTextsFromPhoneSettings() {
        tap(R.id.btnPhone);
        tap(R.id.stMissedCallTexts);
        android.widget.ListView list = screen().findViewById(R.id.settingsListView);
        // A single missed-call rule is listed on this page.
        AppHost.waitFor(() -> list.getAdapter().getCount() == 1);
        SettingView rule = list.getAdapter().getView(0, null, list).findViewById(R.id.settingView);
        assertTrue(AppHost.texts(rule), AppHost.texts(rule).contains("Missed call reply"));
        rule.performClick();
        JsonObject x = host.server.data().first("autoTextSettings", r -> "Missed call reply".equals(Data.str(r, "name")));
        AppHost.waitFor(() -> Data.is(x, "enabled"));
    }

    /**
     * Returns the greeting list once its adapter exists and has at least one row.
     */
    android.widget.ListView greetings() {
        android.widget.ListView list = screen().findViewById(R.id.lvGreetings);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Builds the row for position i from the adapter with no view to reuse, so clicks act through
     * the listeners that the adapter attaches to it.
     */
    View greetingRow(int i) {
        android.widget.ListView list = greetings();
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void mediaLibraryListedSearchedPlayed() {
        tap(R.id.btnPhone);
        tap(R.id.stMediaLibrary);
        android.widget.ListView list = greetings();
        // Two greetings are loaded before searching.
        assertEquals(2, list.getAdapter().getCount());
        find(screen().findViewById(R.id.searchBar), android.widget.EditText.class).setText("LUNCH");
        // Typed in upper case, the search still narrows the list to one match.
        assertEquals(1, list.getAdapter().getCount());
        View row = greetingRow(0);
        assertTrue(AppHost.texts(row).contains("lunch-break"));
        com.nornevel.common.view.AudioBar audio = row.findViewById(R.id.audioPlayer);
        audio.findViewById(R.id.btnPlayPause).performClick();
        // Playing loads the greeting's audio into the bar.
        AppHost.waitFor(audio::hasMedia);
    }

    @Test
    public void voicemailGreetingPicked() {
        tap(R.id.btnPhone);
        tap(R.id.stVoicemailOverride);
        tap(R.id.llSelectGreeting);
        // The first greeting is chosen for the voicemail override.
        greetingRow(0).findViewById(R.id.btnSelect).performClick();
        AppHost.settle();
        JsonObject vmo = office.getAsJsonObject("voicemailOverride");
        // Polled until the override's voicemail field holds the chosen greeting as an object.
        AppHost.waitFor(() -> vmo.get("voicemail").isJsonObject());
        assertEquals("lunch-break.mp3", Data.str(vmo.getAsJsonObject("voicemail"), "fileName"));
        AppHost.waitFor(() -> AppHost.texts(screen()).contains("lunch-break"));
    }

    @Test
    public void greetingRecordedThenRenamed() throws Exception {
        tap(R.id.btnPhone);
        tap(R.id.stMediaLibrary);
        greetings();
        tap(R.id.recordNewViewGroup);
        com.nornevel.apps.settings.phone.MediaEditorDialog editor = (com.nornevel.apps.settings.phone.MediaEditorDialog) ShadowDialog.getLatestDialog();
        editor.btnRecord.performClick();
        // The status text confirms that recording started on the first press.
        assertEquals("Recording...", editor.tvRecordingStatus.getText().toString());
        // what the microphone took down (Robolectric's recorder writes no file)
        java.nio.file.Files.write(new java.io.File(editor.getContext().getCacheDir(), "audiorecordtest.mp3").toPath(), "ID3 after-hours greeting".getBytes());
        editor.btnRecord.performClick();
        editor.etMediaName.setText("After hours");
        // The second press on btnRecord stops recording; saving uploads the file under the typed
        // name plus ".mp3".
        editor.btnSave.performClick();
        AppHost.waitFor(() -> host.server.data().first("phoneMedia", g -> "After hours.mp3".equals(Data.str(g, "fileName"))) != null);
        // rename an existing one: its audio is fetched, then sent back under its id with the new name
        AppHost.waitFor(() -> greetings().getAdapter().getCount() == 3);
        greetingRow(2).findViewById(R.id.btnEdit).performClick();
        com.nornevel.apps.settings.phone.MediaEditorDialog rename = (com.nornevel.apps.settings.phone.MediaEditorDialog) ShadowDialog.getLatestDialog();
        // The title shows the dialog opened in edit mode.
        assertEquals("Edit Media", rename.tvTitle.getText().toString());
        rename.etMediaName.setText("Holiday closure");
        rename.btnSave.performClick();
        // Found by its mediaID, so the rename is checked on the same record rather than on a new
        // one.
        JsonObject holiday = host.server.data().first("phoneMedia", g -> "e4f5a6b7-1c2d-4e3f-8a9b-0c1d2e3f4a01".equals(Data.str(g, "mediaID")));
        AppHost.waitFor(() -> "Holiday closure.mp3".equals(Data.str(holiday, "fileName")));
        // The decoded content still holds the greeting's earlier audio, showing it was fetched and
        // sent back with the new name.
        assertTrue(new String(java.util.Base64.getDecoder().decode(Data.str(holiday, "content"))).contains("closed for the holiday"));
    }

    @Test
    public void greetingDeletedAndCancelOnPermissionLeaves() {
        tap(R.id.btnPhone);
        tap(R.id.stMediaLibrary);
        // the greeting the voicemail override plays is refused (418)
        JsonObject vmo = office.getAsJsonObject("voicemailOverride");
        vmo.addProperty("enabled", true);
        // The override is pointed at a copy of the first greeting's record so that deleting that
        // greeting is refused.
        vmo.add("voicemail", host.server.data().first("phoneMedia", g -> "lunch-break.mp3".equals(Data.str(g, "fileName"))).deepCopy());
        greetingRow(0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An error dialog appears, and both greetings remain.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.error_title) != null);
        assertEquals(2, greetings().getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        greetingRow(1).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> greetings().getAdapter().getCount() == 1);
        // Counts the office's greetings whose deletedAt is empty, so exactly one is left that is
        // not deleted.
        assertEquals(1, host.server.data().at("phoneMedia", Data.str(office, "locationID"), g -> Data.str(g, "deletedAt").isEmpty()).size());
        // no microphone permission: Cancel on the dialog leaves the library
        org.robolectric.Shadows.shadowOf(weave.getApplication()).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        // With the permission denied, the record button opens an error dialog instead of the
        // editor.
        tap(R.id.recordNewViewGroup);
        android.app.Dialog error = ShadowDialog.getLatestDialog();
        error.findViewById(R.id.error_negative_btn).performClick();
        AppHost.settle();
        // Cancel on that dialog leaves the library and goes back to the phone settings page.
        assertTrue(weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.nornevel.apps.settings.pages.PhoneSettingsFragment);
    }

    @Test
    public void reviewSettingsSaved() {
        tap(R.id.btnReviewSettings);
        com.nornevel.common.view.EditText message = screen().findViewById(R.id.ed_default_review);
        // Waits for the saved message to load before editing.
        AppHost.waitFor(() -> message.getText().toString().startsWith("Thanks for choosing us"));
        SettingView autoText = screen().findViewById(R.id.settingView);
        autoText.performClick();
        // the switch moves a step each time it is drawn, as on a screen
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(60, 30, android.graphics.Bitmap.Config.ARGB_8888));
        // Up to 100 frames are drawn, stopping as soon as the switch reports on.
        for (int i = 0; i < 100 && !autoText.toggle.isSwitched(); i++) autoText.toggle.draw(canvas);
        message.setText("How did we do today?");
        ((android.widget.Spinner) screen().findViewById(R.id.spnrTime)).setSelection(3);
        // Facebook dragged above Google
        androidx.recyclerview.widget.RecyclerView sites = screen().findViewById(R.id.rv_review_setting);
        AppHost.waitFor(() -> sites.getAdapter() != null);
        // The list is measured and laid out by hand at 480 wide, since its children exist only
        // after a layout pass.
        sites.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        sites.layout(0, 0, 480, sites.getMeasuredHeight());
        // Two review sites are shown, the first being Google.
        assertEquals(String.valueOf(sites.getLayoutManager()), 2, sites.getChildCount());
        assertEquals("Google", ((android.widget.TextView) sites.getChildAt(0).findViewById(R.id.tvItem)).getText().toString());
        // onMove is called directly with row 1 over row 0, standing in for a drag; the adapter is
        // cast to the callback's contract type.
        new com.nornevel.apps.settings.ItemMoveCallback((com.nornevel.apps.settings.ItemMoveCallback.ItemTouchHelperContract) sites.getAdapter())
                .onMove(sites, sites.findViewHolderForAdapterPosition(1), sites.findViewHolderForAdapterPosition(0));
        AppHost.settle();
        // Save sits in the toolbar; the office's review settings are then polled.
        weave.findViewById(R.id.tvAction).performClick();
        JsonObject saved = host.server.data().first("reviewSettings", r -> Data.str(office, "locationID").equals(Data.str(r, "locationID")));
        AppHost.waitFor(() -> "How did we do today?".equals(Data.str(saved, "message")));
        assertTrue(Data.is(saved, "autoText"));
        // Spinner selection 3 is saved as timeToSend "4".
        assertEquals("4", Data.str(saved, "timeToSend"));
        // The moved order is saved with the lower-cased site names joined by commas.
        assertEquals("facebook,google", Data.str(saved, "siteOrder"));
    }

    @Test
    public void reviewSettingsNotLoadedLeaves() {
        // Removing the first review settings record leaves the page with nothing to load.
        host.server.data().list("reviewSettings").remove(0);
        tap(R.id.btnReviewSettings);
        // The app returns to the settings hub and shows an error toast.
        AppHost.waitFor(() -> weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof com.nornevel.apps.settings.SettingsFragment);
        assertEquals("Couldn't retrieve your settings , please try again ", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
