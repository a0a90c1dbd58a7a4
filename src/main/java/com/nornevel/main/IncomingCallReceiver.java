package com.nornevel.main;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.nornevel.R;
import com.nornevel.notifications.NotificationChannels;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.MyCall;
import com.nornevel.utils.FormatUtils;

/**
 * Receives the call broadcasts of CallManager, SipService and IncomingCallActivity, all sent with
 * MyCall.ACTION_INCOMING_CALL: an incoming call opens IncomingCallActivity, and a call going on
 * (answered, held) or ending updates the active call notification.
 */
public class IncomingCallReceiver extends BroadcastReceiver {

    private static final String EXTRA_TYPE = "call_broadcast_type";
    private static final String EXTRA_NAME = "call_name";
    private static final String EXTRA_NUMBER = "call_number";
    private static final String EXTRA_TOGGLE = "call_toggle_hold";
    private static final String EXTRA_SENT = "call_broadcast_sent";

    private static final String TYPE_INCOMING = "incoming";
    private static final String TYPE_CANCEL = "cancel";
    private static final String TYPE_HOLD = "hold";
    private static final String TYPE_ANSWERED = "answered";

    private static final int NOTIFICATION_ID = 7002;

    /**
     * Weave and WeaveActivity each register a receiver for the same action, so one broadcast can
     * arrive twice; each is handled once, by its send time.
     */
    private static long lastHandled;

    public static Intent getIncomingCallIntent(String name, int callId) {
        return getIntent(TYPE_INCOMING, callId).putExtra(EXTRA_NAME, name);
    }

    public static Intent getCancelCallIntent() {
        return getIntent(TYPE_CANCEL, -1);
    }

    /**
     * With toggle true the call's hold state is flipped; either way the notification is updated.
     */
    public static Intent getHoldCallIntent(Context context, int callId, String number, boolean toggle) {
        return getIntent(TYPE_HOLD, callId).putExtra(EXTRA_NUMBER, number).putExtra(EXTRA_TOGGLE, toggle);
    }

    public static Intent getCallAnsweredByActivityIntent(Context context, int callId, String number) {
        return getIntent(TYPE_ANSWERED, callId).putExtra(EXTRA_NUMBER, number);
    }

    private static Intent getIntent(String type, int callId) {
        return new Intent(MyCall.ACTION_INCOMING_CALL)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(IncomingCallActivity.EXTRA_CALL_ID, callId)
                .putExtra(EXTRA_SENT, System.nanoTime());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long sent = intent.getLongExtra(EXTRA_SENT, 0);
        if (sent == lastHandled) {
            return;
        }
        lastHandled = sent;

        int callId = intent.getIntExtra(IncomingCallActivity.EXTRA_CALL_ID, -1);
        String type = String.valueOf(intent.getStringExtra(EXTRA_TYPE));
        switch (type) {
            case TYPE_INCOMING:
                // IncomingCallActivity shows CallManager's current call; singleTop keeps it to one
                // screen when the broadcast repeats.
                Intent callIntent = new Intent(context, IncomingCallActivity.class);
                callIntent.putExtra(IncomingCallActivity.EXTRA_CALL_ID, callId);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(callIntent);
                break;
            case TYPE_CANCEL:
                NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
                break;
            case TYPE_HOLD:
            case TYPE_ANSWERED:
                MyCall call = CallManager.getInstance().getCallForId(callId);
                if (call == null || call.isDeleted()) {
                    break;
                }
                // The hold state changes only when the media updates, so the new state is worked
                // out here.
                boolean hold = call.isOnHold() != intent.getBooleanExtra(EXTRA_TOGGLE, false);
                if (hold != call.isOnHold()) {
                    call.setHold(hold);
                }
                showCallNotification(context, intent.getStringExtra(EXTRA_NUMBER), hold);
                break;
        }
    }

    /**
     * Tapping the notification opens WeaveActivity with its call drawer.
     */
    private void showCallNotification(Context context, String number, boolean onHold) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(NotificationChannels.NOTIFICATION_CHANNEL_ACTIVE_CALL, "Active Call",
                            android.app.NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, WeaveActivity.class)
                .putExtra(WeaveActivity.NOTIFICATION_ACTION_TYPE, WeaveActivity.ACTION_CALL_ANSWERED);
        NotificationCompat.Builder builder = CallManager.getInstance().getNotificationBuilder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(FormatUtils.formatPhoneNumber(number))
                .setContentText(onHold ? "On hold" : "Call in progress")
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
