/*
 * Runs the app's login flow for an activity and reports its progress to a LoginStatusListener.
 * login() picks one of three paths: refresh a stored token, log in the test user, or post the
 * username and password. Each path then runs authorizationCheck, or goes straight to loginSuccess.
 * loginSuccess fires several backend requests in parallel, caches their results in CredentialPrefs
 * and starts the SIP service. Every failure ends in fail(), which runs a partial logout before
 * telling the listener. All network subscriptions go into one CompositeDisposable, which
 * clearDisposable() clears. A listener must be set through login(...) or locationChangeLogin
 * before any request returns.
 */
package com.nornevel.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.google.firebase.iid.FirebaseInstanceId;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.onboarding.PortingStatus;
import com.nornevel.apps.onboarding.api.OnboardingService;
import com.nornevel.apps.schedule.PracticeSetting;
import com.nornevel.apps.settings.api.NotificationSettingsService;
import com.nornevel.apps.settings.phone.OfficeHoursMap;
import com.nornevel.common.AnalyticEventsLogin;
import com.nornevel.common.authorization.LocationSelectActivity;
import com.nornevel.common.authorization.NotAuthorizedActivity;
import com.nornevel.common.data.Employee;
import com.nornevel.common.data.FeatureFlags;
import com.nornevel.common.data.LoginTokenResponse;
import com.nornevel.utils.NameHelper;
import com.nornevel.common.data.SipProfileResponse;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.LibraryErrorEvent;
import com.nornevel.eventbus.events.SipLibraryStatusEvent;
import com.nornevel.notifications.DevicePushData;
import com.nornevel.prefs.AclList;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.prefs.WeaveEncryptedSharedPreference;
import com.nornevel.scheduling.schedule.ScheduleService;
import com.nornevel.sip.service.SipService;
import com.nornevel.utils.CryptographyUtil;
import com.nornevel.utils.OfficeTypesEnum;
import com.nornevel.utils.WeaveDialogMaker;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.InfoService;
import com.nornevel.utils.restful.LocationService;
import com.nornevel.utils.restful.SipProfileService;
import com.nornevel.utils.restful.UpdateService;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.AvailableLocationsResponse;
import com.nornevel.utils.restful.item.SettingsService;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function8;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.reactivestreams.Publisher;

import retrofit2.HttpException;

/*
    This is the full login functionality of Weave.
 */
public class LoginHelperRx {
    public static final String TAG = "LoginHelper";
    /**
     * Used both as the update dialog's title and as the error message that makes fail() show that
     * dialog instead of calling the listener.
     */
    public static final String LOGOUT_FAILED = "Update Required";

    /**
     * Bundle key under which getAnalyticBundle stores one of the login-type values below, so
     * analytics can tell password, biometric and token-refresh logins apart.
     */
    private static final String ANALYTIC_LOGIN_TYPE_KEY = "analytic_login_type";
    private static final String ANALYTIC_LOGIN_PASSWORD_SUCCESS = "analytic_login_password_success";
    private static final String ANALYTIC_LOGIN_PASSWORD_FAIL = "analytic_login_password_fail";
    private static final String ANALYTIC_LOGIN_BIOMETRIC_SUCCESS = "analytic_login_biometric_success";
    private static final String ANALYTIC_LOGIN_BIOMETRIC_FAIL = "analytic_login_biometric_fail";
    private static final String ANALYTIC_LOGIN_TOKEN_REFRESH_SUCCESS = "analytic_login_token_refresh_success";
    private static final String ANALYTIC_LOGIN_TOKEN_REFRESH_FAIL = "analytic_login_token_refresh_fail";

    /*
        Interface used to send the state of the login back to the caller and to report a successful or failed
        login.
     */
    public interface LoginStatusListener {
        void showLoadingDialog();

        void hideLoadingDialog();

        /**
         * Called with null from hardFail and from authorizationCheck's fail(null), so
         * implementations must accept a null message.
         */
        void onLoginFailed(String message);

        /**
         * Called only after the combined requests in loginSuccess complete and SIP initialisation
         * has started.
         */
        void onLoginFinish();
    }

