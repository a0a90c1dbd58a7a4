/*
 * Hosts the app's main screen: a single fragment container under a shared title bar, plus a call
 * drawer. switchFragment clears the back stack and replaces the root fragment, while addFragment
 * hides the current fragment and stacks a new one. Both reset the title-bar actions through
 * hideActionButton and then rebuild the home and back buttons in updateNavigationState.
 * Notification intents are routed in handleIntent. Bus events and onResume show, update or hide
 * the call drawer. Voicemail-override and call-forwarding flags are fetched into CredentialPrefs
 * and broadcast as view visibilities. A successful location switch from LocationSelectActivity
 * refreshes every fragment. Work subscribed into compositeDisposable is cancelled in onPause and
 * started again in onResume.
 */
package com.nornevel.main;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.apps.chat.TwilioManager;
import com.nornevel.apps.dashboard.DashboardFragment;
import com.nornevel.apps.lists.followup.FollowUpList;
import com.nornevel.apps.messages.MessageDraftTracker;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.messages.MessagesInboxFragment;
import com.nornevel.apps.phone.PhoneMainFragment;
import com.nornevel.apps.reminders.RemindersFragment;
import com.nornevel.apps.settings.pages.ForwardingNumberListFragment;
import com.nornevel.apps.settings.pages.VoicemailOverrideFragment;
import com.nornevel.apps.settings.phone.PhoneSettingViewModel;
import com.nornevel.common.AnalyticEventsGlobalHeader;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.common.authorization.LocationSelectActivity;
import com.nornevel.common.dialog.LoadingDialog;
import com.nornevel.common.view.CallDrawer;
import com.nornevel.common.view.CallDrawerLayout;
import com.nornevel.common.view.TextView;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.CallDisconnectEvent;
import com.nornevel.eventbus.events.CallStateEvent;
import com.nornevel.eventbus.events.HoldEvent;
import com.nornevel.eventbus.events.NewCallEvent;
import com.nornevel.eventbus.events.PatientListUpdatedEvent;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.WeaveEncryptedSharedPreference;
import com.nornevel.sip.main.CallManager;
import com.nornevel.utils.Typefaces;
import com.nornevel.utils.WeaveDialogMaker;
import com.nornevel.utils.restful.ForwardingNumberService;
import com.nornevel.utils.restful.LocationService;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import org.pjsip.pjsua2.CallOpParam;

public class WeaveActivity extends AppCompatActivity {

    /**
     * Set at the start of onCreate and nulled in onDestroy, so getInstance returns null before the
     * first creation and after destruction.
     */
    private static WeaveActivity instance = null;
    /**
     * Request code for LocationSelectActivity. onActivityResult handles it specially only when the
     * result is RESULT_OK; a cancelled result goes to activityResultListener like any other code.
     */
    private static final int LOCATION_ACTIVITY_RESULT_CODE = 10;
    /**
     * Receives every activity result that is not a successful location switch. Only one listener
     * is held, so assigning a new one replaces the previous one.
     */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    // Flag indicating if a call is active.
    private boolean isCallActive = false;


    public static WeaveActivity getInstance() {
        return instance;
    }

    private TextView btnHome;
    private ImageView btnBack;
    private ImageView btnAction;
    private TextView tvMenuAction;
    private TextView tvAction;
    private FrameLayout viewGroupAction;
    private FrameLayout viewGroupTitle;
    private TextView tvTitle;
    private TextView tvDownloadingPersonsNotice;
    private TextView locationtv;
    private TextView vmoBtn;
    private TextView callFwdBtn;
    private LinearLayout titleBar;
    private LinearLayout titleLayout;
    private CallDrawerLayout mainLayout;
    private boolean paused = false;


    /**
     * Single public slot read by onActivityResult; null means those results are dropped after
     * super handles them.
     */
    public ActivityResultListener activityResultListener;

    /**
     * Taken from mainLayout in onCreate; every call-state handler below updates or closes this
     * view.
     */
    public CallDrawer callDrawer;

    /**
     * Set by an ACTION_CALL_ANSWERED intent and consumed in onResume. It is cleared only after the
     * drawer has been expanded, so if no call exists at resume time it stays true until a later
     * resume that finds a call.
     */
    private boolean forceCallDrawerOpen = false;

    private LoadingDialog loadingDialog;

    // Analytics
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Cleared rather than disposed in onPause, so it stays usable and the subscriptions added in
     * onResume and in click handlers can be added again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Built once in onCreate and not cancelable, so the only way out is its Ok button, which logs
     * out. tokenExpiredLogout checks isShowing so it never stacks a second copy.
     */
    private AlertDialog tokenExpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Published before any view exists, so code reaching the activity through getInstance
        // during creation can already get it.
        instance = this;
        // Analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        loadingDialog = new LoadingDialog(this);

