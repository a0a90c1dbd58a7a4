/*
 * Receives push messages and routes each one by the keys in its data map. A chat payload with a
 * channel id raises a local notification and is passed to the chat client while the app is in the
 * background. After that, a follow-up id, a typing action or an "Incoming Call" title is checked
 * in that order; otherwise the "type" key picks a bus event to post and a badge to increment.
 * Nothing is handled while do-not-disturb is set in prefs. A refreshed messaging token sends the
 * current token and a device model name to the backend, telling an optional listener of success or
 * failure.
 */
package com.nornevel.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.twilio.chat.NotificationPayload;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.chat.TwilioManager;
import com.nornevel.apps.messages.IsTypingDataHolder;
import com.nornevel.apps.messages.TypingRequestNotification;
import com.nornevel.apps.settings.api.NotificationSettingsService;
import com.nornevel.common.AnalyticEventsFollowUp;
import com.nornevel.common.AnalyticEventsPhoneCall;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.NewFaxEvent;
import com.nornevel.eventbus.events.NewFollowupEvent;
import com.nornevel.eventbus.events.NewMissedCallEvent;
import com.nornevel.eventbus.events.NewSMSEvent;
import com.nornevel.eventbus.events.NewVoicemailEvent;
import com.nornevel.notifications.DevicePushData;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.BadgeCountHelper;
import com.nornevel.utils.restful.WeaveService;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class WeaveFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Type strings carried under the "type" key of the push data.
     */
    private static final String TYPE_SMS = "SMS";
    private static final String TYPE_FAX = "Fax";
    private static final String TYPE_VOICEMAIL = "Voicemail";
    private static final String TYPE_MISSED_CALL = "MissedCall";
    private static final String TYPE_INCOMING_CALL = "Voip";
    private static final String TYPE_FOLLOWUP = "FollowUp";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.v("FcmMessageReceiver", "Incoming push notification");

        String receivedAt = new DateTime().toString("'GCM Received at' h:mm:ss aa");

        // The check runs before any parsing, so no notification, bus event, broadcast or badge
        // change happens while do-not-disturb is on.
        if (Prefs.doNotDisturb()) {
            Log.i("GcmReceiver", "Do No Disturb enabled. Ignoring push notification");
            return;
        }

        // The result only feeds the log line below; nothing else depends on it.
        boolean handled = handleNotification(message);
        Log.e("handled", String.valueOf(handled));


    }

    /**
     * Returns true when the follow-up, typing or type-switch branch consumed the message, and
     * false for incoming calls and for missing or unknown types. The chat block at the top does
     * not return, so a chat payload also runs through the later checks.
     */
    private boolean handleNotification(RemoteMessage message) {
        NotificationPayload payload = new NotificationPayload(message.getData());

        // A chat payload is recognised by a non-blank channel SID, and it is shown as a system
        // notification only while the app is not in the foreground.
        if (!StringUtils.isBlank(payload.getChannelSid()) && Weave.isInForeground == false) {
            Intent moveIntent = new Intent(this, StartActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing StartActivity at the top instead of
            // stacking a new one.
            moveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, moveIntent, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this, "NOTIFICATION_CHANNEL_CHAT")
                            .setSmallIcon(R.drawable.ic_notification)
                            .setContentTitle("Chat")
                            .setContentText(payload.getBody())
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent);
            // On API 26 and above a notification must name an existing channel, so the builder's
            // channel id is replaced by the general one, which is created here; creating a channel
            // again with the same id keeps the existing one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("NOTIFICATION_CHANNEL_GENERAL");
                NotificationManager mNotificationManager = (NotificationManager) Weave.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel("NOTIFICATION_CHANNEL_GENERAL", "Corvia Notification Service", NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
            }
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

            // With the fixed id 2, each new chat notification replaces the previous one rather
            // than adding another.
            notificationManager.notify(2, builder.build());

            // The shared client can be null, so the payload is forwarded only when it exists.
            if (TwilioManager.shared.client != null){
                TwilioManager.shared.client.handleNotification(payload);

            }
        }

        // Any message with a followupID is treated as a follow-up whatever its type key, and its
        // title, body and method are copied onto the event.
        if (message.getData().get("followupID") != null) {
            NewFollowupEvent newFollowupevent = new NewFollowupEvent();
            Weave.trackAnalytic(AnalyticEventsFollowUp.NotificationRecieved.getEvent());
            newFollowupevent.id = message.getData().get("followupID");
            newFollowupevent.name = message.getData().get("title");
            newFollowupevent.body = message.getData().get("body");
            newFollowupevent.method = message.getData().get("method");

            BusProvider.getInstance().post(newFollowupevent);
            return true;
        } else if (message.getData().get("action") != null && "typing".equals(message.getData().get("action"))
                && message.getData().get("employeeName") != null && message.getData().get("phoneNumber") != null && message.getData().get("locationID") != null) {
            Intent intent = new Intent("sms_is_typing_action");
            // A typing update needs action "typing" plus employeeName, phoneNumber and locationID.
            // isTyping counts as true only for the exact string "true", so a missing or other
            // value means not typing. The shared holder map is updated as well as the local
            // broadcast being sent.
            TypingRequestNotification requestNotification =
                    new TypingRequestNotification(message.getData().get("isTyping")!=null && "true".equals(message.getData().get("isTyping")) ? true : false,
                            message.getData().get("phoneNumber"),
                            message.getData().get("employeeName"),
                            message.getData().get("locationID"));
            intent.putExtra("sms_is_typing_object",requestNotification);
            IsTypingDataHolder.INSTANCE.updateIsTypingMap(requestNotification);
            LocalBroadcastManager.getInstance(WeaveFirebaseMessagingService.this).sendBroadcast(intent);
            return true;
        }
        else if (message.getData().get("title") != null && message.getData().get("title").equals("Incoming Call")) {
            // Matching is on the exact title "Incoming Call". SIP registration is posted to the
            // main looper rather than run on this callback's thread, and false is returned
            // although the call is acted on.
            Weave.trackAnalytic(AnalyticEventsPhoneCall.VoipNotificationReceived.getEvent());
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("FANCY_SIP", "got sip notification");

                    SipHelper sipHelperInstance = SipHelper.getInstance();

                    Log.d("FANCY_SIP", "spinning up sip service");
                    sipHelperInstance.registerSip(getApplicationContext(), new SipHelper.SipEnableListener() {
                        @Override
                        public void onFailed(String message) {
                            Bundle bundle = new Bundle();
                            bundle.putString("message", message);
                            Log.d("FANCY_SIP", "registration failed: " + message);

                        }

                        @Override
                        public void onProgress(SipHelper.SipEnableState state) {
                            Log.d("FANCY_SIP", "on progress registration state: " + state);
                        }
                    });
                }

            });
            return false;
        }

        // Without a type nothing more can match. This check also guards the switch, which would
        // throw on a null string.
        if (message.getData().get("type") == null) {
            return false;
        }

        switch (message.getData().get("type")) {
            // Besides the bus event, SMS bumps the messages badge and sends a local broadcast with
            // the sender number.
            case TYPE_SMS:
                NewSMSEvent smsEvent = new NewSMSEvent();
                smsEvent.number = message.getData().get("number");
                smsEvent.text = message.getData().get("body");
                smsEvent.name = message.getData().get("title");
                BusProvider.getInstance().post(smsEvent);

                BadgeCountHelper.increment(BadgeCountHelper.BadgeCount.Messages);
                sendLocalBrodcastReceiver(smsEvent);
                break;
            case TYPE_FAX:
                NewFaxEvent faxEvent = new NewFaxEvent();
                faxEvent.number = message.getData().get("number");
                faxEvent.name = message.getData().get("title");
                BusProvider.getInstance().post(faxEvent);

                BadgeCountHelper.increment(BadgeCountHelper.BadgeCount.Fax);
                break;
            case TYPE_VOICEMAIL:
                NewVoicemailEvent vmEvent = new NewVoicemailEvent();
                vmEvent.name = message.getData().get("title");
                vmEvent.number = message.getData().get("number");
                BusProvider.getInstance().post(vmEvent);

                BadgeCountHelper.increment(BadgeCountHelper.BadgeCount.Voicemail);
                break;
            case TYPE_MISSED_CALL:
                NewMissedCallEvent mcEvent = new NewMissedCallEvent();
                mcEvent.name = message.getData().get("name");
                mcEvent.number = message.getData().get("number");
                BusProvider.getInstance().post(mcEvent);

                BadgeCountHelper.increment(BadgeCountHelper.BadgeCount.CallLog);
                break;
            // This path sets only a name, unlike the followupID branch above, and changes no
            // badge.
            case TYPE_FOLLOWUP:
                NewFollowupEvent newFollowupevent = new NewFollowupEvent();
                newFollowupevent.name = message.getData().get("name");
                BusProvider.getInstance().post(newFollowupevent);
                break;
            // An unknown type skips the final return true and reports the message as unhandled.
            default:
                Log.i("GcmReceiver", "Unknown notification type: " + message.getData().get("type"));
                return false;
        }
        return true;
    }

    /**
     * Broadcasts the SMS sender number under sms_number_key within the app; a null event still
     * sends the action, without the extra.
     */
    private void sendLocalBrodcastReceiver(NewSMSEvent smsEvent) {
        Intent intent = new Intent("send_sms_event_action");
        if (smsEvent != null) intent.putExtra("sms_number_key", smsEvent.number);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * A refreshed token triggers re-registration with no listener, so its outcome is only logged.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sendRegistrationToServer(null);
    }

    /**
     * Posts the current token, a readable device model and the value "Normal", keyed by the stored
     * device id. The manufacturer is prefixed unless the model already starts with it, ignoring
     * case: manufacturer "Maker" with model "Z5" gives "Maker Z5", while model "maker Z5" is kept
     * as it is. On failure the listener gets a fixed message, not the underlying error.
     */
    public void sendRegistrationToServer(PushRegistrationListener listener){
        String vendorId = FirebaseInstanceId.getInstance().getToken();

        String serviceId = CredentialPrefs.getDeviceId();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (!model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            model = manufacturer + " " + model;
        }
        DevicePushData devicePushData = new DevicePushData(vendorId, model, "Normal");

        WeaveService.createRxService(NotificationSettingsService.class)
                .registerForNotifications(serviceId, devicePushData)
                .subscribe(() -> {
                    Log.d("Push Notifications", "Successfully registered on new backend");
                    if (listener != null){
                        listener.onSuccess();
                    }
                }, t -> {
                    Log.d("Push Notifications", "Failed to register on new backend");
                    if (listener != null){
                        listener.onFailure("Unable to register device for notifications");
                    }
                });
    }

    /**
     * Result callback for sendRegistrationToServer; one of the two methods is called once the
     * request completes or fails.
     */
    public interface PushRegistrationListener{
        void onSuccess();
        void onFailure(String errorMsg);
    }
}
