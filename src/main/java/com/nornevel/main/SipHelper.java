/*
 * Starts the SIP library and service, registers a SIP account built from CredentialPrefs, and
 * places outbound calls through that account. registerSip either waits for the library-ready event
 * through sipLibraryListener or goes straight to register. register posts REGISTERING and waits
 * for the registrar's answer through eventListener, and the outcome reaches the SipEnableListener
 * held in mListener. makeCall reuses this path and dials only once REGISTERED arrives. The
 * instance is a lazily built singleton that unregister discards, and each new request overwrites
 * mListener and mCallListener.
 */
package com.nornevel.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsPhoneCall;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.LibraryErrorEvent;
import com.nornevel.eventbus.events.RegistrationStateEvent;
import com.nornevel.eventbus.events.SipLibraryStatusEvent;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.sip.main.AccountManager;
import com.nornevel.sip.main.Pjsua2Lib;
import com.nornevel.sip.service.SipService;
import com.nornevel.sip.tools.FormatSipName;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AccountNatConfig;
import org.pjsip.pjsua2.AccountRegConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.StringVector;

public class SipHelper {

    private static SipHelper instance;

    public static SipHelper getInstance() {
        if (instance == null) instance = new SipHelper();
        return instance;
    }

    public enum SipEnableState {
        STARTING, REGISTERING, REGISTERED
    }

    public interface SipEnableListener {
        void onProgress(SipEnableState progress);

        void onFailed(String error);
    }

    private final short PJMEDIA_CODEC_PRIO_DISABLED = 0;
    private final short PJMEDIA_CODEC_PRIO_NORMAL = 2;
    private final short PJMEDIA_CODEC_PRIO_HIGH = 3;

    private final String ID_ALL = "*";


    /**
     * Returns true when SIP still needs to be started or registered
     */
    public boolean checkSip(boolean override) {
        // With inbound calls disabled, nothing is started unless override is set; makeCall passes
        // true so that outbound calls still register.
        if (Prefs.getDisableInboundCalls() && !override) return false;

        if (Pjsua2Lib.isLibraryStarted() && AccountManager.hasAccount() && isRegistered())
            return false;
        else return true;
    }

    SipEnableListener mListener;

    public void registerSip(Context context, SipEnableListener listener) {
        mListener = listener;

        // If the library is started, an account exists and it is registered, neither branch runs
        // and the listener gets no callback.
        if (!Pjsua2Lib.isLibraryStarted()) {
            Log.d("FANCY_SIP", "Library was not started");

            postProgress(SipEnableState.STARTING);

            // sipLibraryListener calls register on MAIN_THREAD_READY, or reports failure on
            // LIBRARY_START_FAILED, and unsubscribes itself in both cases.
            BusProvider.registerSticky(sipLibraryListener);
            Log.d("FANCY_SIP", "one sip service running? " + SipService.isRunning);

            SipService.initService(context, "Weave", "VOIP Service Running", R.drawable.ic_notification, WeaveActivity.class.getName(), Intent.FLAG_ACTIVITY_SINGLE_TOP);

        } else if (!AccountManager.hasAccount() || !isRegistered()) {
            Log.d("FANCY_SIP", "Library was started: " + AccountManager.hasAccount());

            Log.d("FANCY_SIP", "two sip service running? " + SipService.isRunning);
            if (!SipService.isRunning)
                SipService.initService(context, "Weave", "VOIP Service Running", R.drawable.ic_notification, WeaveActivity.class.getName(), Intent.FLAG_ACTIVITY_SINGLE_TOP);

            register();
        }
    }


    public void makeCall(String numberToCall) {
        makeCall(numberToCall, null);
    }

    SipCallRequestListener mCallListener;

