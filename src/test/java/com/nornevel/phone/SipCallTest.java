/*
 * Runs the SIP flow from login through registration, incoming and outgoing calls, call-drawer
 * controls and transfers, and system events during a call. Robolectric records the service and
 * activity starts the app asks for, and the test builds those components itself from the captured
 * intents. A push to the messaging service makes the account register, and
 * Account.offerIncomingCall injects calls. instrumentedPackages has Robolectric instrument the
 * sip.main package. The library, its account and the CallManager calls are static, so tearDown
 * shuts the library down and clears sticky bus events before stopping the host. registered must
 * run before ringing, while dialed starts the service through the keypad path instead.
 */
package com.nornevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.main.IncomingCallActivity;
import com.nornevel.main.SipHelper;
import com.nornevel.main.WeaveFirebaseMessagingService;
import com.nornevel.sip.main.AccountManager;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.MyCall;
import com.nornevel.sip.main.Pjsua2Lib;
import com.nornevel.sip.service.SipService;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.Account;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** SIP from login: the library starts, the account registers, an incoming call rings and is answered or declined. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.nornevel.sip.main")
public class SipCallTest {
    AppHost host;
    /**
     * The Robolectric application, whose shadow queues the services and activities the app starts.
     */
    Application app = RuntimeEnvironment.getApplication();
    com.nornevel.main.WeaveActivity weave;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
    }

    @After
    public void tearDown() {
        // the SIP library, its account and calls are statics: shut them down as the service's end does
        Pjsua2Lib.shutdown();
        // Sticky events stay on the bus singleton, so they are cleared to keep them from reaching
        // the next test.
        com.nornevel.eventbus.BusProvider.getInstance().removeAllStickyEvents();
        host.stop();
    }

    /** Login asked the system for the SIP service: the host starts it, then the incoming-call push registers the account. */
    ServiceController<SipService> registered() {
        // The first queued service intent is the one login asked for. Checking its class fails
        // fast if something else was started first.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SipService.class.getName(), service.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1. The start id matters because the speaker
        // request later arrives as start id 2.
        ServiceController<SipService> sip = Robolectric.buildService(SipService.class, service).create().startCommand(0, 1);
        // The push comes only after the library is up, since the push is what registers the
        // account.
        AppHost.waitFor(Pjsua2Lib::isLibraryStarted);
        android.os.Bundle push = new android.os.Bundle();
        push.putString("title", "Incoming Call");
        // The push title "Incoming Call" is what registers the account. The messaging service is
        // built and called directly because Robolectric delivers no push.
        Robolectric.buildService(WeaveFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
        AppHost.waitFor(() -> AccountManager.getInstance().isRegistered());
        return sip;
    }

    IncomingCallActivity ringing() {
        registered();
        // A non-negative return is the offered call's id.
        assertTrue(Account.offerIncomingCall("\"Nora\" <sip:8015550109@sip.brightsmile.example>") >= 0);
        Intent[] next = {null};
        // The first started activity seen is kept for every later poll rather than popping
        // another. The wait ends only once that intent targets IncomingCallActivity.
        AppHost.waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(app).getNextStartedActivity()) != null
                && IncomingCallActivity.class.getName().equals(next[0].getComponent().getClassName()));
        // The incoming-call screen is built from the captured intent, since Robolectric does not
        // launch it.
        IncomingCallActivity call = Robolectric.buildActivity(IncomingCallActivity.class, next[0]).setup().get();
        AppHost.settle();
        return call;
    }

    @Test
    public void loginStartsSipAndTheIncomingCallPushRegisters() {
        registered();
    }

    @Test
    public void idleSipServiceStopsItselfAndUnregisters() {
        ServiceController<SipService> sip = registered();
        // no call came within 3 s of registering
        AppHost.waitFor(() -> shadowOf(sip.get()).isStoppedBySelf());
        // Destroying the self-stopped service runs its teardown, after which SipHelper reports the
        // account unregistered.
        sip.destroy();
        AppHost.settle();
        assertFalse(SipHelper.getInstance().isRegistered());
    }

    @Test
    public void incomingCallShowsTheCallerAndIsAnswered() throws Exception {
        IncomingCallActivity call = ringing();
        String screen = AppHost.texts(call.getWindow().getDecorView());
        // The screen shows the caller's full name, not only the display name carried in the SIP
        // offer.
        assertTrue(screen, screen.contains("Nora Quinn"));
        call.findViewById(R.id.ivAnswer).performClick();
        AppHost.settle();
        // Answering moves the call to CONFIRMED.
        assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, CallManager.getInstance().getCurrentCall().getInfo().getState());
    }

    @Test
    public void secondIncomingCallIsDeclinedWhileOneIsUp() {
        IncomingCallActivity call = ringing();
        call.findViewById(R.id.ivAnswer).performClick();
        AppHost.settle();
        int second = Account.offerIncomingCall("\"Ann\" <sip:8015550111@sip.brightsmile.example>");
        AppHost.settle();
        assertEquals(1, CallManager.getInstance().getCallList().size());
        // The second offer is refused while a call is up: the call list keeps one entry and
        // CallManager has no call under the second id.
        assertNull(CallManager.getInstance().getCallForId(second));
    }

    @Test
    public void declinedCallEnds() {
        IncomingCallActivity call = ringing();
        call.findViewById(R.id.ivDecline).performClick();
        AppHost.settle();
        // Declining leaves no calls.
        assertTrue(!CallManager.hasCalls());
    }

    /** Opens the phone section's keypad and types the digits. */
    View keypad(String digits) {
        com.nornevel.apps.phone.PhoneMainFragment phone = PhoneSectionTest.openPhone(weave);
        phone.getView().findViewById(R.id.tbDial).performClick();
        AppHost.waitFor(() -> PhoneSectionTest.page(phone) instanceof com.nornevel.apps.phone.pages.DialPadFragment);
        View keypad = PhoneSectionTest.page(phone).getView();
        type(keypad, digits);
        return keypad;
    }

    void type(View keypad, String digits) {
        for (char digit : digits.toCharArray())
            keypad.findViewById(keypad.getResources().getIdentifier("dpb_number_" + digit, "id", app.getPackageName())).performClick();
    }

    /** Dials from the keypad; SIP is not up yet: the host starts the service login asked for, the account registers, then the call goes out. */
    ServiceController<SipService> dialed() throws Exception {
        View keypad = keypad("8015550109");
        // The ten typed digits appear formatted as (801) 555-0109.
        assertEquals("(801) 555-0109", ((TextView) keypad.findViewById(R.id.tvNumber)).getText().toString());
        keypad.findViewById(R.id.tvCallButton).performClick();
        // The call button makes the app ask for the SIP service. Only create is run here, and the
        // call then goes out through the registered account.
        ServiceController<SipService> sip = Robolectric.buildService(SipService.class, shadowOf(app).getNextStartedService()).create();
        AppHost.waitFor(() -> CallManager.hasCalls());
        AppHost.settle();
        org.pjsip.pjsua2.Call call = CallManager.getInstance().getCurrentCall();
        assertTrue(call.getInfo().getRemoteUri(), call.getInfo().getRemoteUri().contains("8015550109"));
        // The dialled digits appear in the remote URI, and CONFIRMED shows the far end answered.
        assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, call.getInfo().getState());
        return sip;
    }

    @Test
    public void keypadDialsHoldsMutesSpeakerAndEndsACall() throws Exception {
        ServiceController<SipService> sip = dialed();
        weave.callDrawer.findViewById(R.id.llHoldButton).performClick();
        AppHost.settle();
        assertTrue(CallManager.getInstance().getCurrentCall().isOnHold());
        weave.callDrawer.findViewById(R.id.llMuteButton).performClick();
        // Mute is checked on both CallManager and the current call, since the test expects the two
        // to agree.
        assertTrue(CallManager.getInstance().isMute() && CallManager.getInstance().getCurrentCall().isMute());
        // the speaker button asks the SIP service, which the host delivers
        weave.callDrawer.findViewById(R.id.llSpeakerButton).performClick();
        Intent speaker = shadowOf(app).getNextStartedService();
        while (!SipService.ACTION_ENABLE_SPEAKER.equals(speaker.getAction())) speaker = shadowOf(app).getNextStartedService();
        sip.get().onStartCommand(speaker, 0, 2);
        assertTrue(app.getSystemService(AudioManager.class).isSpeakerphoneOn());
        // the call history shown when the call ends reloads once: the location's six calls, one row each
        com.nornevel.apps.phone.PhoneMainFragment phone = (com.nornevel.apps.phone.PhoneMainFragment) weave.getSupportFragmentManager().findFragmentById(R.id.container);
        // Recent is shown before the call ends, so its reload after the end can be counted.
        phone.getView().findViewById(R.id.recent).performClick();
        AppHost.settle();
        weave.callDrawer.findViewById(R.id.llEndCall).performClick();
        AppHost.waitFor(() -> !CallManager.hasCalls());
        AppHost.settle();
        assertEquals(6, PhoneSectionTest.list(phone, R.id.lv_call_history).getAdapter().getItemCount());
    }

    @Test
    public void emptyKeypadPlacesNoCall() {
        shadowOf(app).getNextStartedService(); // the one login asked for
        keypad("").findViewById(R.id.tvCallButton).performClick();
        AppHost.settle();
        // No service request and no call means the empty keypad did nothing.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(CallManager.hasCalls());
    }

    @Test
    public void emergencyNumberGoesToTheSystemDialer() {
        // With the telephony feature present, dialling 911 hands off to the system dialer with
        // tel:911 and places no SIP call.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        keypad("911").findViewById(R.id.tvCallButton).performClick();
        Intent dial = shadowOf(weave).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:911", dial.getDataString());
        assertFalse(CallManager.hasCalls());
    }

    @Test
    public void inCallKeypadSendsTonesPlacesASecondCallAndTransfersBlind() throws Exception {
        dialed();
        MyCall first = CallManager.getInstance().getCurrentCall();
        View pad = weave.callDrawer.findViewById(R.id.dialPad);
        // The in-call pad stays hidden until the keypad button is pressed. A digit typed during
        // the call appears in its text field.
        assertEquals(View.GONE, pad.getVisibility());
        weave.callDrawer.findViewById(R.id.llKeypadButton).performClick();
        type(pad, "5");
        assertEquals("5", ((TextView) pad.findViewById(R.id.tvDialText)).getText().toString());
        // the keypad's own close button hides it (the drawer's call arrows are other buttons)
        pad.findViewById(R.id.ivLeftButton).performClick();
        assertEquals(View.GONE, pad.getVisibility());
        // held, the keypad places a new call
        weave.callDrawer.findViewById(R.id.llHoldButton).performClick();
        AppHost.settle();
        weave.callDrawer.findViewById(R.id.llKeypadButton).performClick();
        type(pad, "8015550123");
        pad.findViewById(R.id.tvCallButton).performClick();
        // Waits until the new call has joined the held one, making two in the list.
        AppHost.waitFor(() -> CallManager.getInstance().getCallList().size() == 2);
        AppHost.settle();
        // the held first call goes blind to an extension of the location (not the user's own)
        weave.callDrawer.findViewById(R.id.llTransferButton).performClick();
        android.app.Dialog transfer = ShadowDialog.getLatestDialog();
        transfer.findViewById(R.id.rbExt).performClick();
        android.widget.ListView extensions = transfer.findViewById(R.id.lvTransferList);
        AppHost.waitFor(() -> extensions.getAdapter().getCount() == 1);
        View row = extensions.getAdapter().getView(0, null, extensions);
        // Each extension row reads as a name, a colon and the extension number.
        assertEquals("Dr. Hale: 102", ((TextView) row).getText().toString());
        extensions.performItemClick(row, 0, 0);
        // After the blind transfer only one call remains, and it is not the first call.
        AppHost.waitFor(() -> CallManager.getInstance().getCallList().size() == 1);
        assertTrue(CallManager.getInstance().getCurrentCall() != first);
    }

    @Test
    public void transferDialogJoinsTheHeldCallToTheOtherCall() throws Exception {
        dialed();
        weave.callDrawer.findViewById(R.id.llHoldButton).performClick();
        AppHost.settle();
        weave.callDrawer.findViewById(R.id.llKeypadButton).performClick();
        View pad = weave.callDrawer.findViewById(R.id.dialPad);
        type(pad, "8015550123");
        pad.findViewById(R.id.tvCallButton).performClick();
        AppHost.waitFor(() -> CallManager.getInstance().getCallList().size() == 2);
        AppHost.settle();
        // the drawer's arrows show the new call, then the held one again
        TextView number = weave.callDrawer.findViewById(R.id.tv_call_number);
        // The right arrow moves the drawer to the newer call and the left arrow back to the held
        // one, as the shown number confirms.
        weave.callDrawer.findViewById(R.id.ivRightButton).performClick();
        assertEquals("(801) 555-0123", number.getText().toString());
        weave.callDrawer.findViewById(R.id.ivLeftButton).performClick();
        assertEquals("(801) 555-0109", number.getText().toString());
        // with two calls the dialog opens on the other call: an attended transfer ends both here
        weave.callDrawer.findViewById(R.id.llTransferButton).performClick();
        android.widget.ListView others = ShadowDialog.getLatestDialog().findViewById(R.id.lvTransferList);
        // With two calls the list offers exactly one entry, the other call.
        assertEquals(1, others.getAdapter().getCount());
        others.performItemClick(others.getAdapter().getView(0, null, others), 0, 0);
        AppHost.waitFor(() -> !CallManager.hasCalls());
    }

    @Test
    public void nativeCallPutsTheSipCallOnHold() throws Exception {
        dialed();
        // Setting the system call state to off-hook makes the app put the current SIP call on
        // hold.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        AppHost.waitFor(() -> CallManager.getInstance().getCurrentCall().isOnHold());
    }

    @Test
    public void networkChangeReinvitesTheCallWhichStaysUp() throws Exception {
        dialed();
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI,
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Wi-Fi is reported as connected and the connectivity broadcast is sent, so the app reacts
        // to the network change. Afterwards the last call must still be CONFIRMED and not on hold.
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
        MyCall call = CallManager.getLastCall();
        assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, call.getInfo().getState());
        assertFalse(call.isOnHold());
    }
}