    /**
     * Host activity, used for the biometric prompt, for dialogs and for starting the location or
     * not-authorized screens.
     */
    private AppCompatActivity mActivity;
    private LoginStatusListener listener; // notifies the listener of the state of the login request
    /**
     * Built once in the constructor and shown only by loginFailure when a token refresh fails
     * (code 300) and biometric login is enabled.
     */
    private BiometricPrompt biometricPrompt;
    /**
     * When true, a successful password login turns on biometric login and stores the encrypted
     * password. The flag is also passed to LocationSelectActivity.
     */
    private boolean shouldEncrypt;

    /**
     * Holds every network subscription started here, so clearDisposable() can cancel them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Chooses only which analytic bundle userLogin sends (biometric or password). It is set by the
     * caller, the biometric callback, or userLogin's decryption branch.
     */
    private boolean didLoggedInWithBiometrics = false;
    /**
     * Set by getSipInfo when this login was the one that forced do-not-disturb on. The SIP error
     * handler reads it to undo the "already reset" mark.
     */
    private boolean didTryToReset = false;

    /**
     * The biometric prompt is created here, before any listener exists. Its callback calls
     * login(), so it relies on a listener having been set by the time the prompt is shown.
     */
    public LoginHelperRx(AppCompatActivity activity, boolean shouldEncrypt) {
        this.mActivity = activity;
        this.shouldEncrypt = shouldEncrypt;
        setUpBiometrics();
    }

    private void setUpBiometrics() {
        // The callback runs on biometric success. It does anything only if biometric login is
        // still enabled in the encrypted preferences.
        biometricPrompt = WeaveDialogMaker.setUpBiometrics(mActivity, () -> {
            if (WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin()) {
                try {
                    didLoggedInWithBiometrics = true;
                    // Decrypts the stored password into CredentialPrefs. The auth token was
                    // already cleared by loginFailure, so the login() call below sees a non-blank
                    // password and takes the userLogin path.
                    CredentialPrefs.setPassword(CryptographyUtil
                            .decryptPassword(WeaveEncryptedSharedPreference.getInstance().getPassword()));
                    login();
                } catch (Exception e) {
                    // A decryption error goes through fail(), so the partial logout runs before
                    // the listener is told to fall back to the password.
                    fail("Error while parsing your Fingerprints/Face data Please enter your password");
                }
            }
        });
    }

    // Called when login should start
    public void login(LoginStatusListener listener, boolean didLoggedInWithBiometrics) {
        // Stored before login() so the analytics in userLogin label the attempt correctly.
        this.didLoggedInWithBiometrics = didLoggedInWithBiometrics;
        this.listener = listener;
        login();
    }

