/*
 * Shows a full-screen incoming-call screen for the call that CallManager reports as current, and
 * sends that call a ringing response. It looks up the caller's number in the person service. From
 * the first match it fills in the name, a status line and the photo, then queries the schedule to
 * add the last and next visit. Answer and decline buttons hand the call back to CallManager. On a
 * locked device, answering opens the call drawer in place; otherwise it starts WeaveActivity. A
 * wake lock keeps the screen on while the screen is shown. Both network subscriptions sit in one
 * CompositeDisposable that is cleared in onDestroy, and an event-bus registration closes the
 * screen when its call, or every call, disconnects.
 */
package com.nornevel.main;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.CallDrawer;
import com.nornevel.common.view.CallDrawerLayout;
import com.nornevel.common.view.TextView;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.CallDisconnectEvent;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.scheduling.schedule.ScheduleItem;
import com.nornevel.scheduling.schedule.ScheduleService;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.MyCall;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.UtilsAppState;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.ImageUtils;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.pjsip_status_code;
import org.reactivestreams.Publisher;

/**
 * Dialog to popup when receiving incoming calls
 */
public class IncomingCallActivity extends Activity {

    public static final String EXTRA_CALL_ID = "call_id";
    public static final String EXTRA_TESTING = "testing";
    /**
     * Created in onCreate before any early return, acquired once the screen is wired up, and
     * released in onDestroy only if still held.
     */
    private PowerManager.WakeLock wakeLock;
    private Ringtone ringtone;
    private Vibrator vibrator;

    /**
     * These view fields are filled by ButterKnife.inject in onCreate. They are package-private so
     * the generated injector can assign them directly.
     */
    @InjectView(R.id.ivProfile)
    RoundedImageView ivProfile;

    @InjectView(R.id.tvPatientName)
    TextView tvPersonName;

    @InjectView(R.id.tvPatientStatus)
    TextView tvPersonStatus;

    @InjectView(R.id.tvPatientInfo)
    TextView tvPersonInfo;

    @InjectView(R.id.ivAnswer)
    ImageView ivAnswer;

    @InjectView(R.id.llAnswer)
    LinearLayout llAnswer;

    @InjectView(R.id.ivDecline)
    ImageView ivDecline;

    @InjectView(R.id.llNativeCallMessaging)
    LinearLayout llNativeCallMessaging;

    @InjectView(R.id.callDrawerLayout)
    CallDrawerLayout mainLayout;

    /**
     * Holds both lookup subscriptions, so that onDestroy can stop callbacks that would otherwise
     * write to views of a destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Stays -1 until it is read from the incoming call. It is compared with CallDisconnectEvent
     * ids to decide whether this screen should close.
     */
    private int callId = -1;
    /**
     * Used as the lookup filter, as the formatted number shown for an unknown caller, and in the
     * broadcast sent from onStop.
     */
    private String incomingNumber = "";
    private MyCall incomingCall;

    /**
     * When true, both buttons only close the screen, and handleMyCall is never called to drive the
     * call.
     */
    private boolean testing = false;

    CallDrawer callDrawer;
    /**
     * Keeps showCallPage from opening the drawer a second time; hideCallPage clears it.
     */
    private boolean isCallActive = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Portrait is forced only below API 26. On newer versions the orientation is left to the
        // system.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // These window flags are set before super.onCreate, so the screen stays on and shows above
        // the lock screen from the first frame.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquire turn the screen on, rather than only keeping it on
        // if it is already lit.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "INCOMING_CALL");

        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        setContentView(R.layout.dialog_incoming_call);

        // Must come after setContentView, because the views are looked up in the inflated layout.
        ButterKnife.inject(this);

        Intent myIntent = getIntent();

        // The call comes from CallManager's current call, not from the intent. If there is none,
        // the screen finishes before anything else is set up, so later code can rely on
        // incomingCall.
        incomingCall = CallManager.getInstance().getCurrentCall();
        if (incomingCall == null) {
            finish();
            return;
        }

