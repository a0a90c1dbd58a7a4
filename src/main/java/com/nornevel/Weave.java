/*
 * Sets up process-wide services when the application starts, then holds app-wide static state: the
 * application context, login and conversation flags, and the analytics instance. onCreate runs
 * first. It installs a silent RxJava error handler, starts Firebase, Crashlytics, UserVoice and
 * ThreeTenABP, registers the incoming-call receiver, and creates the drafts encryption key once.
 * After that, other classes use the static getters, setters and trackAnalytic helpers. Those
 * helpers rely on onCreate having stored the context and the analytics instance.
 */
package com.nornevel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;
import com.nornevel.main.IncomingCallReceiver;
import com.nornevel.main.NotificationManager;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.WeaveEncryptedSharedPreference;
import com.nornevel.sip.main.AccountManager;
import com.nornevel.utils.CryptographyUtil;

import io.reactivex.plugins.RxJavaPlugins;

import org.apache.commons.lang3.StringUtils;

public class Weave extends Application {

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Public and mutable so other classes can read and write it; nothing in Weave changes it from
     * false.
     */
    public static boolean isInForeground = false;

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    Config userVoiceConfig;
    private static boolean loggedIn;
    private static boolean showingConversation;
    private static FirebaseAnalytics firebaseAnalytics;

    AccountManager accountManager = AccountManager.getInstance();

    private NotificationManager notificationManager = NotificationManager.getInstance();
    
    /**
     * Guards registerReceiver so the incoming-call receiver is registered at most once per Weave
     * instance.
     */
    private volatile boolean receiverRegistered = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Has to come before registerReceiver, which registers through getContext().
        mContext = this;

        // Swallow Rx errors that could not be delivered to a subscriber
        RxJavaPlugins.setErrorHandler(e -> {
        });

        FirebaseApp.initializeApp(this);

        // Stored statically for trackAnalytic and setAnalyticsUserData; calling either before
        // onCreate dereferences null and throws NullPointerException.
        Weave.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        userVoiceConfig = new Config("support.uservoice.example");
        userVoiceConfig.setForumId(284220);
        UserVoice.init(userVoiceConfig, this);
        
        // init threeTenABP library
        AndroidThreeTen.init(this);
        
        registerReceiver();

        // The persisted flag makes key generation a first-launch step. The flag is set only after
        // generateSecretKey returns, so if generation throws, the next launch tries again.
        if (!WeaveEncryptedSharedPreference.getInstance().didGenerateDraftsSecretKey()) {
            CryptographyUtil.generateSecretKey(CryptographyUtil.getKeyGenSpec(BuildConfig.KEYSTORE_ALIAS_DRAFTS),
                    BuildConfig.KEYSTORE_ALIAS_DRAFTS);
            WeaveEncryptedSharedPreference.getInstance().setDidGenerateDraftsSecretKey(true);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load when initialization code first uses them.
        MultiDex.install(base);
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    /**
     * This is the setter, even though it is named like a getter; only the parameter tells it apart
     * from the overload below.
     */
    public static void isShowingConversation(boolean isShowingConversation) {
        showingConversation = isShowingConversation;
    }

    public static boolean isShowingConversation() {
        return showingConversation;
    }

    public static void trackAnalytic(String event) {
        trackAnalytic(event, null);
    }

    /**
     * A null bundle is replaced with an empty one. Office-hours state, location, user and device
     * ids are added only when present or non-blank, and they overwrite any caller keys with the
     * same names. For example, a caller bundle with "user_id"="x" and employee id "42" is logged
     * with "user_id"="42".
     */
    public static void trackAnalytic(String event, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        // add office hours data if theres any
        if (CredentialPrefs.officeHours != null && CredentialPrefs.officeHours.getOfficeHoursState() != null) {
            bundle.putString("office_hours_state", CredentialPrefs.officeHours.getOfficeHoursState());
        }

        // add location id
        if (!StringUtils.isBlank(CredentialPrefs.getLocationUuid())) {
            bundle.putString("location_id", CredentialPrefs.getLocationUuid());
        }

        // add employee id
        if (!StringUtils.isBlank(CredentialPrefs.getEmployeeId())) {
            bundle.putString("user_id", CredentialPrefs.getEmployeeId());
        }

        // add device id
        if (!StringUtils.isBlank(CredentialPrefs.getDeviceId())) {
            bundle.putString("device_id", CredentialPrefs.getDeviceId());
        }

        Weave.firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Writes the same three ids both as analytics user properties and as Crashlytics custom keys;
     * the device id comes from CredentialPrefs, not from a parameter.
     */
    public static void setAnalyticsUserData(String user_id, String location_id) {

        firebaseAnalytics.setUserProperty("user_id", user_id);
        firebaseAnalytics.setUserProperty("location_id", location_id);
        firebaseAnalytics.setUserProperty("device_id", CredentialPrefs.getDeviceId());

        FirebaseCrashlytics.getInstance().setCustomKey("user_id", user_id);
        FirebaseCrashlytics.getInstance().setCustomKey("location_id", location_id);
        FirebaseCrashlytics.getInstance().setCustomKey("device_id", CredentialPrefs.getDeviceId());

    }

    private void registerReceiver() {
        if (receiverRegistered) {
            return;
        }
        final IncomingCallReceiver incomingCallReceiver = new IncomingCallReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.nornevel.sip.action.INCOMING_CALL");
        // The RECEIVER_NOT_EXPORTED constant exists from API 33. With it, broadcasts from other
        // apps are not delivered to this receiver; older releases use the two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(incomingCallReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(incomingCallReceiver, filter);
        }
        // The flag is set only after registration succeeds, so a throwing registerReceiver call
        // leaves it false.
        receiverRegistered = true;
    }
}