    /**
     * Builds the credential map and calls the login endpoint. On success it saves the token,
     * optionally stores the encrypted password for biometric logins, and then runs
     * authorizationCheck.
     */
    private void userLogin() {
        HashMap<String, String> loginCredentials = new HashMap<>();
        loginCredentials.put("username", CredentialPrefs.getUsername());

        // With no typed password but biometric login enabled, the stored encrypted password is
        // decrypted and used instead. Example: a blank CredentialPrefs password plus the biometric
        // flag sends the decrypted stored value.
        if ((CredentialPrefs.getPassword() == null || CredentialPrefs.getPassword().isEmpty())
                && WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin()) {
            try {
                String temp = WeaveEncryptedSharedPreference.getInstance().getPassword();
                // Marks the attempt as biometric even though the prompt was not shown, so
                // analytics record it as a biometric login.
                didLoggedInWithBiometrics = true;
                loginCredentials.put("password", CryptographyUtil.decryptPassword(temp));
            } catch (Exception e) {
                fail("Error happened, Please use your password");
                return;
            }
        } else {
            loginCredentials.put("password", CredentialPrefs.getPassword());
        }

        // Shown only after the credentials are resolved, because the early return above on
        // decryption failure must not leave a loading dialog open.
        listener.showLoadingDialog();

        // try to log in with stored credentials
        compositeDisposable.add(WeaveService.createRxService(WeaveService.LoginService.class)
                .retrieveLoginToken(loginCredentials).subscribe(new Consumer<LoginTokenResponse>() {
                    @Override
                    public void accept(LoginTokenResponse response) throws Exception {
                        listener.hideLoadingDialog();

                        if (response != null) {
                            Weave.trackAnalytic(AnalyticEventsLogin.LoginSuccess.getEvent(),
                                    getAnalyticBundle(didLoggedInWithBiometrics ? ANALYTIC_LOGIN_BIOMETRIC_SUCCESS : ANALYTIC_LOGIN_PASSWORD_SUCCESS));
                            // The stored token is what tokenLogin later refreshes, and what
                            // login() checks to choose the refresh path.
                            CredentialPrefs.setAuthToken(response.getData()); // save the login token for later requests
                            // Enabling the biometric flag first makes the next block store the
                            // encrypted password and username for later logins.
                            if (shouldEncrypt) {
                                WeaveEncryptedSharedPreference.getInstance().setIsBiometricsLogin(true);
                            }
                            // Runs on every successful login with biometrics enabled, so the
                            // stored encrypted password always matches the last password accepted
                            // by the server.
                            if (WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin()) {
                                try {
                                    WeaveEncryptedSharedPreference.getInstance().
                                            setPassword(CryptographyUtil.encryptPassword(loginCredentials.get("password")));
                                    WeaveEncryptedSharedPreference.getInstance().
                                            setUsername(CredentialPrefs.getUsername());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A null response clears the token through loginFailure.
                            // authorizationCheck below still runs with the stored location list.
                            loginFailure(null);
                        }
                        authorizationCheck(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.hideLoadingDialog();
                        Weave.trackAnalytic(AnalyticEventsLogin.LoginFailed.getEvent(),
                                getAnalyticBundle(didLoggedInWithBiometrics ? ANALYTIC_LOGIN_BIOMETRIC_FAIL : ANALYTIC_LOGIN_PASSWORD_FAIL));

                        // Only HTTP errors carry a status code. Network or parse errors map to the
                        // generic "Problem during login" message.
                        if (throwable instanceof HttpException) {
                            loginFailure(((HttpException) throwable).code());
                        } else {
                            loginFailure(null);
                        }
                    }
                }));
    }

    // check location
    private void authorizationCheck(LoginTokenResponse loginTokenResponse) {
        // Uses the location ACL map kept in CredentialPrefs. Its keys are the location IDs the
        // user may choose from.
        AclList locations = CredentialPrefs.getAvailableLocations();
        ArrayList<String> locationIDs = null;
        if (locations != null && locations.ACLS != null && locations.ACLS.size() > 0) {
            locationIDs = new ArrayList<>(locations.ACLS.keySet());
        }

        // locationIDs stays null both when the list is missing and when it is empty, so either
        // case ends the login with this message.
        if (locationIDs == null) {  // Locations field is null
            fail("No locations associated with user");
            return;
        }
        // Drops a saved location the user no longer has access to. Example: keys {A, B} with a
        // saved C clears C, and the two-location branch below opens the location picker.
        if (!locationIDs.contains(CredentialPrefs.getLocationUuid())) {
            CredentialPrefs.setLocationUuid(null);
        }
        if (StringUtils.isBlank(CredentialPrefs.getLocationUuid())) {
            // With exactly one location, it is chosen automatically and the login continues
            // without asking.
            if (locationIDs.size() == 1) {
                CredentialPrefs.setLocationUuid(locationIDs.get(0));
            } else {
                // Ends the login without a partial logout, so the token is kept while the user
                // picks a location in LocationSelectActivity.
                hardFail();
                Intent intent = new Intent(mActivity, LocationSelectActivity.class);
                intent.putExtra("canSelectLocation", true);
                intent.putExtra("shouldClear", true);
                intent.putExtra("shouldEncrypt", shouldEncrypt);
                mActivity.startActivity(intent);
                return;
            }
        }
        // When this ACL permission is present for the chosen location, login stops. A
        // single-location user sees NotAuthorizedActivity; others get the picker to choose another
        // location.
        if (CredentialPrefs.hasAclPermission(405, CredentialPrefs.getLocationUuid())) {
            fail(null);
            if (locationIDs.size() == 1) {
                mActivity.startActivity(new Intent(mActivity, NotAuthorizedActivity.class));
            } else {
                mActivity.startActivity(new Intent(mActivity, LocationSelectActivity.class));
            }
        } else {
            loginSuccess();
        }
    }

    /**
     * Wraps one login-type value under ANALYTIC_LOGIN_TYPE_KEY for Weave.trackAnalytic.
     */
    private Bundle getAnalyticBundle(String analyticLoginType) {
        Bundle bundle = new Bundle();
        bundle.putString(ANALYTIC_LOGIN_TYPE_KEY, analyticLoginType);
        return bundle;
    }

    // helper method for test user login
    private void testUserLogin() {
        CredentialPrefs.setUsername("tester-user@tester.example");
        HashMap<String, String> loginCredentials = new HashMap<>();
        loginCredentials.put("username", CredentialPrefs.getUsername());
        loginCredentials.put("password", "<test-user-password>");
        loginCredentials.put("workstation_slug", CredentialPrefs.getDeviceId());

        // Same request as userLogin, but with no loading dialog and no biometric storage. On
        // success it goes straight to the authorization check.
        compositeDisposable.add(WeaveService.createRxService(WeaveService.LoginService.class)
                .retrieveLoginToken(loginCredentials).subscribe(new Consumer<LoginTokenResponse>() {
                    @Override
                    public void accept(LoginTokenResponse loginTokenResponse) throws Exception {
                        // The response is used without a null check, unlike userLogin.
                        CredentialPrefs.setAuthToken(loginTokenResponse.getData());
                        authorizationCheck(loginTokenResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof HttpException) {
                            String errorMsg = "Error retrieving login token";
                            loginFailure(((HttpException) throwable).code());
                        } else {
                            loginFailure(null);
                        }
                    }
                }));
    }

    /**
     * Runs a partial logout first, and only reports to the listener from the logout's finish
     * callback. So the listener's onLoginFailed always arrives after local session state is reset.
     */
    private void fail(final String loginMessage) {
        LogoutHelper logoutHelper = new LogoutHelper(mActivity);
        logoutHelper.partialLogout(new LogoutHelper.LogoutListener() {
            @Override
            public void onLogoutProgress(String message) {
            }

            @Override
            public void onLogoutFinish() {
                Weave.trackAnalytic(AnalyticEventsLogin.LoginFailed.getEvent());

                // The sentinel message comes from loginSuccess when the update check returns HTTP
                // 426. It becomes a blocking update dialog instead of a normal failure.
                if (LOGOUT_FAILED.equals(loginMessage)) {
                    showUpdateRequiredDialog();
                } else {
                    listener.onLoginFailed(loginMessage);
                }
            }
        });
    }

    /**
     * A non-cancelable dialog whose only button opens the app's store listing. The user cannot
     * dismiss it by tapping outside it or pressing back.
     */
    private void showUpdateRequiredDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle(LOGOUT_FAILED)
                .setMessage("An update from the Google Play Store is required to continue using the Weave app.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes ".dev" from the package name, so a build whose package contains
                        // ".dev" opens the listing of the package without that suffix.
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(
                                "market://details?id=" + Weave.getContext().getPackageName().replace(".dev", "")));
                        mActivity.startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show()
                .setCanceledOnTouchOutside(false);
    }

    // helper method for logging in again after a location change
    public void locationChangeLogin(final LoginStatusListener listener) {
        // Keeps the previous didLoggedInWithBiometrics value, because only the listener is
        // replaced before login() picks a path again.
        this.listener = listener;
        login();
    }

    /**
     * Called from loginSuccess's completion action, just before onLoginFinish.
     */
    private void initSip() {
        // The listener is registered before the service starts, so the library's ready or failure
        // events are delivered to it.
        BusProvider.registerSticky(new SipStartListener());
        SipService.initService(
                mActivity,
                "Weave",
                "VOIP Service Running",
                R.drawable.ic_notification,
                WeaveActivity.class.getName(),
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * A one-shot listener on the event bus. It unregisters itself once the SIP library reports
     * either ready or a start failure.
     */
    public class SipStartListener {
            public void onEventMainThread(SipLibraryStatusEvent sipLibraryStatusEvent) {
                if (sipLibraryStatusEvent.libraryStatus == SipLibraryStatusEvent.SipLibraryStatus.MAIN_THREAD_READY) {
                    if (BusProvider.getInstance().isRegistered(this)) {
                        BusProvider.unRegister(this);
                    }
                }
            }

            public void onEventMainThread(LibraryErrorEvent libraryErrorEvent) {
                // Only a library start failure ends the session. Other error types are ignored,
                // and the listener stays registered.
                if (libraryErrorEvent.type == LibraryErrorEvent.ErrorType.LIBRARY_START_FAILED) {
                    if (BusProvider.getInstance().isRegistered(this)) {
                        BusProvider.unRegister(this);
                    }
                    // This arrives after onLoginFinish has already been called, so the listener
                    // can receive onLoginFailed after a finished login.
                    fail("SIP Library Error");
                }
            }
    }

    /**
     * Reports failure without the partial logout that fail() performs. Used when the user must
     * still pick a location.
     */
    private void hardFail() {
        listener.onLoginFailed(null);
    }

    /**
     * Refreshes the stored token and goes straight to loginSuccess, skipping authorizationCheck.
     * With a blank token it does nothing at all, but login() only calls it when a token exists.
     */
    private void tokenLogin() {
        if (!StringUtils.isBlank(CredentialPrefs.getAuthToken())) {
            listener.showLoadingDialog();
            compositeDisposable.add(WeaveService.createRxService(WeaveService.LoginService.class).refreshLoginToken()
                    .subscribe(new Consumer<LoginTokenResponse>() {
                        @Override
                        public void accept(LoginTokenResponse loginTokenResponse) throws Exception {
                            listener.hideLoadingDialog();
                            CredentialPrefs.setAuthToken(loginTokenResponse.getData());

                            // used for checking if refresh token worked
                            Weave.trackAnalytic(AnalyticEventsLogin.LoginSuccess.getEvent(),
                                    getAnalyticBundle(ANALYTIC_LOGIN_TOKEN_REFRESH_SUCCESS));
                            loginSuccess();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            listener.hideLoadingDialog();
                            Weave.trackAnalytic(AnalyticEventsLogin.LoginSuccess.getEvent(),
                                    getAnalyticBundle(ANALYTIC_LOGIN_TOKEN_REFRESH_FAIL));
                            // The expired token is cleared so the next login() does not pick the
                            // refresh path again.
                            CredentialPrefs.setAuthToken("");
                            // 300 is this class's own signal for a failed refresh. loginFailure
                            // turns it into the biometric prompt or a "session expired" message.
                            loginFailure(300);
                        }
                    }));
        }

    }

    /**
     * Builds one request stream per piece of session data and joins them with combineLatest. Login
     * completes only after every stream has emitted at least once, and it fails on the first
     * error. A WeaveLoginException carries the message shown to the user; any other error yields
     * "Problem during login".
     */
    private void loginSuccess() {
        // update required check
        Flowable<Boolean> updateFlowable = WeaveService.createRxService(UpdateService.class)
                .checkUpdateRequired(getVersion())
                .onErrorResumeNext(new Function<Throwable, CompletableSource>() {
                    // HTTP 426 becomes the update-required error. Any other failure of the update
                    // check is ignored, so the login is not blocked.
                    @Override
                    public CompletableSource apply(Throwable throwable) throws Exception {
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 426) {
                            return Completable.error(new WeaveLoginException(LOGOUT_FAILED));
                        } else {
                            // Completing normally lets toSingleDefault(true) still emit a value,
                            // which combineLatest needs before it can combine anything.
                            return Completable.complete();
                        }
                    }
                })
                .toSingleDefault(true)
                .toFlowable()
                .subscribeOn(Schedulers.io());

        // user info data
        HashMap<String, String> params = new HashMap<>();
        // Fetches the employee record for the saved username. Its errors have no mapping, so they
        // surface as the generic message.
        params.put("username", CredentialPrefs.getUsername());
        Flowable<APIResponse<Employee>> userFlowable = WeaveService.createRxService(InfoService.class)
                .getUser(params).subscribeOn(Schedulers.io());

        // Evaluated immediately, while the streams are being built, so the push token and device
        // name are read here. The same applies to getVersion and getSipInfo.
        Pair<String, DevicePushData> deviceData = getFCMInfo();
        // The registration completes without a value, so toSingleDefault(true) supplies one for
        // combineLatest. A registration error fails the login.
        Flowable<Boolean> notificationFlowable = WeaveService.createRxService(NotificationSettingsService.class)
                .registerForNotifications(deviceData.first, deviceData.second)
                .toSingleDefault(true)
                .toFlowable()
                .subscribeOn(Schedulers.io());

        // SIP data
        Flowable<SipProfileResponse> sipFlowable = WeaveService.createRxService(SipProfileService.class)
                .getSipProfile(getSipInfo(), CredentialPrefs.getDeviceId())
                .onErrorResumeNext(new Function<Throwable, Flowable<SipProfileResponse>>() {
                    // On a SIP profile error, the do-not-disturb reset mark is undone if this
                    // login set it. The next login then forces it again.
                    @Override
                    public Flowable<SipProfileResponse> apply(Throwable throwable) throws Exception {
                        if (didTryToReset) { // if the first request was the one that reset DND, reset the settings
                            Prefs.setDidResetDND(false);
                        }
                        return Flowable.error(new WeaveLoginException("Unable to setup phone profile"));
                    }
                })
                .subscribeOn(Schedulers.io());

        // A practice-settings error turns writebacks off and is still passed on, so it also fails
        // the login with the generic message.
        Flowable<APIResponse<ArrayList<PracticeSetting>>> practiceSettingsFlowable = WeaveService.createRxService(ScheduleService.class)
                .getPracticeSettings()
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CredentialPrefs.setWritebacksAllowed(false);
                    }
                })
                .subscribeOn(Schedulers.io());

        // office features
        Flowable<? extends APIResponse<?>> customFeaturesFlowable = WeaveService.createRxService(LocationService.class)
                .getCustomFeatures()
                .onErrorResumeNext(throwable -> {
                    // Replaces any error with a user-facing message for the office settings step.
                    return Flowable.error(new WeaveLoginException("Unable to get office settings"));
                }).subscribeOn(Schedulers.io());

        // onboarding data

        Flowable<APIResponse<ArrayList<PortingStatus>>> portingStatusFlowable = WeaveService.createRxService(OnboardingService.class)
                .getPortingStatus().onErrorResumeNext(new Function<Throwable, Flowable<APIResponse<ArrayList<PortingStatus>>>>() {
                    @Override
                    public Flowable<APIResponse<ArrayList<PortingStatus>>> apply(Throwable throwable) throws Exception {
                        return Flowable.error(new WeaveLoginException("Unable to retrieve onboarding status"));
                    }
                })
                .subscribeOn(Schedulers.io());

        // feature flags
        Flowable<APIResponse<FeatureFlags>> flagsFlowable = WeaveService.createRxService(LocationService.class)
                .getFeatureFlages()
                .onErrorResumeNext(new Function<Throwable, Flowable<APIResponse<FeatureFlags>>>() {
                    @Override
                    public Flowable<APIResponse<FeatureFlags>> apply(Throwable throwable) throws Exception {
                        return Flowable.error(new WeaveLoginException("Failed to retrieve office features"));
                    }
                })
                .subscribeOn(Schedulers.io());

        // Shown once for the whole chain and hidden in doOnTerminate, whether the chain succeeds
        // or fails.
        listener.showLoadingDialog();

        // The available-locations call runs first. Only after it responds does the flatMap
        // subscribe to the combined streams.
        compositeDisposable.add(
                WeaveService.createRxService(LocationService.class).getAvailableLocations().onErrorResumeNext(
                        new Function<Throwable, Flowable<AvailableLocationsResponse>>() {
                            @Override
                            public Flowable<AvailableLocationsResponse> apply(Throwable throwable) throws Exception {
                                // A locations failure is replaced by an empty response, so the
                                // office type and practice name are simply left unchanged.
                                return Flowable.just(new AvailableLocationsResponse());
                            }
                        })
                        .flatMap(new Function<AvailableLocationsResponse, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(AvailableLocationsResponse response) throws Exception {
                                if (response.data != null && !response.data.isEmpty()) {
                                    for (AvailableLocationsResponse.SimpleLocation sl : response.data) {
                                        // Only the entry whose ID matches the selected location
                                        // updates the office type and practice name.
                                        if (sl.locationID.equals(CredentialPrefs.getLocationUuid())) {
                                            CredentialPrefs.setOfficeTypesEnum(OfficeTypesEnum.getEnumFromType(sl.vertical));
                                            CredentialPrefs.setPracticeName(sl.name);
                                        }
                                    }
                                }

                        return Flowable.combineLatest(userFlowable, sipFlowable, practiceSettingsFlowable,
                                customFeaturesFlowable, portingStatusFlowable, flagsFlowable, notificationFlowable,
                                updateFlowable, new Function8<APIResponse<Employee>, SipProfileResponse,
                                        APIResponse<ArrayList<PracticeSetting>>, APIResponse<?>,
                                        APIResponse<ArrayList<PortingStatus>>, APIResponse<FeatureFlags>, Boolean, Boolean, Boolean>() {
                                    @Override
                                    public Boolean apply(APIResponse<Employee> userResponse,
                                                         SipProfileResponse sipProfileResponse,
                                                         APIResponse<ArrayList<PracticeSetting>> practiceSettingsHolderAPIResponse,
                                                         APIResponse<?> customFeatures,
                                                         APIResponse<ArrayList<PortingStatus>> portingStatus,
                                                         APIResponse<FeatureFlags> featureFlags,
                                                         Boolean registeredForNotifications,
                                                         Boolean updateRequired) throws Exception {
                                        // Without the employee record the combiner returns false
                                        // and nothing else is cached.
                                        if (userResponse == null || userResponse.data == null) {
                                            return false;
                                        }
                                        CredentialPrefs.setEmployeeId(userResponse.data.userID);
                                        CredentialPrefs.setUsernameDisplay(NameHelper.getNameFirstToLast(userResponse.data.firstName,
                                                userResponse.data.lastName));
                                        Weave.setAnalyticsUserData(CredentialPrefs.getEmployeeId(),
                                                CredentialPrefs.getLocationUuid());
                                        // Feature flags are cached before the SIP check. So they
                                        // are stored even when the SIP profile response is null.
                                        CredentialPrefs.featureFlags = featureFlags.data;

                                        // The remaining caches are written only when a SIP profile
                                        // response is present. Blank SIP fields keep the values
                                        // already stored.
                                        if (sipProfileResponse != null) {
                                            if (!StringUtils.isBlank(sipProfileResponse.data.password)) {
                                                CredentialPrefs.setSipPassword(sipProfileResponse.data.password);
                                            }
                                            if (!StringUtils.isBlank(sipProfileResponse.data.username)) {
                                                CredentialPrefs.setSipUser(sipProfileResponse.data.username);
                                            }
                                            if (!StringUtils.isBlank(sipProfileResponse.data.proxyAddress)) {
                                                CredentialPrefs.setSipProxy(sipProfileResponse.data.proxyAddress);
                                            }
                                            if (!StringUtils.isBlank(sipProfileResponse.data.domain)) {
                                                CredentialPrefs.setSipDomain(sipProfileResponse.data.domain);
                                            }

                                            // Writeback permission is decided only if a
                                            // "writeback_capable" setting exists. Example: with
                                            // "writeback_capable" and
                                            // "allow_appointment_writebacks" = "false", it is set
                                            // to false; without the second key it is true; without
                                            // the first key it is left unchanged.
                                            if (practiceSettingsHolderAPIResponse != null &&
                                                    practiceSettingsHolderAPIResponse.data != null) {
                                                for (PracticeSetting s : practiceSettingsHolderAPIResponse.data) {
                                                    if (s.key.equals("writeback_capable")) {
                                                        boolean writebacksAllowed = true;
                                                        // Scans the whole list again and stops at the first
                                                        // allow setting whose value is "false".
                                                        for (PracticeSetting t : practiceSettingsHolderAPIResponse.data) {
                                                            if (t.key.equals("allow_appointment_writebacks")) {
                                                                if (t.value.equals("false")) {
                                                                    writebacksAllowed = false;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        CredentialPrefs.setWritebacksAllowed(writebacksAllowed);
                                                    }
                                                }
                                            }
                                            // The response type is unchecked, so the payload is
                                            // stored through a raw ArrayList cast.
                                            CredentialPrefs.customFeatures = (ArrayList) customFeatures.data;

                                            // Only the first porting status in the list is kept.
                                            if (portingStatus != null && portingStatus.data != null &&
                                                    portingStatus.data.size() > 0) {
                                                CredentialPrefs.portingStatus = portingStatus.data.get(0);
                                            }
                                            return true;
                                        }
                                        return false;
                                    }
                                });


                    }
                })
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs on both completion and error, so the dialog shown before
                                // subscribing is always hidden.
                                listener.hideLoadingDialog();
                            }
                        })
                        .ignoreElements() // only completion or error of the combined requests matters
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                // The session is marked logged in before SIP starts and before the
                                // listener hears that login finished.
                                Weave.setLoggedIn(true);
                                Weave.trackAnalytic(AnalyticEventsLogin.LoginSuccess.getEvent());
                                initSip();

                                listener.onLoginFinish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                String errorMessage = "Problem during login";
                                // Only WeaveLoginException messages reach the user. Any other
                                // error keeps the generic text.
                                if (throwable instanceof WeaveLoginException) {
                                    errorMessage = ((WeaveLoginException) throwable).getLoginErrorMessage();
                                }
                                fail(errorMessage);
                            }
                        }));
    }

    // This is used for the app update checking request
    private String getVersion() {
        // Reads the installed version name, sends it to the update check, and caches it in
        // CredentialPrefs as a side effect.
        try {
            PackageInfo pInfo = Weave.getContext().getPackageManager().getPackageInfo(Weave.getContext().getPackageName(), 0);
            String version = pInfo.versionName;
            CredentialPrefs.setAppVersion(version);
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Returned only when the package lookup fails. The update check then receives null.
        return null;
    }

    /**
     * Builds the SIP profile request body: device name, a fixed "mobile" type and the current
     * do-not-disturb setting.
     */
    private HashMap<String, Object> getSipInfo() {
        HashMap<String, Object> newSipParams = new HashMap<>();
        newSipParams.put("device_name", CredentialPrefs.getDeviceName());
        newSipParams.put("device_type", "mobile");

        // On the first login, or after a SIP failure cleared the mark, inbound calls are disabled
        // and the mark is set. So the reset happens once per successful profile setup.
        if (!Prefs.didResetDND()) {
            Prefs.setDisableInboundCalls(true);
            Prefs.setDidResetDND(true);
            didTryToReset = true;
        }
        newSipParams.put("do_not_disturb_enabled", Prefs.getDisableInboundCalls());
        return newSipParams;
    }

    /**
     * Returns the device ID paired with the push registration data: the Firebase token, a readable
     * device name and a fixed "Normal" value.
     */
    private Pair<String, DevicePushData> getFCMInfo() {
        String token = FirebaseInstanceId.getInstance().getToken();
        String slug = CredentialPrefs.getDeviceId();

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String name;
        // Avoids repeating the manufacturer in the name. Example: manufacturer "Acme" with model
        // "Acme X1" gives "Acme X1", while model "X1" gives "Acme X1".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            name = model;
        } else name = manufacturer + " " + model;

        return Pair.create(slug, new DevicePushData(token, name, "Normal"));
    }

    /**
     * Maps an HTTP-style status code to a user message and passes it to fail(). Null or unknown
     * codes become "Problem during login".
     */
    private void loginFailure(Integer errorCode) {
        // The token is cleared for every failure, so the next login() cannot take the refresh
        // path.
        CredentialPrefs.setAuthToken("");
        if (errorCode != null) {
            // 401 is the standard HTTP Unauthorized status, so a rejected password shows the
            // invalid-credentials message.
            if (401 == errorCode) {
                fail("Invalid username or password");
            } else if (300 == errorCode) {
                // With biometrics enabled, an expired session shows the prompt instead of failing.
                // The prompt's callback in setUpBiometrics restores the password and retries.
                if (WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin()) {
                    biometricPrompt.authenticate(WeaveDialogMaker.getPromptInfo());
                } else {
                    fail("Login session expired");
                }
            } else if (305 == errorCode) {
                fail("Unable to connect to server. Please try again later");
            } else {
                fail("Problem during login");
            }
        } else {
            fail("Problem during login");
        }
    }

    // choose token refresh, test user login or credential login, depending on whether a password
    // was provided and a previous token exists
    private void login() {
        // A blank password with a saved token means the session is being resumed. Once biometric
        // decryption or the user fills the password, the credential paths are used instead.
        if (StringUtils.isBlank(CredentialPrefs.getPassword()) && !StringUtils.isBlank(CredentialPrefs.getAuthToken())) {
            tokenLogin();
        } else if (CredentialPrefs.isTestUser()) {
            testUserLogin();
        } else {
            userLogin();
        }
    }

    /**
     * Assumes a listener was set by an earlier login call. clear() cancels pending requests but
     * leaves the container usable for later logins.
     */
    public void clearDisposable() {
        listener.hideLoadingDialog();
        compositeDisposable.clear();
    }

    /**
     * Returns a stream without subscribing to it. Each non-null office-hours response is cached in
     * CredentialPrefs when the caller's subscription receives it.
     */
    static Flowable<APIResponse<OfficeHoursMap>> loadOptionals() {
        return WeaveService.createRxService(SettingsService.class).getOfficeHours()
                .doOnNext(new Consumer<APIResponse<OfficeHoursMap>>() {
                    @Override
                    public void accept(APIResponse<OfficeHoursMap> officeHoursMapAPIResponse) throws Exception {
                        if (officeHoursMapAPIResponse != null && officeHoursMapAPIResponse.data != null) {
                            CredentialPrefs.officeHours = officeHoursMapAPIResponse.data;
                        }
                    }
                });
    }
}
