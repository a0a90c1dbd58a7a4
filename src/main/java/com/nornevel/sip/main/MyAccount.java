/*
 * Extends the pjsua2 Account to keep its config together with a domain derived from the ID URI,
 * and forwards library callbacks to the event bus. onRegState posts a sticky
 * RegistrationStateEvent and logs the outcome. onIncomingCall wraps the new call id in a MyCall,
 * registers it with CallManager, then posts an IncomingCallEvent. changeAccount rewrites the
 * stored config with new credentials and applies it through modify, and makeCall dials a number
 * completed against mDomain.
 */
package com.nornevel.sip.main;

import android.util.Log;

import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.IncomingCallEvent;
import com.nornevel.eventbus.events.RegistrationStateEvent;
import com.nornevel.sip.tools.FormatSipName;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSetting;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;

public class MyAccount extends Account {

    /**
     * makeCall uses this to complete a bare number, and changeAccount derives the registrar from
     * it, so it must follow cfg's ID URI.
     */
    private String mDomain = "";

    public MyAccount() {
        cfg = new AccountConfig();
        mDomain = FormatSipName.getDomainFromUri(cfg.getIdUri());
    }

    public MyAccount(AccountConfig config) {
        cfg = config;
        mDomain = FormatSipName.getDomainFromUri(cfg.getIdUri());
    }

    /**
     * The same object is passed to modify, so edits to it are what the library receives.
     */
    public AccountConfig cfg;

    /**
     * Unlike AccountManager, the username here comes from the converted URI. The registrar is
     * built from the new domain rather than from the full URI.
     */
    public void changeAccount(String uri, String password) {

        String siteUrl  = FormatSipName.convertUriIfAble(uri);
        String username = FormatSipName.getNameFromUri(siteUrl);

        String oldIdUri = cfg.getIdUri();
        boolean oldIce = cfg.getNatConfig().getIceEnabled();
        String oldRegistrar = cfg.getRegConfig().getRegistrarUri();
        String oldDomain = mDomain;
        // Copies the credentials entry by entry into a separate vector, because the config's own
        // vector is cleared further down.
        AuthCredInfoVector oldCreds = new AuthCredInfoVector();
        for (int i = 0; i < cfg.getSipConfig().getAuthCreds().size(); i++) {
            oldCreds.add(cfg.getSipConfig().getAuthCreds().get(i));
        }

        cfg.setIdUri(siteUrl);
        cfg.getNatConfig().setIceEnabled(true);
        mDomain = FormatSipName.getDomainFromUri(siteUrl);
        cfg.getRegConfig().setRegistrarUri(FormatSipName.getSipDomainFromUri(mDomain));
        AuthCredInfoVector credVector = cfg.getSipConfig().getAuthCreds();
        credVector.clear();
        credVector.add(new AuthCredInfo("Digest", "*", username, 0, password));
        // A failed modify is logged and cfg and mDomain are put back to their previous values.
        try {
            modify(cfg);
        } catch (Exception e) {
            e.printStackTrace();
            cfg.setIdUri(oldIdUri);
            cfg.getNatConfig().setIceEnabled(oldIce);
            cfg.getRegConfig().setRegistrarUri(oldRegistrar);
            credVector.clear();
            for (int i = 0; i < oldCreds.size(); i++) {
                credVector.add(oldCreds.get(i));
            }
            mDomain = oldDomain;
        }
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        // Sticky, so a subscriber that registers later still receives the latest registration
        // state.
        BusProvider.getInstance().postSticky(new RegistrationStateEvent(this, prm.getCode(), prm.getExpiration()));

        // An expiration of 0 marks an unregistration. Any 2xx code counts as success, because
        // integer division turns 200 into 2.
        String status = prm.getExpiration() == 0 ? "Unregistration" : "Registration";
        status += prm.getCode() /100 == 2 ? " successful" : " failed: " + prm.getReason();
        Log.i("DEBUG", "Register:" + status);
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam iprm) {
        Log.d("FANCY_SIP", "My account incoming call received");
        // The call is registered with CallManager before the event is posted, so subscribers can
        // find it by id.
        MyCall call = new MyCall(this, iprm.getCallId());
        Log.d("FANCY_SIP", "ONE");
        CallManager.getInstance().addCall(call);
        Log.d("FANCY_SIP", "TWO");
        BusProvider.getInstance().post(new IncomingCallEvent(this, call));
        Log.d("FANCY_SIP", "THREE");
    }

    /**
     * Returns the text after the first "@" of the ID URI. With no "@", or nothing after it, the
     * whole ID URI is returned, and the result is empty only when cfg is null.
     */
    public String getDomain() {
        String domain = "";
        if ( cfg != null  ) {
            domain = cfg.getIdUri();
            int d = domain.indexOf("@") + 1;
            if ( d > -1 && domain.length() > d ) {
                domain =  domain.substring(d);
            }
        }
        return domain;
    }

    public MyCall makeCall(String number) {
        // Call id -1 marks a new outgoing call with no library call yet.
        MyCall call = new MyCall(this, -1);
        CallOpParam prm = new CallOpParam();

        // Offers one audio stream and no video.
        CallSetting opt = prm.getOpt();
        opt.setAudioCount(1);
        opt.setVideoCount(0);

        // Returns null if dialling throws. MyCall.makeCall adds the call to CallManager only after
        // the library call succeeds.
        try {
            call.makeCall(FormatSipName.convertUriIfAble(number, mDomain), prm);
            return call;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
