/*
 * Holds the app's one SIP account behind a lazily built singleton, and turns a URI and password
 * into a pjsua2 AccountConfig. The string forms of addAccount derive the ID URI, registrar and
 * digest credential, then pass the config to the config form. That form either modifies the stored
 * MyAccount or creates and stores a new one. isRegistered, hasAccount and destroyAccount read or
 * release that stored account, while kill clears only the singleton reference and does not delete
 * the account.
 */
package com.nornevel.sip.main;

import android.util.Log;

import com.nornevel.sip.tools.FormatSipName;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AccountRegConfig;
import org.pjsip.pjsua2.AuthCredInfo;
import org.pjsip.pjsua2.AuthCredInfoVector;

public class AccountManager {

    private static AccountManager instance = null;

    public static AccountManager getInstance() {
        if ( instance == null ) {
            instance = new AccountManager();
        }
        return instance;
    }

    private AccountManager() {

    }

    /**
     * At most one account is held; a later addAccount modifies it rather than creating a second
     * one.
     */
    private MyAccount account;

    public MyAccount getAccount() {
        return account;
    }

    public static void kill() {
        instance = null;
    }

    /**
     * Returns false when modify or create throws. On a failed create the field stays null, because
     * it is assigned only after create succeeds.
     */
    public boolean addAccount(AccountConfig config) {
        try {
            if ( account != null ) {
                Log.d("PJSIP WEAVE:", "account was not null, modifying");
                account.modify(config);
            } else {
                Log.d("PJSIP WEAVE:", "account was null, creating");
                MyAccount created = new MyAccount(config);
                created.create(config);
                account = created;
            }
            return true;
        } catch ( Exception e ) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean addAccount(String uri, String password) {
        // Passes an expires of 0 through unchanged to setTimeoutSec.
        return addAccount(uri, password, 0);
    }

    public boolean addAccount(String uri, String password, long expires) {
        // The ID URI is the converted form of uri, but the username is read from the raw uri.
        String siteUrl  = FormatSipName.convertUriIfAble(uri);
        String username = FormatSipName.getNameFromUri(uri);

        AccountConfig accCfg = new AccountConfig();
        accCfg.setIdUri(siteUrl);
        accCfg.getNatConfig().setIceEnabled(true);
        AccountRegConfig regCfg = accCfg.getRegConfig();
        regCfg.setRegistrarUri(FormatSipName.getSipDomainFromUri(siteUrl));
        regCfg.setTimeoutSec(expires);
        AuthCredInfoVector credVector = accCfg.getSipConfig().getAuthCreds();
        credVector.clear();
        // Realm "*" lets this credential answer a challenge from any realm, and data type 0 marks
        // the password as plain text.
        credVector.add(new AuthCredInfo("Digest", "*", username, 0, password));
        // Clearing the proxy list means no outbound proxy is configured for this account.
        accCfg.getSipConfig().getProxies().clear();

        return addAccount(accCfg);
    }

    public boolean isRegistered() {
        try {
            // With no account, getInfo throws a NullPointerException, and the catch turns it into
            // false.
            if ( account.getInfo().getRegIsActive() ) {
                return true;
            }
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calling this builds the manager if it does not exist yet.
     */
    public static boolean hasAccount() {
        return getInstance().account != null;
    }

    /**
     * The native account is deleted before the field is cleared, so hasAccount reports false
     * afterwards; if no manager exists, none is created.
     */
    public static void destroyAccount() {
        if ( instance != null && instance.account != null) {
            instance.account.delete();
            instance.account = null;
        }
    }

}
