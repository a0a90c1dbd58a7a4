/*
 * Tracks the live SIP calls in one list and keeps them in step with the device's own telephony,
 * the audio mode, ringing and conference audio. Calls enter through addCall from MyAccount and
 * MyCall and leave through removeCall when a call deletes itself. The first entry is treated as
 * the current call and the last as the newest. The shared conference and mute flags are applied to
 * each call as it joins or whenever they change. As a PhoneStateListener it reacts to native call
 * states 500 ms late, sending hold or incoming-call broadcasts for the current call and refreshing
 * the call drawer. Incoming calls run through reportIncomingCall, then answerIncomingCall or
 * declineIncomingCall, and cleanupCalls puts audio back to normal once the list is empty.
 */
package com.nornevel.sip.main;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsPhoneCall;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.NewCallEvent;
import com.nornevel.main.IncomingCallReceiver;
import com.nornevel.main.SipHelper;
import com.nornevel.main.WeaveActivity;
import com.nornevel.sip.tools.SafeArrayList;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.pjsip.pjsua2.CallOpParam;

public class CallManager extends PhoneStateListener {

    /**
     * Starts with capacity 2. addCall treats a false from add as a rejected call and posts nothing
     * for it.
     */
    private SafeArrayList<MyCall> callList;

    TelephonyManager telephony;

    private static CallManager instance;

    private boolean isConference = false;

    private boolean isMute = false;

    /**
     * Holds the native state seen in the previous callback. The IDLE branch uses it to tell a
     * native call that just ended (OFFHOOK before) from other IDLE reports.
     */
    private int lastKnownNativeState = 0;

    public NotificationCompat.Builder notificationBuilder;

    private CallManager() {
        Log.d("FANCY_SIP", "CONSTRUCTING CALL MANAGER");
        callList = new SafeArrayList<>(2);

        telephony = (TelephonyManager) Weave.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The manager receives native call-state changes from the moment it exists; kill
        // unregisters it again.
        telephony.listen(this, LISTEN_CALL_STATE);

        // Seeding with the current native state lets the first IDLE callback compare against a
        // real earlier state.
        lastKnownNativeState = getNativeCallState();
        Log.d("FANCY_SIP", "FINISHED CONSTRUCTING CALL MANAGER");
    }

