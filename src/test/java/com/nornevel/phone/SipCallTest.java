package com.nornevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.main.IncomingCallActivity;
import com.nornevel.main.SipHelper;
import com.nornevel.sip.main.AccountManager;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.Pjsua2Lib;
import com.nornevel.sip.service.SipService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.Account;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** SIP from login: the library starts, the account registers, an incoming call rings and is answered or declined. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.nornevel.sip.main")
public class SipCallTest {
    AppHost host;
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
        com.nornevel.eventbus.BusProvider.getInstance().removeAllStickyEvents();
        host.stop();
    }

    /** Login asked the system for the SIP service: the host starts it, then the account registers as a push does. */
    void registered() {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SipService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SipService.class, service).create().startCommand(0, 1);
        AppHost.waitFor(Pjsua2Lib::isLibraryStarted);
        String[] state = {null};
        SipHelper.getInstance().registerSip(app, new SipHelper.SipEnableListener() {
            @Override public void onProgress(SipHelper.SipEnableState progress) { state[0] = progress.name(); }
            @Override public void onFailed(String error) { state[0] = error; }
        });
        AppHost.waitFor(() -> "REGISTERED".equals(state[0]));
        assertTrue(AccountManager.getInstance().isRegistered());
    }

    IncomingCallActivity ringing() {
        registered();
        assertTrue(Account.offerIncomingCall("\"Nora\" <sip:8015550109@sip.brightsmile.example>") >= 0);
        Intent[] next = {null};
        AppHost.waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(app).getNextStartedActivity()) != null
                && IncomingCallActivity.class.getName().equals(next[0].getComponent().getClassName()));
        IncomingCallActivity call = Robolectric.buildActivity(IncomingCallActivity.class, next[0]).setup().get();
        AppHost.settle();
        return call;
    }

    @Test
    public void loginStartsSipAndTheAccountRegisters() {
        registered();
    }

    @Test
    public void incomingCallShowsTheCallerAndIsAnswered() throws Exception {
        IncomingCallActivity call = ringing();
        String screen = AppHost.texts(call.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Nora Quinn"));
        call.findViewById(R.id.ivAnswer).performClick();
        AppHost.settle();
        assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, CallManager.getInstance().getCurrentCall().getInfo().getState());
    }

    @Test
    public void declinedCallEnds() {
        IncomingCallActivity call = ringing();
        call.findViewById(R.id.ivDecline).performClick();
        AppHost.settle();
        assertTrue(!CallManager.hasCalls());
    }

    @Test
    public void keypadDialsHoldsAndEndsACall() throws Exception {
        com.nornevel.apps.phone.PhoneMainFragment phone = PhoneSectionTest.openPhone(weave);
        phone.getView().findViewById(R.id.tbDial).performClick();
        AppHost.waitFor(() -> PhoneSectionTest.page(phone) instanceof com.nornevel.apps.phone.pages.DialPadFragment);
        android.view.View keypad = PhoneSectionTest.page(phone).getView();
        for (char digit : "8015550109".toCharArray())
            keypad.findViewById(keypad.getResources().getIdentifier("dpb_number_" + digit, "id", app.getPackageName())).performClick();
        assertEquals("(801) 555-0109", ((android.widget.TextView) keypad.findViewById(R.id.tvNumber)).getText().toString());
        keypad.findViewById(R.id.tvCallButton).performClick();
        // SIP is not up yet: the host starts the service login asked for, the account registers, then the call goes out
        Robolectric.buildService(SipService.class, shadowOf(app).getNextStartedService()).create();
        AppHost.waitFor(() -> CallManager.hasCalls());
        AppHost.settle();
        org.pjsip.pjsua2.Call call = CallManager.getInstance().getCurrentCall();
        assertTrue(call.getInfo().getRemoteUri(), call.getInfo().getRemoteUri().contains("8015550109"));
        assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, call.getInfo().getState());
        weave.callDrawer.findViewById(R.id.llHoldButton).performClick();
        AppHost.settle();
        assertTrue(CallManager.getInstance().getCurrentCall().isOnHold());
        weave.callDrawer.findViewById(R.id.llEndCall).performClick();
        AppHost.waitFor(() -> !CallManager.hasCalls());
    }
}