        if (myIntent != null) {
            incomingNumber = incomingCall.getPhoneNumber();
            callId = incomingCall.getId();

            // The flatMap turns a null response, missing data or an empty list into an error. That
            // routes every "no match" case to the unknown-caller handler below.
            Disposable disposable = WeaveService.createRxService(PersonService.class)
                    .getPersonList("20", "0", Prefs.personSortLastName() ? "last_name" : "first_name", "", incomingNumber)
                    .flatMap(new Function<APIResponse<ArrayList<Person>>, Publisher<ArrayList<Person>>>() {
                        @Override
                        public Publisher<ArrayList<Person>> apply(
                                APIResponse<ArrayList<Person>> listAPIResponse) throws Exception {
                            if (listAPIResponse == null || listAPIResponse.data == null
                                    || listAPIResponse.data.isEmpty()) {
                                return Flowable.error(new Throwable());
                            } else {
                                return Flowable.just(listAPIResponse.data);
                            }
                        }
                    })
                    .subscribe(new Consumer<ArrayList<Person>>() {
                        @Override
                        public void accept(ArrayList<Person> people) throws Exception {
                            // Only the first match is shown, even when several people share the
                            // number.
                            Person p = people.get(0);
                            tvPersonName.setText(p.getNameFirstToLast());
                            // For example, gender F, age 42 and status Active give "F | 42 |
                            // Active".
                            tvPersonStatus.setText(p.gender + " | " + p.getAge() + " | " + p.getDisplayStatus());

                            viewPaitentImage(p.personID);

                            // This placeholder is replaced when getAppointments finishes. Its
                            // error handler shows the last visit alone.
                            tvPersonInfo.setText("Loading...");
                            // The last visit is formatted once here and passed along, so both the
                            // success and the error handler in getAppointments can show it.
                            final String lastVisit = FormatUtils.friendlyFormatLastVisit(p.lastVisit);
                            getAppointments(p.personID, lastVisit);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            tvPersonName.setText("Unknown");
                            // The caller shows as "Unknown". Only the formatted number and a note
                            // naming the office type are displayed.
                            tvPersonStatus.setText(FormatUtils.formatPhoneNumber(incomingNumber));
                            tvPersonInfo.setText("Number not found in\n" + CredentialPrefs.getOfficeTypeEnum().
                                    getSingleWord() + " database.");
                        }
                    });
            compositeDisposable.add(disposable);

            if (incomingCall == null && !testing) {
                finish();
                return;
            } else {
                //If the user isn't accepting more than one call, decline the new call as busy
                if (CallManager.getInstance().getCallList().size() > 1 && !Prefs.getAcceptMultipleCalls()) {
                    // 603 is the SIP Decline final response. A hangup that fails is only logged,
                    // and the screen stays open.
                    CallOpParam prm = new CallOpParam();
                    prm.setStatusCode(603);
                    try {
                        incomingCall.hangup(prm);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (testing) {
            ivDecline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ivAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Sends the ringing response and wires the real answer and decline actions.
            handleMyCall();
        }

        // Acquired without a timeout, so the lock is held until onDestroy releases it.
        wakeLock.acquire();

        // Registration lets onEventMainThread receive disconnect events; onDestroy undoes it.
        BusProvider.getInstance().register(this);


        // Read only after injection, because mainLayout is null until then.
        callDrawer = mainLayout.getCallDrawer();

        // Removes the default start delay for appearing views and for layout changes caused by a
        // disappearing view, so the drawer shows and hides at once.
        LayoutTransition transition = new LayoutTransition();
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);

        mainLayout.setLayoutTransition(transition);
    }

    /**
     * Calling this again while the drawer is already shown does nothing.
     */
    void showCallPage() {
        if (isCallActive) {
            return;
        }
        isCallActive = true;
        mainLayout.showCallDrawer();
    }

    /**
     * Clears the flag first, so a later showCallPage can open the drawer again. The drawer is
     * closed before the layout hides it.
     */
    void hideCallPage() {
        Log.d("CALL_DRAWER", "hide call page called");

        isCallActive = false;
        callDrawer.close();
        mainLayout.hideCallDrawer();
    }


    /**
     * Fetches the person's schedule with the filter "personid~" plus the id. A null response or
     * missing data goes to the error handler, which shows only the last visit. An empty list still
     * succeeds and shows the next visit as "None".
     */
    private void getAppointments(final String personId, final String lastVisit) {
        Disposable disposable = WeaveService.createRxService(ScheduleService.class)
                .getScheduleWithFilter("personid~" + personId)
                .flatMap(new Function<APIResponse<ArrayList<ScheduleItem>>, Publisher<ArrayList<ScheduleItem>>>() {
                    @Override
                    public Publisher<ArrayList<ScheduleItem>> apply(APIResponse<ArrayList<ScheduleItem>> listAPIResponse) throws Exception {
                        if (listAPIResponse == null || listAPIResponse.data == null) {
                            return Flowable.error(new Throwable());
                        } else {
                            return Flowable.just(listAPIResponse.data);
                        }
                    }
                })
                .subscribe(new Consumer<ArrayList<ScheduleItem>>() {
                    @Override
                    public void accept(ArrayList<ScheduleItem> scheduleItems) throws Exception {
                        try {
                            String nextVisit = "None";
                            // Only the first item's datetime is used. With an empty list or a
                            // blank datetime the text reads, for example, "Last Visit: X\nNext
                            // Visit: None".
                            if (!scheduleItems.isEmpty() && !StringUtils.isBlank(scheduleItems.get(0).datetime)) {
                                nextVisit = FormatUtils.friendlyFormatDateTimeLong(scheduleItems.get(0).datetime);
                            }
                            tvPersonInfo.setText(String.format("Last Visit: %s\nNext Visit: %s", lastVisit, nextVisit));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        tvPersonInfo.setText(String.format("Last Visit: %s", lastVisit));
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Loads a 512x512 photo whose URL has the person id in place of %s. The default contact icon
     * shows while loading and on failure; the white border is added only once an image has loaded.
     */
    private void viewPaitentImage(final String personId) {
        ImageUtils.getLoader().load(CredentialPrefs.getBaseUrl("photo/v1/person/%s/?w=512&h=512", personId))
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_contact_default_white)
                .error(R.drawable.ic_contact_default_white)
                .into(ivProfile, new Callback() {
                    @Override
                    public void onSuccess() {
                        ivProfile.setBorderColor(Color.parseColor("#ffffffff"));
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    private String getRandomPersonNumber() {
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2. A 2 matches neither case and falls through to the last
        // number.
        int number = random.nextInt(3);
        switch (number) {
            case 0:
                return "8015550100";
            case 1:
                return "18001234567";
        }

        return "8011111111";
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        // The check covers the early finish in onCreate, where the screen closes before acquire
        // ever runs.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Disposing stops pending lookups from calling back into views after the activity is gone.
        compositeDisposable.dispose();

        super.onDestroy();
    }


    /**
     * Closes the screen if the disconnected call is this one or no calls remain. For example, with
     * callId 3, an event for call 5 while call 3 is still up leaves the screen open.
     */
    public void onEventMainThread(CallDisconnectEvent event) {
        if (callId == event.id || !CallManager.hasCalls()) {
            finish();
        }
    }

    /**
     * Answers with 180 Ringing, which tells the caller the phone is ringing without connecting the
     * call. If that fails, the call is removed from CallManager and no button listeners are set,
     * so both buttons do nothing.
     */
    private void handleMyCall() {

        CallOpParam callOpParam = new CallOpParam();

        callOpParam.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING);
        try{
            incomingCall.answer(callOpParam);
        }
        catch (Exception ex)
        {
            CallManager.getInstance().removeCall(incomingCall);
            ex.printStackTrace();
            return;
        }

        ivAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallManager.getInstance().answerIncomingCall(getApplicationContext());

                //On a locked device show the call drawer here instead of opening the main activity
                if (UtilsAppState.isDeviceLocked(getApplicationContext())) {
                    showCallPage();
                    // Collapse controls are disabled so the drawer cannot be collapsed while the
                    // device is locked.
                    callDrawer.setDisableCollapseControls(true);
                } else {
                    // Otherwise the main activity is started with the call-answered action, and it
                    // takes over the call.
                    Intent intent = new Intent(IncomingCallActivity.this, WeaveActivity.class);
                    intent.setAction("com.weaveactivity.actions.call_answered");
                    startActivity(intent);
                }
            }
        });

        //Decline the call, then close this activity
        ivDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declines by the call's id, then closes the screen.
                CallManager.getInstance().declineIncomingCall(getApplicationContext(), incomingCall.getId());
                finish();
            }
        });

    }


    /**
     * Back is ignored, so the screen can be left only through the buttons or a disconnect.
     */
    @Override
    public void onBackPressed() {
        //Block closing an incoming call
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the same fade pair used on entry when the screen leaves the foreground.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Whenever the screen stops while the call has not been deleted, a broadcast carries the
        // call id and number to IncomingCallReceiver.
        if (!incomingCall.isDeleted()) {
            Intent intent = IncomingCallReceiver.getCallAnsweredByActivityIntent(getApplicationContext(), incomingCall.getId(), incomingNumber);
            sendBroadcast(intent);
        }
    }
}