    public static CallManager getInstance() {
        Log.d("FANCY_SIP", "GETTING CALL MANAGER");
        if ( instance == null ) {
            // The listener and the Handler in onCallStateChanged bind to the calling thread's
            // Looper, so a thread without one builds the instance on the main thread.
            if ( Looper.myLooper() == null ) {
                // The FutureTask runs the constructor on the main thread while this thread blocks
                // in get; any failure inside the constructor reaches the caller as a
                // RuntimeException.
                FutureTask<CallManager> task = new FutureTask<>(new Callable<CallManager>() {
                    @Override
                    public CallManager call() {
                        return new CallManager();
                    }
                });
                new Handler(Looper.getMainLooper()).post(task);
                try {
                    instance = task.get();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                instance = new CallManager();
            }
        }
        Log.d("FANCY_SIP", "RETURNING GETTING CALL MANAGER");
        return instance;
    }

    /**
     * NewCallEvent is posted only after the call is in the list, so subscribers can look it up. A
     * call added while the manager is muted starts muted.
     */
    public boolean addCall(MyCall call) {
        Log.d("FANCY_SIP", "ONE MMMM");
        if ( !callList.add(call) ) {
            return false;
        }
        Log.d("FANCY_SIP", "TWO MMMM");

        BusProvider.post(new NewCallEvent(call));

        Log.d("FANCY_SIP", "THREE MMMM");
        if ( isMute ) {
            call.setMute(true);
        }
        Log.d("FANCY_SIP", "FOUR MMMM");

        return true;
    }

    /**
     * Clears the conference flag when the last call leaves, so it does not carry over to the next
     * call.
     */
    public boolean removeCall(MyCall call)  {
        boolean success = callList.remove(call);
        if ( callList.size() == 0 ) {
            isConference = false;
        }
        return success;
    }

    /**
     * Stops listening before the reference is dropped. The next getInstance builds a new empty
     * list, so calls tracked here are no longer reachable through the manager.
     */
    public static void kill() {
        if ( instance != null ) {
            instance.telephony.listen(instance, LISTEN_NONE);
        }
        instance = null;
    }

    /**
     * Returns the live list itself, so callers see later additions and removals.
     */
    public ArrayList<MyCall> getCallList() {
        return callList;
    }

    public static boolean hasCalls() {
        return getInstance().getCallList().size() > 0;
    }

    /**
     * Searches the list by id in order and returns the first match, or null when none matches or
     * the list is empty.
     */
    public MyCall getCallForId(int id) {
        if ( hasCalls() ) {
            ArrayList<MyCall> callList = getCallList();
            for ( int i = 0; i < callList.size(); i++ ) {
                MyCall c = callList.get(i);
                if ( c.getId() == id ) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * The newest call is the last one added, which is not necessarily the current call at index 0.
     */
    public static MyCall getLastCall() {
        ArrayList<MyCall> callList = getInstance().getCallList();
        if ( !callList.isEmpty() ) {
            return callList.get(callList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Links the call's audio in both directions with every call already flagged for conference.
     * For example, with A and B conferenced, adding C creates the links A↔C and B↔C. The call
     * itself is skipped because its own flag is still false during the loop. A failure on one pair
     * is logged and the loop goes on. The call is flagged even when no other call was in
     * conference, so the first call marked becomes the peer for later ones.
     */
    public void addToConference(MyCall call) {
        if ( call.isConference )
            return;
        for ( int i = 0; i < callList.size(); i++ ) {
            if ( callList.get(i).isConference ) {
                try {
                    callList.get(i).am.startTransmit(call.am);
                    call.am.startTransmit(callList.get(i).am);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        isConference   = true;
        call.isConference = true;
    }

    /**
     * Stops both transmit directions between this call and each other conferenced call. The
     * manager-wide flag stays true only if at least one other call still carries the flag, so
     * removing B from a conference of A and B leaves it true, because A is still flagged.
     */
    public void removeFromConference(MyCall call) {
        if ( !call.isConference ) {
            return;
        }
        boolean hasOneLeft = false;
        for ( int i = 0; i < callList.size(); i++ ) {
            if ( callList.get(i) != call && callList.get(i).isConference ) {
                try {
                    callList.get(i).am.stopTransmit(call.am);
                    call.am.stopTransmit(callList.get(i).am);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hasOneLeft = true;
            }
        }
        isConference = hasOneLeft;
        call.isConference = false;
    }

    /**
     * Sets the flag first, then walks the list. With true, each call is linked to every call
     * flagged before it. With false, each call is unlinked in turn; for A and B, removing A leaves
     * the flag true because B is still flagged, and removing B then sets it false.
     */
    public void setConference( boolean value ) {
        isConference = value;
        for ( int i = 0; i < callList.size(); i++ ) {
            if ( value ) {
                addToConference(callList.get(i));
            } else {
                removeFromConference(callList.get(i));
            }
        }
    }

    public boolean isConference() {
        return isConference;
    }

    /**
     * The value is stored first, so calls added later through addCall also start muted;
     * MyCall.setMute ignores a call that is already in the requested state.
     */
    public void setMute( boolean value ) {
        isMute = value;
        for ( int i = 0; i < callList.size(); i++ ) {
            callList.get(i).setMute(isMute);
        }
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * The current call is index 0, the oldest listed call.
     */
    public MyCall getCurrentCall() {
        return !hasCalls() ? null : getInstance().getCallList().get(0);
    }

    /**
     * Hangs up the current call with 603 unless it was already deleted; a failed hangup is only
     * logged.
     */
    public void endCurrentCall() {
        MyCall currentCall = getCurrentCall();
        if ( currentCall != null ) {
            if ( currentCall != null  && !currentCall.isDeleted() ) {
                CallOpParam prm = new CallOpParam();
                prm.setStatusCode(603);
                try {
                    currentCall.hangup(prm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Unregistering depends only on the list being empty at this point, which includes the
        // case where there was no call to hang up.
        if ( callList.isEmpty() ) {
            SipHelper.getInstance().unregister();
        }
    }

    /**
     * Shared between initSound and stopRingingAudio; initSound starts nothing new while a vibrator
     * is held or the ringtone is still playing.
     */
    private Ringtone ringtone;
    private Vibrator vibrator;
    /**
     * Silent mode gives no alert. Vibrate mode waits 1000 ms, vibrates 1000 ms and repeats. Normal
     * mode plays the default ringtone and falls back to the same vibration when no ringtone can be
     * loaded.
     */
    public void initSound(Context context) {
        if ( ringtone == null || !ringtone.isPlaying() ) {
            if ( vibrator == null ) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        vibrator = (Vibrator) context
                                .getSystemService(Context.VIBRATOR_SERVICE);
                        long[] pattern = {1000, 1000};

                        // The '0' here means to repeat indefinitely
                        // '0' is actually the index at which the pattern keeps repeating from (the start)
                        // To repeat the pattern from any other point, you could increase the index, e.g. '1'
                        vibrator.vibrate(pattern, 0);
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        Uri ringtoneUri= RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
                        ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
                        if ( ringtone != null ) {
                            ringtone.play();
                        } else {
                            vibrator = (Vibrator) context
                                    .getSystemService(Context.VIBRATOR_SERVICE);
                            long[] pattern2 = {1000, 1000};
                            vibrator.vibrate(pattern2, 0);
                        }
                        break;
                }
            }
        }
    }

    /**
     * When the list already holds two or more calls, the incoming id is declined and recorded as
     * ignored. Otherwise the incoming-call UI is broadcast and ringing starts.
     */
    public void reportIncomingCall(Context context, String name, int id ) {
        Log.d("FANCY_SIP", "CALL MANAGER INCOMING CALL REPORTED");

        if ( hasCalls() && getCallList().size() > 1 ) {
            Weave.trackAnalytic(AnalyticEventsPhoneCall.CallIgnoredExtra.getEvent());
            declineIncomingCall(context, id);
        } else {
            Intent intent = IncomingCallReceiver.getIncomingCallIntent(name, id);
            context.sendBroadcast(intent);

            initSound(context);
        }
    }

    /**
     * The ringtone object is only stopped and kept, so initSound sees it as not playing. The
     * vibrator is cancelled and set to null, so initSound may start a new one.
     */
    public void stopRingingAudio() {
        if ( ringtone != null ) {
            if ( ringtone.isPlaying() ) {
                ringtone.stop();
            }
        }

        if ( vibrator != null ) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Ringing stops before the answer. The call answered is the current call at index 0, not one
     * chosen by id. In-communication audio mode is set only if the answer did not throw.
     */
    public void answerIncomingCall(Context context ) {
        Weave.trackAnalytic(AnalyticEventsPhoneCall.InboundCallAnswered.getEvent());

        stopRingingAudio();

        CallOpParam prm = new CallOpParam();
        prm.setStatusCode(200);
        try {
            if ( getCurrentCall() != null ) {
                getCurrentCall().answer(prm);
                setAudioCallMode(context, true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends 603 only to a call that is found and not yet deleted. Ringing stops and audio cleanup
     * runs even when the call was missing or the hangup threw.
     */
    public void declineIncomingCall(Context context, int id ) {
        Log.i("DEBUG", "negative button click");

        CallOpParam prm = new CallOpParam();
        prm.setStatusCode(603);
        try {
            MyCall call = getCallForId(id);
            if ( call != null  && !call.isDeleted() ) {
                call.hangup(prm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        stopRingingAudio();
        cleanupCalls(context);
    }

    /**
     * The current call is ended and the incoming UI cancelled only when the disconnected id is the
     * current call or no calls remain. A disconnect of any other call just stops ringing and runs
     * cleanup.
     */
    public void callDisconnected(Context context, int id ) {
        stopRingingAudio();

        MyCall currentCall = getCurrentCall();
        if ( ( currentCall != null && currentCall.getId() == id ) || !hasCalls() ) {
            endCurrentCall();
            Intent intent = IncomingCallReceiver.getCancelCallIntent();
            context.sendBroadcast(intent);
        }

        cleanupCalls(context);
    }

    public void cleanupCalls(Context context) {
        if ( !hasCalls() ) {
            setAudioCallMode(context, false);
        }
    }

    /**
     * Normal mode also unmutes the microphone and turns the speaker off, so the next call does not
     * inherit them.
     */
    void setAudioCallMode(Context context, boolean inCallMode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(
                inCallMode ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);

        if (!inCallMode){
            if (audioManager.isMicrophoneMute()) {
                audioManager.setMicrophoneMute(false);
            }
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }

    /**
     * Built once on first use, then reused for every later call of this method.
     */
    public NotificationCompat.Builder getNotificationBuilder(Context context) {
        if ( notificationBuilder == null ) {
            notificationBuilder = new NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ACTIVE_CALL");
        }
        return notificationBuilder;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        final int fState = state;
        // This Handler binds to the Looper of the thread that delivers the callback, and the
        // switch runs 500 ms after the native change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (fState) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        Log.d("PHONE_LISTENER_WEAVE", "OFFHOOK, does this mean hung up?");

                        // Going off hook during a SIP call sends a hold broadcast. Its toggle flag
                        // is true unless the SIP call is already on hold.
                        if (getCurrentCall() != null) {
                            boolean shouldToggle = !getCurrentCall().isOnHold();
                            Log.d("PHONE_LISTENER_WEAVE", "OFFHOOK, shouldToggle: " + shouldToggle);
                            Weave.getContext().sendBroadcast(
                                    IncomingCallReceiver.getHoldCallIntent(
                                            Weave.getContext(),
                                            getCurrentCall().getId(),
                                            getCurrentCall().getPhoneNumber(),
                                            shouldToggle
                                    )
                            );
                        }

                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        Log.d("PHONE_LISTENER_WEAVE", "IDLE");
                        // Only an IDLE that follows OFFHOOK, meaning a native call just ended,
                        // triggers these broadcasts. An unanswered SIP call is announced again as
                        // incoming, and an answered one gets a hold broadcast with toggle false.
                        if (lastKnownNativeState == TelephonyManager.CALL_STATE_OFFHOOK) {
                            if (getCurrentCall() != null) {
                                Log.d("PHONE_LISTENER_WEAVE", "IDLE, last knows was off hook, telling notification to update");

                            }
                            if (getCurrentCall() != null) {
                                if (!getCurrentCall().isAnswered())
                                    Weave.getContext().sendBroadcast(
                                            IncomingCallReceiver.getIncomingCallIntent(
                                                    getCurrentCall().getPhoneNumber(),
                                                    getCurrentCall().getId()
                                            )
                                    );
                                else {
                                    Weave.getContext().sendBroadcast(
                                            IncomingCallReceiver.getHoldCallIntent(
                                                    Weave.getContext(),
                                                    getCurrentCall().getId(),
                                                    getCurrentCall().getPhoneNumber(),
                                                    false
                                            )
                                    );
                                }
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        Log.d("PHONE_LISTENER_WEAVE", "RINGING");
                        break;
                }
                // Recorded after the switch, so the IDLE check above still sees the state from
                // before this change.
                lastKnownNativeState = fState;

                // The drawer is refreshed for every native state, including RINGING.
                if (WeaveActivity.getInstance() != null)
                    WeaveActivity.getInstance().callDrawer.updateCall();

            }
        }, 500);
    }

    public int getNativeCallState() {
        return telephony.getCallState();
    }
}
