/*
 * Extends the pjsua2 Call with local flags for hold, mute, conference, answered and deleted state,
 * and connects its audio to the sound device. onCallState posts every state change to the bus
 * except a disconnect. A disconnect instead clears the media and flags, then schedules delete and
 * a CallDisconnectEvent 100 ms later on the main thread. onCallMediaState takes the audio stream,
 * routes it to capture and playback, and posts HoldEvent when the hold state flips. CallManager
 * keeps these objects, links conference audio through am, and drives mute, answer and hangup.
 */
package com.nornevel.sip.main;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.CallDisconnectEvent;
import com.nornevel.eventbus.events.CallStateEvent;
import com.nornevel.eventbus.events.HoldEvent;
import com.nornevel.sip.tools.FormatSipName;

import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsua_call_flag;
import org.pjsip.pjsua2.pjsua_call_media_status;

public class MyCall extends Call {

    public static final String ACTION_INCOMING_CALL = "com.nornevel.sip.action.INCOMING_CALL";
    private boolean isHolding = false;
    private boolean isMute    = false;
    public  boolean isConference = false;
    private boolean isDeleted = false;
    private boolean isAnswered = false;
    /**
     * Set from the usable audio stream in onCallMediaState and cleared on disconnect;
     * CallManager's conference links go through it.
     */
    public AudioMedia am = null;

    /**
     * Bound to the main Looper, so DeleteRunnable runs on the main thread whichever thread
     * delivered the callback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public MyCall(MyAccount acc, int call_id) {
        super(acc, call_id);
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        Log.d("FANCY_SIP", "MY CALL state change");
        try {
            CallInfo ci = getInfo();
            // A disconnect returns here without posting CallStateEvent, and a failing getInfo
            // drops the event as well.
            if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                am = null;
                isHolding = false;
                isConference = false;

                // delay delete
                handler.postDelayed(
                        new DeleteRunnable(new CallDisconnectEvent(this, isAnswered)),
                        100);

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Log.d("FANCY_SIP", "MY CALL state change mid");
        BusProvider.getInstance().post(new CallStateEvent(this, prm));
        Log.d("FANCY_SIP", "MY CALL state change finish");
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        Log.d("FANCY_SIP", "MY CALL media change");
        CallInfo ci;
        try {
            ci = getInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        CallMediaInfoVector cmiv = ci.getMedia();
        for ( int i = 0; i < cmiv.size(); i++ ) {
            CallMediaInfo cmi = cmiv.get(i);
            // Remote hold still counts as usable audio, so the stream stays connected; only local
            // hold sets the holding flag.
            if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                    (cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE ||
                            cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                // Media index i in the info vector is the same index passed to getMedia.
                am = AudioMedia.typecastFromMedia(getMedia(i));
                // A stream that becomes usable again after a local hold clears the flag and posts
                // a HoldEvent.
                if ( isHolding ) {
                    isHolding = false;
                    BusProvider.post(new HoldEvent(this));
                }
                try {
                    // While muted, the microphone is left unconnected; setMute connects it later.
                    if ( !isMute ) {
                        MyEndpoint.getEndpointInstance().audDevManager().getCaptureDevMedia().startTransmit(am);
                    }
                    am.startTransmit(MyEndpoint.getEndpointInstance().audDevManager().getPlaybackDevMedia());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (cmi.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                            cmi.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD) {
                if ( !isHolding ) {
                    isHolding = true;
                    BusProvider.post(new HoldEvent(this));
                }
            }
        }
    }

    @Override
    public final synchronized void delete() {
        if ( CallManager.getInstance().removeCall(this) ) {
            return;
        }

        if ( isDeleted ) {
            return;
        }

        isDeleted = true;
        super.delete();
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public void hangup(CallOpParam prm) throws Exception {
        super.hangup(prm);
    }

    @Override
    public void answer(CallOpParam prm) throws Exception {
        // 180 is the provisional Ringing reply, so sending it does not mark the call answered.
        if ( prm.getStatusCode() != 180 ) {
            isAnswered = true;
        }
        super.answer(prm);
    }

    @Override
    public void makeCall(String dest_uri, CallOpParam prm) throws Exception {
        super.makeCall(dest_uri, prm);
        // Outgoing calls count as answered once dialling succeeds, and that value is carried into
        // the later CallDisconnectEvent.
        isAnswered = true;
        CallManager.getInstance().addCall(this);
    }

    public boolean isOnHold() {
        return isHolding;
    }

    public void setHold(boolean value ) {
        try {
            // Putting the call on hold or resuming it does not change isHolding here; the flag
            // follows the next media-state callback.
            CallOpParam prm = new CallOpParam(true);
            if ( value ) {
                setHold(prm);
            } else {
                prm.getOpt().setFlag(pjsua_call_flag.PJSUA_CALL_UNHOLD);
                reinvite(prm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeating the current value does nothing. When no stream exists yet, only the flag is
     * stored, and onCallMediaState applies it later.
     */
    public void setMute( boolean value ) {
        if ( isMute == value ) {
            return;
        }
        isMute = value;
        if ( am != null ) {
            try {
                if ( isMute ) {
                    MyEndpoint.getEndpointInstance().audDevManager().getCaptureDevMedia().stopTransmit(am);
                } else {
                    MyEndpoint.getEndpointInstance().audDevManager().getCaptureDevMedia().startTransmit(am);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the call first and only then posts the stored disconnect event.
     */
    class DeleteRunnable implements Runnable {

        private CallDisconnectEvent event;

        public DeleteRunnable(CallDisconnectEvent event) {
            this.event = event;
        }

        @Override
        public void run() {
            Log.d("FANCY_SIP", "MY CALL delete runnable fired");
            delete();
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * For a remote URI of the form display <sip:user@host>, takes the text between the angle
     * brackets and then its name part. Returns null when getInfo fails or there is no ">", because
     * the substring call then throws.
     */
    public String getPhoneNumber() {
        try {
            CallInfo ci = getInfo();
            String name = ci.getRemoteUri();

            int start = name.indexOf("<")+1;
            int end = name.indexOf(">");
            name = name.substring(start, end);
            name = FormatSipName.getNameFromUri(name);
            return name;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isMute() {
        return isMute;
    }

}