        // Only created here, not shown; tokenExpiredLogout decides when to show it.
        tokenExpDialog = new AlertDialog.Builder(this)
            .setTitle("Session Expired")
            .setMessage("Your session has expired")
            .setCancelable(false)
            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    performLogout();
                }
            }).create();

        // The layout must be inflated before the findViewById lookups below, or they would return
        // null.
        setContentView(R.layout.activity_weave);
        setupMenu();
        btnHome = (TextView) findViewById(R.id.btnDashboard);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnAction = (ImageView) findViewById(R.id.btnAction);
        tvAction = (TextView) findViewById(R.id.tvAction);
        tvMenuAction = (TextView) findViewById(R.id.tvMenuAction);
        viewGroupAction = (FrameLayout) findViewById(R.id.viewGroupAction);
        viewGroupTitle = (FrameLayout) findViewById(R.id.viewGroupTitle);
        tvDownloadingPersonsNotice = (TextView) findViewById(R.id.tvDownloadingPatientNotice);
        locationtv = findViewById(R.id.location_chosen);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        titleBar = findViewById(R.id.actionBar);
        mainLayout = findViewById(R.id.callDrawerLayout);
        titleLayout = findViewById(R.id.title_layout);
        callDrawer = mainLayout.getCallDrawer();

        vmoBtn = findViewById(R.id.vmo_btn);
        callFwdBtn = findViewById(R.id.call_fwd_btn);

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(new DashboardFragment());
            }
        });

        // Zero start delays make the call drawer appear and collapse at once, instead of waiting
        // out LayoutTransition's default delay first.
        LayoutTransition transition = new LayoutTransition();
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING,0);
        mainLayout.setLayoutTransition(transition);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Runs after the view lookups because switchFragment calls hideActionButton and
        // updateNavigationState, which touch btnAction, tvMenuAction, btnHome and btnBack.
        switchFragment(new DashboardFragment());

        // A hang-up closes the drawer only when CallManager reports no remaining calls; with a
        // second call still up, the drawer stays open.
        callDrawer.setListener(new CallDrawer.CallDrawerListener() {
            @Override
            public void onHangUp() {
                Log.d("CALL_DRAWER", "got hangup signal");

                if (!CallManager.hasCalls()) {
                    hideCallPage();
                }


            }
        });

        // Both receivers registered here are unregistered in onDestroy, so they live for the whole
        // activity, not just while it is visible.
        registerReceiver(mNetworkConReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        IntentFilter incomingCall = new IntentFilter("com.nornevel.sip.action.INCOMING_CALL");
        // RECEIVER_NOT_EXPORTED exists only from API 33. On those versions the receiver only gets
        // broadcasts from this app; older versions use the flagless overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(incomingCallReceiver, incomingCall, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(incomingCallReceiver, incomingCall);
        }

        setBackStackListener();
        setTitlebarListeners();
        // Only a fresh launch handles the intent. After recreation, savedInstanceState is non-null
        // and the fragments are already restored, so handling it again would stack a duplicate
        // screen.
        if (getIntent() != null && savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    /**
     * Wires the three global-header controls; runs once from onCreate after the views are found.
     */
    private void setTitlebarListeners() {
        vmoBtn.setOnClickListener(getVmoBtnListener());
        callFwdBtn.setOnClickListener(getCallFwdBtnListener());

        locationtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the location-count check, so taps on a
                // single-location account are logged too.
                Weave.trackAnalytic(AnalyticEventsGlobalHeader.headerLocationChange.getEvent());
                // With a null list or at most one location there is nothing to switch to, so the
                // tap does nothing. onResume uses the same test to grey the label out.
                if (CredentialPrefs.getAvailableLocations().ACLS == null ||
                        CredentialPrefs.getAvailableLocations().ACLS.size() <= 1) {
                    return;
                }
                // doOnTerminate dismisses the dialog after either success or error.
                // onActivityResult dismisses it as well once the location screen returns.
                showLoadingDialog();
                Disposable disposable = WeaveService.createRxService(LocationService.class)
                    .getAvailableLocations()
                    .doOnTerminate(()->{
                        dismissLoadingDialog();
                    })
                    .subscribe(availableLocationsResponse -> {
                        // A null or empty location list ends the flow without opening the picker
                        // or telling the user.
                        if (null == availableLocationsResponse ||
                            null == availableLocationsResponse.data ||
                            availableLocationsResponse.data.isEmpty()) {
                            return;
                        }
                        Intent toLocation = new Intent(WeaveActivity.this, LocationSelectActivity.class);
                        toLocation.putExtra("should_keep_weave_activity", true);
                        toLocation.putExtra("canSelectLocation", true);
                        // The result comes back to onActivityResult under
                        // LOCATION_ACTIVITY_RESULT_CODE.
                        startActivityForResult(toLocation, LOCATION_ACTIVITY_RESULT_CODE);

                    }, i -> {
                        Toast.makeText(WeaveActivity.this, "Unable to fetch location information", Toast.LENGTH_SHORT).show();
                    });
                compositeDisposable.add(disposable);
            }
        });
    }

    /**
     * Public so other screens can reuse it. It does nothing when ForwardingNumberListFragment is
     * already in the container, so repeated taps don't stack copies.
     */
    public View.OnClickListener getCallFwdBtnListener() {
        return view -> {
            if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForwardingNumberListFragment)) {
                addFragment(new ForwardingNumberListFragment());
            }
        };
    }

    /**
     * Same guard as the call-forwarding listener, for VoicemailOverrideFragment.
     */
    public View.OnClickListener getVmoBtnListener() {
        return view -> {
            if (!(getSupportFragmentManager().findFragmentById(R.id.container) instanceof VoicemailOverrideFragment)) {
                addFragment(new VoicemailOverrideFragment());
            }
        };
    }

    /**
     * Two independent requests, each writing its own CredentialPrefs flag and then calling
     * refreshVmoAndCallFwd. The refresh therefore runs twice per call, in whatever order the
     * responses arrive. Any error counts as the feature being off, so a failed request hides its
     * button.
     */
    private void getVmoAndCallFwd() {
        PhoneSettingViewModel viewModel = new PhoneSettingViewModel();
        compositeDisposable.add(viewModel.getVoicemailOverrideStatus()
                .subscribe(vmoStatus -> {
                    CredentialPrefs.setVmoEnabled(vmoStatus.getEnabled());

                    refreshVmoAndCallFwd();
                }, error -> {
                    CredentialPrefs.setVmoEnabled(false);

                    refreshVmoAndCallFwd();
                }));
        compositeDisposable.add(WeaveService.createRxService(ForwardingNumberService.class)
            .getForwardingSetting()
            .subscribe(
                response -> {
                    // Forwarding counts as enabled only when the response, its data and an active
                    // number are all present. For example, data with a null active number gives
                    // false and the button is hidden.
                    CredentialPrefs.setCallFwdEnabled(response != null &&
                            response.data != null &&
                            response.data.getActiveNumber()!= null);
                    refreshVmoAndCallFwd();
                }, error -> {
                    CredentialPrefs.setCallFwdEnabled(false);
                    refreshVmoAndCallFwd();
                }
            ));
    }

    /**
     * The back stack listener fires after every push or pop, including those run synchronously by
     * executePendingTransactions. It is the point where the header and the two status buttons
     * track the fragment now on top.
     */
    private void setBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(
            () -> {
                if (shouldTurnOnGlobalHeader()) {
                    setGlobalHeaderOn();
                } else {
                    setGlobalHeaderOff();
                }
                refreshVmoAndCallFwd();

            }
        );
    }

    /**
     * Reads both flags from CredentialPrefs, not from the network, so it reflects the last stored
     * result. The analytics events are logged on every call while a flag is on, which includes
     * every back-stack change.
     */
    public void refreshVmoAndCallFwd() {
        if (CredentialPrefs.isVmoEnabled()) {
            Weave.trackAnalytic(AnalyticEventsGlobalHeader.headerVMO.getEvent());
        }
        if (CredentialPrefs.isCallFwdEnabled()) {
            Weave.trackAnalytic(AnalyticEventsGlobalHeader.headerCallFWD.getEvent());
        }
        vmoBtn.setVisibility(CredentialPrefs.isVmoEnabled() ? View.VISIBLE : View.GONE);
        callFwdBtn.setVisibility(CredentialPrefs.isCallFwdEnabled() ? View.VISIBLE : View.GONE);

        // The extras carry View.VISIBLE or View.GONE rather than booleans, so local receivers can
        // apply them straight to their own views.
        Intent commintent = new Intent("send_vmo_call_fwd_broadcast_action");
        commintent.putExtra("broadcast_Extra_VMO",CredentialPrefs.isVmoEnabled() ? View.VISIBLE : View.GONE);
        commintent.putExtra("broadcast_Extra_call_fwd", CredentialPrefs.isCallFwdEnabled() ? View.VISIBLE : View.GONE);

        LocalBroadcastManager.getInstance(this).sendBroadcast(commintent);
    }

    /**
     * False when the container is empty (instanceof null is false) or when the fragment does not
     * implement GlobalHeaderIndicator.
     */
    private boolean shouldTurnOnGlobalHeader() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment instanceof GlobalHeaderIndicator && !((GlobalHeaderIndicator) fragment).shouldHideHeader();
    }

    private void setupMenu() {
           }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("WeaveActivity", "onSaveInstanceState: " + (outState != null));

        super.onSaveInstanceState(outState);
    }

    /**
     * The draft is written on a computation thread. Completion is observed on the main thread, so
     * the fragment transaction in doOnTerminate runs on the UI thread. If onPause clears the
     * disposables before the write completes, the inbox is not rebuilt.
     */
    public void saveDraft(String recipientName, String draftText, String contactNum, String twilioId) {
        // Save draft
        compositeDisposable.add(
                Completable
                        .unsafeCreate(new CompletableSource() {
                            @Override
                            public void subscribe(final CompletableObserver observer) {
                                MessageDraftTracker.saveDraft(recipientName, draftText, contactNum, twilioId);
                                observer.onComplete();
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> {
                            // Detaching and reattaching the inbox fragment tears down and
                            // recreates its view, so it reloads and shows the saved draft. Any
                            // other fragment on top is left alone.
                            Fragment fragment = WeaveActivity.this.getSupportFragmentManager().findFragmentById(R.id.container);
                            if (fragment != null && fragment instanceof MessagesInboxFragment) {
                                FragmentTransaction fragmentTransaction = WeaveActivity.this.getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.detach(fragment);
                                fragmentTransaction.attach(fragment);
                                fragmentTransaction.commit();
                            }
                        })
                        .subscribe(() -> { }));
    }

    /**
     * Guarded so overlapping requests, such as a location fetch and a re-login, don't call show on
     * an already visible dialog.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call repeatedly; onDestroy and onActivityResult call it without knowing whether
     * anything is showing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void refreshDashboard() {
         switchFragment(new DashboardFragment());
    }

    /**
     * Only the location label is hidden; the title bar keeps its current visibility.
     * setGlobalHeaderOn, by contrast, forces the title bar visible.
     */
    public void setGlobalHeaderOff() {
        locationtv.setVisibility(View.GONE);
    }

    public void setGlobalHeaderOn() {
        titleBar.setVisibility(View.VISIBLE);
        // Text is re-read from CredentialPrefs each time, so after a location switch the label
        // shows the new practice name.
        locationtv.setText(CredentialPrefs.getPracticeName());
        locationtv.setVisibility(View.VISIBLE);
    }

    // For notifications
    public static final String NOTIFICATION_ACTION_TYPE = "notification_action_type";
    /**
     * Values matched against the action type in handleIntent. That type is read from the
     * NOTIFICATION_ACTION_TYPE extra or, without it, from the intent action.
     */
    public static final String ACTION_SHOW_FOLLOWUP = "com.weaveactivity.actions.show_followup";
    public static final String ACTION_OPEN_SMS_CONVERSATION = "com.weaveactivity.actions.open_sms_conversation";
    public static final String ACTION_OPEN_MISSED_CALLS = "com.weaveactivity.actions.open_missed_calls";
    public static final String ACTION_OPEN_SMS_INBOX = "com.weaveactivity.actions.open_sms_inbox";
    public static final String ACTION_CALL_ANSWERED = "com.weaveactivity.actions.call_answered";
    public static final String ACTION_OPEN_FAX = "com.weaveactivity.actions.open_fax";
    public static final String ACTION_OPEN_VOICEMAIL = "com.weaveactivity.actions.open_voicemail";
    public static final String ACTION_OPEN_REMINDER = "com.weaveactivity.actions.open_reminder";
    public static final String ACTION_OPEN_FOLLOWUP_LIST = "com.weaveactivity.actions.open_followup_list";
    public static final String MIXED_NOTIFICATION_TYPE = "mixed_type";

    public static final String EXTRA_FOLLOWUP_ID = "followup_id";
    public static final String EXTRA_SMS_NUMBER = "sms_number";

    private void handleIntent(Intent intent) {

        // Notifications send the type as an extra; the reminder alarm and the answered call send it as the action.
        String actionType = intent == null ? null : intent.hasExtra(NOTIFICATION_ACTION_TYPE)
                ? intent.getStringExtra(NOTIFICATION_ACTION_TYPE) : intent.getAction();
        // Intents with neither an action-type extra nor an action return here, before the last
        // notification is marked dismissed.
        if (actionType == null) {
            return;
        }

        // dismiss last notification if we clicked one
        NotificationManager.getInstance().onNotificationDismissed();

        // Extras should be sent with actions in PendingIntents from notifications
        switch (actionType) {
            // Only sets a flag. onResume follows both onCreate and onNewIntent and expands the
            // drawer there, once a call is known to exist.
            case (ACTION_CALL_ANSWERED):
                forceCallDrawerOpen = true;
                break;
            // Inbox and fax replace the whole stack through switchFragment; the other cases push
            // on top of the current screen with addFragment. An unmatched type opens nothing.
            case ACTION_OPEN_SMS_INBOX:
                switchFragment(App.messages.getWeaveFragment());
                break;
            case (ACTION_OPEN_SMS_CONVERSATION):
                // Without a number extra nothing opens, though the notification has already been
                // marked dismissed.
                if (intent.hasExtra(EXTRA_SMS_NUMBER)) {
                    MessagesConversationFragment smsConvoFragment =
                            MessagesConversationFragment.withPhoneNumber(intent.getStringExtra(EXTRA_SMS_NUMBER));
                    addFragment(smsConvoFragment);
                }
                break;
            case ACTION_OPEN_FAX:
                switchFragment(App.fax.getWeaveFragment());
                break;
            case ACTION_OPEN_MISSED_CALLS:
                PhoneMainFragment missedCallsFrag = PhoneMainFragment.withPage(PhoneMainFragment.PhoneEnum.HISTORY);
                addFragment(missedCallsFrag);
                break;
            case ACTION_OPEN_VOICEMAIL:
                PhoneMainFragment voicemailFrag = PhoneMainFragment.withPage(PhoneMainFragment.PhoneEnum.VOICEMAIL);
                addFragment(voicemailFrag);
                break;
            case ACTION_SHOW_FOLLOWUP:
                // The extra may be absent. showFollowup then gets null and does nothing.
                showFollowup(intent.getStringExtra(EXTRA_FOLLOWUP_ID));
                break;
            case ACTION_OPEN_REMINDER:
                if (intent.hasExtra("reminder_id")) {
                    RemindersFragment frag = new RemindersFragment();
                    // The whole extras bundle, including reminder_id, becomes the fragment's
                    // arguments.
                    frag.setArguments(intent.getExtras());
                    addFragment(frag);
                }
                break;
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent; onResume copies its extras when
        // it redirects to login.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Cancel has no listener, so it only dismisses. Touching outside also dismisses, because the
     * flag is set on the dialog returned by show.
     */
    public void confirmLogout() {
        new AlertDialog.Builder(this)
                .setTitle("Log out?")
                .setMessage("Are you sure you wish to log out?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        performLogout();
                    }
                })
                .show().setCanceledOnTouchOutside(true);

    }

    /**
     * Called from mHandler. It does nothing while finishing or while the expiry dialog is already
     * up, so repeated messages don't stack prompts. With biometric login on, a successful check
     * re-logs in silently. A failed check or a failed login falls back to the expiry dialog, which
     * forces a logout. On a successful login the empty onLoginFinish leaves the current screen in
     * place.
     */
    private void tokenExpiredLogout() {
        if(!isFinishing()) {
            if(tokenExpDialog != null && !tokenExpDialog.isShowing()) {
                if(WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin()) {
                    WeaveDialogMaker.setUpBiometrics(this, new WeaveDialogMaker.WeaveBiometricCallbackWithFail() {
                        @Override
                        public void fail() {
                            tokenExpDialog.show();
                        }

                        @Override
                        public void success() {
                            CredentialPrefs.setAuthToken("");
                            new LoginHelperRx(WeaveActivity.this, false).login(new LoginHelperRx.LoginStatusListener() {
                                @Override
                                public void showLoadingDialog() {
                                    WeaveActivity.this.showLoadingDialog();
                                }
                                @Override
                                public void onLoginFailed(String message) {
                                    Toast.makeText(WeaveActivity.this, message, Toast.LENGTH_SHORT).show();
                                    tokenExpDialog.show();
                                }
                                @Override
                                public void onLoginFinish() {
                                }
                                @Override
                                public void hideLoadingDialog() {
                                    WeaveActivity.this.dismissLoadingDialog();
                                }
                            }, true);
                        }
                    }).authenticate(WeaveDialogMaker.getPromptInfoSessionTimeOut());
                } else {
                    tokenExpDialog.show();
                }
            }
        }
    }

    /**
     * The progress dialog can't be cancelled and is updated with each message LogoutHelper
     * reports. Only onLogoutFinish dismisses it, finishes this activity and opens LoginActivity
     * with is_logout_tapped_key set.
     */
    public void performLogout() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Logging out...");
        progressDialog.show();

        LogoutHelper logoutHelper = new LogoutHelper(this);
        logoutHelper.logout(new LogoutHelper.LogoutListener() {
            @Override
            public void onLogoutProgress(String message) {
                progressDialog.setMessage(message);
            }

            @Override
            public void onLogoutFinish() {
                progressDialog.dismiss();

                finish();
                Intent login = new Intent(WeaveActivity.this, LoginActivity.class);
                login.putExtra("is_logout_tapped_key", true);
                startActivity(login);
            }
        });
    }

    /**
     * Null is ignored. Otherwise every back-stack entry is popped and the container's root
     * fragment is replaced, leaving an empty stack.
     */
    public void switchFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        hideActionButton();

        // Remove all fragments from the backstack
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        // The dashboard zooms out and any other root zooms in, so going home looks like the
        // reverse of leaving it.
        if (fragment instanceof DashboardFragment) {
            fragmentTransaction.setCustomAnimations(R.anim.anim_zoom_out_enter, R.anim.anim_zoom_out_exit);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.anim_zoom_in_enter, R.anim.anim_zoom_in_exit);
        }

        fragmentTransaction.replace(R.id.container, fragment);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, for example when
        // called from a notification intent. The transaction may then not survive a later state
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
        // Running the queued pop and replace now makes findFragmentById in updateNavigationState
        // see the new fragment, not the old one.
        fm.executePendingTransactions();

        updateNavigationState();
    }

    /**
     * Returns the commit id of the new back-stack entry, which popBackStack(int, int) accepts, or
     * -1 when the fragment is null or was redirected. Arguments typed WeaveFragment or a subclass
     * bind to this overload; arguments typed only as Fragment go to the void overload below.
     */
    public int addFragment(WeaveFragment fragment) {
        if (fragment == null)
            return -1;

        // For a test user, a conversation with a recipient number opens the device's SMS app
        // through an sms: URI instead of the in-app screen, and nothing is pushed.
        if (CredentialPrefs.isTestUser() &&
                fragment instanceof MessagesConversationFragment &&
                fragment.getArguments().getString("recipient_mobile_number", null) != null) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("sms:" + fragment.getArguments().getString("recipient_mobile_number", null)));
            startActivity(smsIntent);
            return -1;
        }

        hideActionButton();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.anim_slide_in_enter, R.anim.anim_slide_in_exit,
                R.anim.anim_slide_out_enter, R.anim.anim_slide_out_exit);
        // The current fragment is hidden, not removed, so it keeps its state and view and is
        // simply shown again when this entry is popped.
        fragmentTransaction.hide(fm.findFragmentById(R.id.container));
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        int popTransactionId = fragmentTransaction.commitAllowingStateLoss();
        // Runs the commit now. The back-stack listener and updateNavigationState then see the new
        // fragment on top.
        fm.executePendingTransactions();


        // The new fragment's title is applied after the commit. The Fragment overload below does
        // not set a title.
        setTitle(fragment.getTitle());

        updateNavigationState();

        return popTransactionId;
    }


    /**
     * Same stacking as the WeaveFragment overload, but it sets no title and returns nothing.
     */
    public void addFragment(Fragment fragment) {
        if (fragment == null)
            return;

        if (CredentialPrefs.isTestUser() &&
                fragment instanceof MessagesConversationFragment &&
                fragment.getArguments().getString("recipient_mobile_number", null) != null) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("sms:" + fragment.getArguments().getString("recipient_mobile_number", null)));
            startActivity(smsIntent);
            return;
        }

        hideActionButton();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.anim_slide_in_enter, R.anim.anim_slide_in_exit,
                R.anim.anim_slide_out_enter, R.anim.anim_slide_out_exit);
        fragmentTransaction.hide(fm.findFragmentById(R.id.container));
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
        fm.executePendingTransactions();

        updateNavigationState();
    }

    /**
     * popBackStackImmediate pops synchronously, so updateNavigationState sees the revealed
     * fragment. With an empty stack only the buttons are reset and refreshed.
     */
    public void popFragment() {
        hideActionButton();
        FragmentManager fm = getSupportFragmentManager();

        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }

        updateNavigationState();
    }

    /**
     * Both buttons start hidden and at most one is shown. A root fragment gets home unless a menu
     * action label is showing, in which case neither button appears. Any other fragment gets back.
     * The fragment itself, if a WeaveFragment, then adjusts the bar further.
     */
    private void updateNavigationState() {
        btnHome.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.container);

        if (App.isFragmentInstanceOfRootFragment(currentFragment)) {
            if (!tvMenuAction.isShown()) {
                btnHome.setVisibility(View.VISIBLE);
            }
        } else {
            btnBack.setVisibility(View.VISIBLE);
        }

        if (currentFragment instanceof WeaveFragment) {
            WeaveFragment mFragment = (WeaveFragment)currentFragment;
            mFragment.updateNavigationState();
        }


    }

    @Override
    public void setTitle(CharSequence title) {
        // Switches the bar back to the plain text title and hides any custom title view set by
        // setMenuTitleViewGroup. super keeps the activity's own title in step.
        viewGroupTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        super.setTitle(title);
    }

    /**
     * The color is applied first, so it is in place when the text is shown.
     */
    public void setTitle(CharSequence title, int color) {
        tvTitle.setTextColor(color);
        setTitle(title);
    }

    @Override
    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }


    public void setMenuColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /**
     * Each setActionButton variant hides the other two action widgets, so only one is visible. The
     * returned view lets callers customise it further.
     */
    public View setActionButton(int resId, View.OnClickListener listener) {
        tvAction.setVisibility(View.GONE);
        viewGroupAction.setVisibility(View.GONE);

        btnAction.setVisibility(View.VISIBLE);
        btnAction.setImageResource(resId);
        btnAction.setOnClickListener(listener);
        return btnAction;
    }

    public View setActionButtonWithBlueTint(int resId, View.OnClickListener listener) {
        tvAction.setVisibility(View.GONE);
        viewGroupAction.setVisibility(View.GONE);

        btnAction.setVisibility(View.VISIBLE);
        btnAction.setImageResource(resId);
        // The multiply filter stays on btnAction after this call. A later setActionButton with an
        // image keeps the tint until setActionButtonColor replaces the filter.
        btnAction.setColorFilter(ContextCompat.getColor(this, R.color.weaveBlue), PorterDuff.Mode.MULTIPLY);
        btnAction.setOnClickListener(listener);
        return btnAction;
    }

    public View setActionButton(String text, View.OnClickListener listener) {
        btnAction.setVisibility(View.GONE);
        viewGroupAction.setVisibility(View.GONE);

        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText(text);
        tvAction.setOnClickListener(listener);
        return tvAction;
    }

    /**
     * removeAllViews keeps repeated calls from stacking labels. The icon is a TextView in the icon
     * typeface, 30sp and centred. Callers attach their listener to the returned group, which
     * hideActionButton clears.
     */
    public ViewGroup setActionButtonViewGroup(String iconCode) {
        viewGroupAction.removeAllViews();
        btnAction.setVisibility(View.GONE);
        tvAction.setVisibility(View.GONE);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        TextView textView = new TextView(this);
        textView.setTypeface(Typefaces.get(Typefaces.ProximaNova.weave_icons));
        textView.setText(iconCode);
        textView.setTextColor(getResources().getColor(R.color.weaveGray600));
        textView.setLayoutParams(lp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

        viewGroupAction.addView(textView);

        viewGroupAction.setVisibility(View.VISIBLE);
        return viewGroupAction;
    }

    /**
     * The layout is inflated and attached into the title frame, replacing any earlier content. The
     * text title is hidden until the next setTitle.
     */
    public ViewGroup setMenuTitleViewGroup(int resId) {
        viewGroupTitle.removeAllViews();
        getLayoutInflater().inflate(resId, viewGroupTitle);

        tvTitle.setVisibility(View.GONE);
        viewGroupTitle.setVisibility(View.VISIBLE);
        return viewGroupTitle;
    }

    /**
     * Replaces home, back and the action icon with a text action. Because tvMenuAction is now
     * shown, updateNavigationState keeps the home button hidden on root screens.
     */
    public void setMenuAction(String text, View.OnClickListener listener) {
        btnHome.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);

        tvMenuAction.setVisibility(View.VISIBLE);
        tvMenuAction.setText(text);

        tvMenuAction.setOnClickListener(listener);
    }

    public void setMenuAction() {
        tvMenuAction.setVisibility(View.GONE);
    }

    /**
     * Called at the start of every navigation. Clearing the listeners as well as hiding the views
     * stops a handler from the previous screen from firing on the next one. The keyboard is closed
     * too.
     */
    public void hideActionButton() {
        closeSoftKeyboard();
        btnAction.setVisibility(View.GONE);
        btnAction.setOnClickListener(null);

        tvAction.setVisibility(View.GONE);
        tvAction.setOnClickListener(null);

        viewGroupAction.setVisibility(View.GONE);
        viewGroupAction.setOnClickListener(null);

        tvMenuAction.setVisibility(View.GONE);
        tvMenuAction.setOnClickListener(null);
    }

    public void hideActionBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showActionbar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Looked up on every call rather than cached in onCreate.
     */
    public TextView getUnreadTextMenu() {
        return findViewById(R.id.menuUnread);
    }



    public void enableBackbutton() {
        btnHome.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
    }

    public void enableHomeButton() {
        btnBack.setVisibility(View.GONE);
        btnHome.setVisibility(View.VISIBLE);
    }


    public void setHomeButtonColor(int color) {
        btnHome.setTextColor(color);
    }

    public void setActionButtonColor(int color) {
        btnAction.setColorFilter(color);
    }

    public void setMenuBorderVisibility(int visibility) {
        findViewById(R.id.menuBorder).setVisibility(visibility);
    }

    @Override
    public void onBackPressed() {
        // An expanded call drawer takes the back press first, and nothing else runs.
        if (callDrawer.isExpanded()) {
            callDrawer.animateCollapse();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        // Assumes the container holds a WeaveFragment. The fragment gets first refusal: returning
        // true means it handled the press, and only the refresh below runs.
        WeaveFragment currentFragment = (WeaveFragment) fm.findFragmentById(R.id.container);
        if (!currentFragment.onBackPressed()) {
            hideActionButton();
            // The dashboard falls through to the default handling. Any other root screen with an
            // empty stack goes to the dashboard instead of leaving the app. With one entry, the
            // pop reaches the root, so the home button is shown ahead of it.
            if ((currentFragment instanceof DashboardFragment)) {
                // handle default behavior
            } else if (fm.getBackStackEntryCount() == 0) {
                switchFragment(new DashboardFragment());
                return;
            } else if (fm.getBackStackEntryCount() == 1) {
                enableHomeButton();
            }
            super.onBackPressed();

        }

        // The revealed fragment was only hidden, never paused, so popping gives it no lifecycle
        // onResume. Its navigation and onResume are called directly to refresh it.
        currentFragment = (WeaveFragment) fm.findFragmentById(R.id.container);
        if (currentFragment != null) {
            currentFragment.updateNavigationState();
            currentFragment.onResume();
        }

    }

    @Override
    protected void onStart() {
        // Bus delivery to the onEventMainThread handlers is limited to the span between onStart
        // and onStop.
        BusProvider.getInstance().register(this, 1);
        super.onStart();
    }

    @Override
    protected void onStop() {
        BusProvider.unRegister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        // Pairs the two registerReceiver calls in onCreate.
        unregisterReceiver(mNetworkConReceiver);
        unregisterReceiver(incomingCallReceiver);
        instance = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, this marks the app as in the foreground for code that reads
        // Weave.isInForeground.
        Weave.isInForeground = true;
        paused = false;

        // A logged-out user is sent to LoginActivity, carrying the current intent's extras so a
        // notification's target survives login. The return skips all network and call setup.
        if (!Weave.isLoggedIn()) {
            finish();
            Intent intent = new Intent(this, LoginActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            return;
        }


        // Blue marks the location label as tappable (two or more locations), grey as inert,
        // matching the guard in its click listener.
        locationtv.setTextColor(
            getResources().getColor(
                CredentialPrefs.getAvailableLocations().ACLS == null ||
                        CredentialPrefs.getAvailableLocations().ACLS.size() <= 1 ?
                        R.color.weaveGray600: R.color.weaveBlue));

        // Runs on every resume because onPause cleared the previous requests.
        getVmoAndCallFwd();

        compositeDisposable.add(
            LoginHelperRx.loadOptionals().subscribe(
                secondary -> {

                }, e -> {
                    // Eat it for now
                }));

        // The returned disposable is cleared at onPause like the others, so setup runs again at
        // the next resume.
        compositeDisposable.add(TwilioManager.shared.runTwilioSetup());

        // Calls that started while paused are shown again here. An exception from updateCall is
        // only printed, so the drawer stays shown.
        if(CallManager.hasCalls()) {
            showCallPage();

            try {
                callDrawer.updateCall();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (forceCallDrawerOpen) {
                // post defers the expansion until after the pending layout pass, so the drawer is
                // laid out before it animates. The flag is reset only once that runs.
                callDrawer.post(new Runnable() {
                    @Override
                    public void run() {
                        showCallPage();
                        callDrawer.animateExpand();
                        forceCallDrawerOpen = false;
                    }
                });
            }
        } else if (isCallActive) {
            Log.d("CALL_DRAWER", "is active closing call");
            hideCallPage();

        }
    }

    /**
     * Idempotent: repeated call-state events don't re-run showCallDrawer while the page is already
     * up.
     */
    void showCallPage() {
        if (isCallActive) {
            return;
        }
        isCallActive = true;
        mainLayout.showCallDrawer();
    }

    /**
     * Unconditional, so it can be called again after the drawer is already hidden; it always
     * resets isCallActive.
     */
    void hideCallPage() {
        Log.d("CALL_DRAWER", "hide call page called");
        isCallActive = false;
        callDrawer.close();
        mainLayout.hideCallDrawer();
    }

    public void onEventMainThread(CallStateEvent event) {
        Log.w("DEBUG", "CallStateEvent in WeaveActivity");
        try {
            // Incoming and early call states don't open the call page
            switch (event.mCall.getInfo().getState()) {
                case 2:
                case 3:
                    return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        showCallPage();
        callDrawer.updateCall();
    }

    public void onEventMainThread(PatientListUpdatedEvent event) {
        // The notice stays visible until an event reports finished.
        tvDownloadingPersonsNotice.setVisibility(event.finished ? View.GONE : View.VISIBLE);


        // A count of zero gives the generic "Downloading Latest <title> Info" text. Otherwise the
        // count is grouped by DecimalFormat "###,###", so 12345 becomes "12,345", followed by the
        // lowercased plural title.
        if (event.patientCount == 0) {
            tvDownloadingPersonsNotice.setText(String.format("Downloading Latest %s Info",
                    CredentialPrefs.getOfficeTypeEnum().getTitle()));
        } else {
            tvDownloadingPersonsNotice.setText(String.format("Downloading - %s " +
                            CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toLowerCase(),
                    new DecimalFormat("###,###").format(event.patientCount)));

        }
    }

    public void onEventMainThread(NewCallEvent event) {
        Log.d("DEBUG", "NewCallEvent");
        callDrawer.updateCall();

    }

    public void onEventMainThread(HoldEvent event) {
        callDrawer.updateCall();
    }

    /**
     * The drawer closes only when the last call is gone; otherwise it refreshes to the remaining
     * call.
     */
    public void onEventMainThread(CallDisconnectEvent event) {
        if (!CallManager.hasCalls()) {
            Log.d("CALL_DRAWER", "call disconnect event called");

            hideCallPage();
        } else {
            callDrawer.updateCall();
        }
    }

    /**
     * Uses the title bar's window token, which belongs to this activity's window, so the keyboard
     * closes whichever view has focus. hideSoftKeyBoard below needs a focused view.
     */
    void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.i("WeaveActivity","OnActivityResult. RequestCode "+requestCode+", Result: "+resultCode);
        Log.i("yellow","OnActivityResult. RequestCode "+requestCode+", Result: "+resultCode);

        super.onActivityResult(requestCode, resultCode, data);

        // Always dismissed, which ends the loading dialog from the location flow whatever the
        // result.
        dismissLoadingDialog();
        if (requestCode == LOCATION_ACTIVITY_RESULT_CODE &&
                resultCode == RESULT_OK) {
            // Both flags are reset so the buttons stay hidden until getVmoAndCallFwd fetches the
            // new location's settings.
            CredentialPrefs.setVmoEnabled(false);
            CredentialPrefs.setCallFwdEnabled(false);

            App.resetTitle();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // If the top fragment's feature is barred at the new location, the app goes back to
            // the dashboard. That branch skips the refetch here, but onResume, which follows
            // onActivityResult, fetches the flags again.
            if (fragment instanceof GlobalHeaderIndicator &&
                    ((GlobalHeaderIndicator) fragment).getAppFeature().isUserBanned()) {
                // if switched to a location that has this app turned off, then just revert to dashboard
               refreshDashboard();
               return;
            } else {
                //location has changed, so we have to assume everything needs to be refreshed
                for (Fragment retreivedFragment : getSupportFragmentManager().getFragments()) {
                    if (retreivedFragment instanceof WeaveFragment) {
                        ((WeaveFragment) retreivedFragment).refreshData();
                    }
                }
            }
            if (shouldTurnOnGlobalHeader()) {
                setGlobalHeaderOn();
            } else {
                setGlobalHeaderOff();
            }
            getVmoAndCallFwd();
        } 
        else if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onPause() {
        // Clearing here cancels every in-flight subscription, including location fetches and draft
        // saves, so none reports back to a paused activity.
        super.onPause();
        Weave.isInForeground = false;
        paused = true;
        if(compositeDisposable != null) {
            compositeDisposable.clear();
        }

    }

    /* Intent-receivers */
    public IncomingCallReceiver incomingCallReceiver = new IncomingCallReceiver();

    /* Network monitor */
    private boolean wifiConnected;
    /**
     * Together with wifiConnected, holds the last seen connection state; both start false. The
     * receiver compares against them so it acts only when one of them changes.
     */
    private boolean mobileConnected;
    /**
     * On a change of either state, a call in progress and at least one connected network cause a
     * SIP re-INVITE for the most recent call, so the session is renegotiated over the new
     * connection. For example, Wi-Fi dropping while mobile connects flips both values and triggers
     * it. Losing all connectivity only records the new state. A failed re-INVITE is only logged.
     */
    private BroadcastReceiver mNetworkConReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo activeWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo activeMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Either network info may be null.
            if ((activeWifi != null && activeWifi.isConnected()) != wifiConnected
                    || (activeMobile != null && activeMobile.isConnected()) != mobileConnected) {
                wifiConnected = (activeWifi != null && activeWifi.isConnected());
                mobileConnected = (activeMobile != null && activeMobile.isConnected());
                if (CallManager.hasCalls() && (wifiConnected || mobileConnected)) {
                    CallOpParam prm = new CallOpParam(true);
                    try {
                        Log.e("PJSIIIIIIIIP", "reinvite attempted");
                        CallManager.getLastCall().reinvite(prm);
                        Log.e("PJSIIIIIIIIP", "reinvite successful?");
                    } catch (Exception ex) {
                        Log.e("PJSIIIIIIIIP", "reinvite failed");
                    }

                }
                // One of the connections changed
            }
        }

    };

    /**
     * Does nothing when the follow-up list is already on top or no id was given. Otherwise pending
     * follow-up notification events are cancelled and the list opens at that id.
     */
    private void showFollowup(String followupId) {
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof FollowUpList ||
                followupId == null) {
            // just load the same view if we are already on this fragment
        } else {
            NotificationManager.getInstance().cancelFollowupEvents();
            addFragment(FollowUpList.Companion.newInstance(followupId));
        }
    }

    /**
     * Any message, whatever its contents, triggers tokenExpiredLogout. The handler binds to the
     * looper of the thread that creates the activity, so messages sent from other threads run on
     * the UI thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tokenExpiredLogout();
        }
    };

    public void hideSoftKeyBoard(){
        // Hides the keyboard only when a view has focus.
        InputMethodManager imm =(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        // isAcceptingText checks that an input connection is active, so the call is skipped when
        // no keyboard is up.
        if(  imm.isAcceptingText() && focusedView != null){//check so we can hide keypad only when open
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(),0);
        }
    }
}