    public void makeCall(final String numberToCall, SipCallRequestListener listener) {
        Weave.trackAnalytic(AnalyticEventsPhoneCall.OutboundCallMade.getEvent());

        // Emergency calls bypass SIP: ACTION_DIAL only opens the system dialer prefilled with the
        // number. This happens only on devices with telephony; elsewhere "911" falls through to
        // the normal path.
        if (numberToCall.trim().equals("911") && WeaveActivity.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) { // You can launch Intent only if device support Telecom
            Weave.trackAnalytic(AnalyticEventsPhoneCall.Emergency911Called.getEvent());
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numberToCall.trim()));
            WeaveActivity.getInstance().startActivity(intent);
            return;
        }

        // Test users never reach SIP. NEW_TASK is set because the intent is started from
        // Weave.getContext() rather than from the activity used above.
        if (CredentialPrefs.isTestUser()) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + numberToCall));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Weave.getContext().startActivity(callIntent);
            return;
        }

        mCallListener = listener;

        // The anonymous listener replaces mListener and dials only on REGISTERED. It reads
        // mCallListener only when a failure arrives, so a listener set by a later makeCall would
        // receive that failure.
        if (checkSip(true)) {
            registerSip(Weave.getContext(), new SipEnableListener() {

                @Override
                public void onProgress(SipEnableState progress) {
                    if (progress == SipEnableState.REGISTERED) {
                        call(numberToCall);
                    }
                }

                @Override
                public void onFailed(String error) {
                    if (mCallListener != null) mCallListener.onFailed(error);
                }
            });
        } else {
            call(numberToCall);
        }

    }


    private void call(String numberToCall) {
        try {
            // Any exception, including a missing account, is reported to mCallListener with a
            // fixed message; with a null listener it is only logged.
            AccountManager.getInstance().getAccount().makeCall(numberToCall);
        } catch (Exception e) {
            e.printStackTrace();
            if (mCallListener != null)
                mCallListener.onFailed("There was a problem calling this number");
        }
    }

    /**
     * Is the user currently registered with the SIP server?
     */
    public boolean isRegistered() {
        try {
            // Any exception, such as when no account exists, is treated as not registered.
            return AccountManager.getInstance().getAccount().getInfo().getRegIsActive();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unregisters the Weave Connect user's SIP account
     */
    public void unregister() {
        try {
            if (isRegistered()) {
                // The teardown order is: drop registration, destroy the account and manager, stop
                // the service, detach both bus listeners, then clear the singleton so the next
                // getInstance starts over. An exception midway skips the remaining steps.
                AccountManager.getInstance().getAccount().cfg.getRegConfig().setTimeoutSec(0);
                AccountManager.getInstance().getAccount().setRegistration(false);
                AccountManager.destroyAccount();
                AccountManager.kill();
                SipService.stopService();
                BusProvider.unRegister(eventListener);
                BusProvider.unRegister(sipLibraryListener);
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postProgress(SipEnableState state) {
        if (mListener != null) mListener.onProgress(state);
    }

    private void register() {
        // Subscribing before the account is added or re-registered lets eventListener receive the
        // resulting RegistrationStateEvent.
        postProgress(SipEnableState.REGISTERING);
        BusProvider.register(eventListener);
        if (!AccountManager.hasAccount()) {
            // For example, with user u, domain d and proxy p this gives the id sip:u@d and the
            // proxy sip:p;transport=tcp.
            String id_uri = "sip:" + CredentialPrefs.getSipUser() + "@" + CredentialPrefs.getSipDomain();
            String reg_uri = "sip:" + CredentialPrefs.getSipProxyAddress() + ";transport=tcp";
            String reg_user = FormatSipName.getNameFromUri(CredentialPrefs.getSipAddress());
            String reg_passwd = CredentialPrefs.getSipPassword();

            AccountConfig accCfg = new AccountConfig();
            accCfg.setIdUri(id_uri);

            AccountNatConfig natCfg = accCfg.getNatConfig();
            natCfg.setIceEnabled(false);

            AccountRegConfig regConfig = accCfg.getRegConfig();
            // The registrar is derived from the id URI through FormatSipName, not from the proxy
            // address.
            regConfig.setRegistrarUri(FormatSipName.getSipDomainFromUri(id_uri));
            regConfig.setTimeoutSec(0);

            AuthCredInfoVector creds = accCfg.getSipConfig().getAuthCreds();
            creds.clear();
            // Realm "*" lets this single credential answer a challenge from any realm.
            creds.add(new AuthCredInfo("Digest", ID_ALL, reg_user, 0, reg_passwd));

            accCfg.getSipConfig().getProxies().clear();
            StringVector proxies = new StringVector();
            proxies.add(reg_uri);
            accCfg.getSipConfig().setProxies(proxies);

            AccountManager.getInstance().addAccount(accCfg);
            try {
                // Priority 0 first disables every codec, so only PCMU and Opus remain, with Opus
                // (3) preferred over PCMU (2). A failure here is logged after the account has
                // already been added.
                Endpoint.instance().codecSetPriority(ID_ALL, PJMEDIA_CODEC_PRIO_DISABLED);
                Endpoint.instance().codecSetPriority("pcmu/8000", PJMEDIA_CODEC_PRIO_NORMAL);
                Endpoint.instance().codecSetPriority("opus/48000/2", PJMEDIA_CODEC_PRIO_HIGH);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                AccountManager.getInstance().getAccount().setRegistration(true);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the account is updated with the current SIP address and password and
                // the listener is told that registration failed; no retry follows here.
                AccountManager.getInstance().getAccount().changeAccount(CredentialPrefs.getSipAddress(), CredentialPrefs.getSipPassword());
                if (mListener != null) {
                    mListener.onFailed("Unknown SIP registration failure");
                }
            }
        }
    }

    public interface SipCallRequestListener {
        public void onFailed(String error);
    }

    Object eventListener = new RegistrationListener();

    public class RegistrationListener {
        public void onEventMainThread(RegistrationStateEvent event) {
            // Unsubscribes on the first event, so each register call consumes exactly one
            // registration result.
            BusProvider.unRegister(this);
            // Success needs code 200 and a positive expiration. A 200 with expiration 0, or any
            // other code, is reported as a credentials error.
            if (event.mExpiration > 0 && event.mCode == 200) {
                if (mListener != null) {
                    mListener.onProgress(SipEnableState.REGISTERED);
                }
            } else {
                if (mListener != null) {
                    mListener.onFailed("SIP Registration Error. Check credentials!");
                }
            }
        }
    };

    Object sipLibraryListener = new SipLibraryListener();

    public class SipLibraryListener {
        public void onEventMainThread(SipLibraryStatusEvent event) {
            if (event.libraryStatus == SipLibraryStatusEvent.SipLibraryStatus.MAIN_THREAD_READY) {
                if (BusProvider.getInstance().isRegistered(this))
                    BusProvider.unRegister(this);
                register();
            }
        }

        public void onEventMainThread(LibraryErrorEvent event) {
            // Only a library start failure is handled here; other error types leave this listener
            // subscribed.
            if (event.type == LibraryErrorEvent.ErrorType.LIBRARY_START_FAILED) {
                if (BusProvider.getInstance().isRegistered(this))
                    BusProvider.unRegister(this);
                if (mListener != null) {
                    mListener.onFailed("SIP Library Error");
                }
            }
        }
    };
}
