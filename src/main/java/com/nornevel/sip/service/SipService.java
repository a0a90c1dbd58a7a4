/*
 * Keeps the SIP stack alive inside a foreground Android service. onCreate starts the library on a
 * single-thread executor and onDestroy shuts it down. enable and disable check the pending
 * SipEnableTask or SipDisableTask, so a start asked for during a stop, or a stop during a start,
 * is chained after it and never run alongside it. Notification title, text, icon, launch activity
 * and flags live in static fields, set from intents sent by the static helpers and drawn by
 * setDefaultServiceNotifcation. A bus-registered EventListener handles incoming calls,
 * disconnections and registration changes; after a successful registration a 3-second timer stops
 * the service if no call exists.
 */
package com.nornevel.sip.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsPhoneCall;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.CallDisconnectEvent;
import com.nornevel.eventbus.events.IncomingCallEvent;
import com.nornevel.eventbus.events.LibraryErrorEvent;
import com.nornevel.eventbus.events.RegistrationStateEvent;
import com.nornevel.eventbus.events.SipLibraryStatusEvent;
import com.nornevel.main.IncomingCallReceiver;
import com.nornevel.main.SipHelper;
import com.nornevel.sip.main.AccountManager;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.MyEndpoint;
import com.nornevel.sip.main.Pjsua2Lib;
import com.nornevel.sip.tools.FormatSipName;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SipService extends Service {
    /**
     * Passed to every startForeground call, so each rebuild replaces the same notification.
     */
    public static final int NOTIFICATION_ID = 24142;
    public static final String ACTION_ENABLE_SPEAKER = "SipService.action.ENABLE_SPEAKER";
    public static final String ACTION_DISABLE_SPEAKER = "SipService.action.DISABLE_SPEAKER";
    public static final String EXTRA_NOTIFY_ICON = "notification_icon";
    public static final String EXTRA_NOTIFY_TITLE = "notification_title";
    public static final String EXTRA_NOTIFY_MESSAGE = "notification_message";
    public static final String EXTRA_NOTIFY_LAUNCH_CLASS = "notification_launch_class";
    public static final String EXTRA_NOTIFY_LAUNCH_FLAGS = "notification_launch_flags";
    public static final String EXTRA_SPEAKER_ENABLED = "speaker_enable_setting";

    /**
     * Static and single-threaded, so start and shutdown work from any service instance runs one at
     * a time in submission order.
     */
    private static ExecutorService exec;
    private static SipService instance;

    /**
     * Static, so settings outlive a service instance; an empty launchClass means the notification
     * gets no tap action.
     */
    private static String notifyTitle = "", notifyMessage = "", launchClass = "";
    private static int smallIcon, flags;
    private EventListener listener;
    private boolean speakerEnabledBySip;
    private static SipEnableTask enableTask;
    private static SipDisableTask disableTask;
    /**
     * Created at class initialisation, so it posts to the looper of the thread that first
     * initialises this class.
     */
    private static Handler handler = new Handler();
    public static boolean isRunning = false;
    /**
     * Set when a shutdown finishes; enable uses it to keep at least 200 ms between a shutdown and
     * the next start.
     */
    private static long libDestroyTime;

    /**
     * Decides whether the channel is recreated and whether onStartCommand redraws the
     * notification.
     */
    private static boolean isNotificationShowing = false;


    public SipService() {
        this.listener = null;
        this.speakerEnabledBySip = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.listener = new EventListener();
        SipService.notifyTitle = this.getResources().getString(getApplicationInfo().labelRes);
        SipService.notifyMessage = "Sip service running.";
        SipService.smallIcon = R.drawable.ic_notification;
        BusProvider.register(this.listener);
        if (exec == null) {
            exec = Executors.newFixedThreadPool(1);
        }
        // Only queues the library start; the foreground notification is shown right after, which
        // startForegroundService on API 26+ requires soon after launch.
        this.enable();
        instance = this;
        setDefaultServiceNotifcation(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SipService.isRunning = true;
        if (intent != null) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(ACTION_ENABLE_SPEAKER)) {
                    this.speakerEnabledBySip = true;
                } else if (intent.getAction().equals(ACTION_DISABLE_SPEAKER)) {
                    this.speakerEnabledBySip = false;
                }
            }
            String title = intent.getStringExtra(SipService.EXTRA_NOTIFY_TITLE);
            String message = intent.getStringExtra(SipService.EXTRA_NOTIFY_MESSAGE);
            String launchClassName = intent.getStringExtra(SipService.EXTRA_NOTIFY_LAUNCH_CLASS);
            // The extra falls back to the value the action just set, so the action decides unless
            // the extra is present; toggleSpeakerPhone(context, true) sends no extra, so the flag
            // ends true and speakerOn runs.
            this.speakerEnabledBySip = intent.getBooleanExtra(SipService.EXTRA_SPEAKER_ENABLED, this.speakerEnabledBySip);
            // Intents without these extras, such as those from setNotificationText, keep the
            // current icon and flags.
            SipService.smallIcon = intent.getIntExtra(SipService.EXTRA_NOTIFY_ICON, SipService.smallIcon);
            SipService.flags = intent.getIntExtra(SipService.EXTRA_NOTIFY_LAUNCH_FLAGS, SipService.flags);
            if (title != null) {
                SipService.notifyTitle = title;
            }
            if (message != null) {
                SipService.notifyMessage = message;
            }
            if (launchClassName != null) {
                launchClass = launchClassName;
            }
            // Each non-null intent re-applies the speaker state, notification-only intents
            // included.
            if (this.speakerEnabledBySip) {
                this.speakerOn();
            } else {
                this.speakerOff();
            }
            // A hidden notification, removed after a lost registration, is not brought back by a
            // text update.
            if (SipService.isNotificationShowing) {
                this.setDefaultServiceNotifcation(true);
            }
        }
        // With START_STICKY the system may restart the service with a null intent, which the null
        // check above skips.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Called when the app's task is removed from recent apps.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        this.disable();
        BusProvider.unRegister(this.listener);
        // Turns the speaker off only when SIP turned it on.
        if (this.speakerEnabledBySip) {
            this.speakerOff();
        }
        SipService.isRunning = false;
        SipService.isNotificationShowing = false;
        SipService.instance = null;
        // A call still in progress is cancelled through a broadcast before the service goes away.
        if (CallManager.getInstance()
                .getCurrentCall() != null) {
            this.getApplicationContext().sendBroadcast(IncomingCallReceiver.getCancelCallIntent());
        }
        SipHelper.getInstance().unregister();
        Log.d("FANCY_SIP", "SIP SERVICE DESTROYED");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * A pending start is marked cancelled so its completion calls disable again; a pending
     * shutdown has its cancel flag cleared so it will not restart the library; otherwise a new
     * shutdown task is queued.
     */
    private void disable() {
        if (SipService.enableTask != null) {
            SipService.enableTask.shouldCancel = true;
        } else if (SipService.disableTask != null) {
            SipService.disableTask.shouldCancel = false;
        } else {
            (SipService.disableTask = new SipDisableTask()).executeOnExecutor(exec);
        }
    }

    /**
     * Mirror of disable: cancel a pending shutdown so its completion calls enable, keep a pending
     * start, or queue a new start.
     */
    private void enable() {
        if (SipService.disableTask != null) {
            SipService.disableTask.shouldCancel = true;
        } else if (SipService.enableTask != null) {
            SipService.enableTask.shouldCancel = false;
        } else {
            SipService.enableTask = new SipEnableTask();
            // Example: a shutdown 50 ms ago gives 50, so the start is posted 150 ms later; with
            // libDestroyTime still 0 the difference is large and the start runs at once.
            long timeSinceLib = System.currentTimeMillis() - libDestroyTime;
            if (timeSinceLib < 200) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SipService.enableTask.executeOnExecutor(exec);
                    }
                }, 200 - timeSinceLib);
            } else {
                SipService.enableTask.executeOnExecutor(exec);
            }
        }
    }

    /**
     * Sends only title and message; onStartCommand keeps the stored icon, launch class and flags.
     */
    public static void setNotificationText(Context context, String title, String message) {
        Intent intent = new Intent(context, SipService.class);
        intent.putExtra(EXTRA_NOTIFY_TITLE, title);
        intent.putExtra(EXTRA_NOTIFY_MESSAGE, message);
        context.startService(intent);
    }

    public static void setNotification(Context context, String title, String message, int icon, String launchCLass, int flags) {
        SipService.initService(context, title, message, icon, launchCLass, flags);
    }

    public static void initService(Context context, String title, String message, int icon, String launchCLass, int flags) {
        Intent intent = new Intent(context, SipService.class);
        intent.putExtra(EXTRA_NOTIFY_TITLE, title);
        intent.putExtra(EXTRA_NOTIFY_MESSAGE, message);
        intent.putExtra(EXTRA_NOTIFY_ICON, icon);
        intent.putExtra(EXTRA_NOTIFY_LAUNCH_CLASS, launchCLass);
        intent.putExtra(EXTRA_NOTIFY_LAUNCH_FLAGS, flags);
        // On API 26+ a background caller must use startForegroundService, and the service answers
        // with startForeground from onCreate or the notification refresh.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void toggleSpeakerPhone(Context context, boolean toggle) {
        Intent intent = new Intent(context, SipService.class);
        if (toggle) {
            intent.setAction(ACTION_ENABLE_SPEAKER);
        } else {
            intent.setAction(ACTION_DISABLE_SPEAKER);
        }
        context.startService(intent);
    }

    /**
     * Does nothing when no service instance exists.
     */
    public static void stopService() {
        if (instance != null) {
            instance.stopSelf();
        }
    }

    /**
     * Reads the current state first and changes it only when it differs.
     */
    private void speakerOff() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
    }

    private void speakerOn() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (!audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * true builds the notification from the static fields and calls startForeground; false removes
     * it with stopForeground(true).
     */
    private void setDefaultServiceNotifcation(boolean show) {
        Log.d("FANCY_SIP", "SETTING DEFAULT SIP SERVICE NOTIFICATION");
        if (show) {
            // Once shown, later calls rebuild the notification with the current settings and
            // leave the channel as it is.
            boolean refresh = SipService.isNotificationShowing;
            Class launchClass;
            PendingIntent pendingIntent = null;
            // An unknown class name is logged and leaves pendingIntent null, so the notification
            // has no tap action; flags are added only when positive.
            if (!SipService.launchClass.isEmpty()) {
                try {
                    launchClass = Class.forName(SipService.launchClass);
                    Intent intent = new Intent(this.getBaseContext(), launchClass);
                    if (SipService.flags > 0) {
                        intent.addFlags(flags);
                    }
                    // FLAG_UPDATE_CURRENT with request code 0 makes each rebuild replace the
                    // extras of the previous pending intent.
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getBaseContext(), "NOTIFICATION_CHANNEL_SIP");
            builder.setSmallIcon(SipService.smallIcon);
            builder.setContentTitle(SipService.notifyTitle);
            builder.setContentText(SipService.notifyMessage);
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent);
            }
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Only on a first show is the channel deleted and recreated with low importance, so
            // the channel settings given here take effect then.
            if (Build.VERSION.SDK_INT >= 26 && !refresh) {
                mNotificationManager.deleteNotificationChannel("NOTIFICATION_CHANNEL_SIP");
                NotificationChannel sipNotificationChannel = new NotificationChannel("NOTIFICATION_CHANNEL_SIP", "Voip Service is Running", NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(sipNotificationChannel);
            }
            this.startForeground(SipService.NOTIFICATION_ID, builder.build());
            SipService.isNotificationShowing = true;
        } else {
            this.stopForeground(true);
            SipService.isNotificationShowing = false;
        }
        Log.d("FANCY_SIP", "FINISHED SETTING DEFAULT SIP SERVICE NOTIFICATION");
    }

    private void setIncomingCallServiceNotification() {
    }

    /**
     * Called from the registration handler on the main thread; after 3000 ms with no calls it
     * records NoInviteReceived and stops the service.
     */
    private void checkForInvite() {
        Log.d("FANCY_SIP", "STARTING CHECK INVITE TIMER");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Log.d("FANCY_SIP", "CHECK INVITE TIMER");
                if (!CallManager.hasCalls()) {
                    Log.d("FANCY_SIP", "CHECK INVITE TIMER, NO INVITE");
                    Weave.trackAnalytic(AnalyticEventsPhoneCall.NoInviteReceived.getEvent());
                    SipService.stopService();
                }
            }
        }, 3000);
    }

    public class EventListener {
        public EventListener() {
        }

        public void onEventMainThread(IncomingCallEvent event) {
            Log.d("FANCY_SIP", "INCOMING CALL SIP EVENT");
            Weave.trackAnalytic(AnalyticEventsPhoneCall.InviteReceived.getEvent());
            String fromName;
            try {
                String remoteUri = event.mCall.getInfo().getRemoteUri();
                // Takes the text between the angle brackets: "Name <sip:100@host>" gives
                // "sip:100@host"; without brackets substring(0, -1) throws and the caller is
                // reported as "Unknown".
                fromName = remoteUri.substring(remoteUri.indexOf("<") + 1, remoteUri.indexOf(">"));
                fromName = FormatSipName.getNameFromUri(fromName);
            } catch (Exception e) {
                e.printStackTrace();
                fromName = "Unknown";
            }
            CallManager.getInstance().reportIncomingCall(SipService.this.getApplicationContext(), fromName, event.mCallId);
            Log.d("FANCY_SIP", "INCOMING CALL SIP EVENT FINISHED");
        }

        public void onEventMainThread(CallDisconnectEvent event) {
            Log.d("FANCY_SIP", "CALL DISCONNECT EVENT");
            SipService.this.setDefaultServiceNotifcation(true);
            // The speaker is switched off only when no call remains.
            if (!CallManager.hasCalls()) {
                SipService.this.speakerOff();
            }
            CallManager.getInstance().callDisconnected(SipService.this.getApplicationContext(), event.id);
        }

        public void onEventMainThread(RegistrationStateEvent event) {
            Log.d("FANCY_SIP", "REGISTRATON EVENT IN HELPER");
            // A registered account shows the notification and starts the invite timer; otherwise
            // the foreground notification is removed.
            if (AccountManager.getInstance().isRegistered()) {
                SipService.this.setDefaultServiceNotifcation(true);
                SipService.this.checkForInvite();
            } else {
                SipService.this.setDefaultServiceNotifcation(false);
            }
            Log.d("FANCY_SIP", "FINISHED REGISTRATON EVENT IN HELPER");
        }
    }

    class SipEnableTask extends AsyncTask<Void, Void, Void> {
        public boolean shouldCancel = false;

        /**
         * shouldCancel is read only before the start; a cancel arriving during startLibrary is
         * handled in doStuff.
         */
        protected Void doInBackground(Void... para) {
            if (this.shouldCancel) {
                return null;
            }
            Log.d("FANCY_SIP", "BACKGROUND STARTING LIB");
            int sipStatus = Pjsua2Lib.startLibrary();
            Log.d("FANCY_SIP", "BACKGROUND STARTING LIB AFTER");
            if (sipStatus == Pjsua2Lib.STATUS_LIBRARY_FAILED) {
                Log.d("FANCY_SIP", "BACKGROUND STARTING LIB AFTER FAILED");
                BusProvider.post(new LibraryErrorEvent(LibraryErrorEvent.ErrorType.LIBRARY_START_FAILED));
                // cancel(false) makes the task finish through onCancelled, which clears
                // enableTask, instead of onPostExecute.
                this.cancel(false);
                SipService.this.stopSelf();
                Log.d("FANCY_SIP", "DONE FAILING");
            }
            return null;
        }

        protected void onPostExecute(Void Void) {
            this.doStuff();
        }

        protected void onCancelled() {
            SipService.enableTask = null;
        }

        /**
         * enableTask is cleared first, so the disable call below queues a fresh shutdown. On
         * success the main thread, where onPostExecute runs, is registered with the library and
         * MAIN_THREAD_READY is posted.
         */
        private void doStuff() {
            SipService.enableTask = null;
            if (this.shouldCancel) {
                SipService.this.disable();
            } else {
                try {
                    MyEndpoint.getEndpointInstance().libRegisterThread("mrThread");
                    BusProvider.postSticky(new SipLibraryStatusEvent(SipLibraryStatusEvent.SipLibraryStatus.MAIN_THREAD_READY));
                } catch (Exception e) {
                    Log.d("FANCY_SIP", "REGISTER THREAD EXCEPTION :" + e.getMessage());
                }
            }
        }
    }

    class SipDisableTask extends AsyncTask<Void, Void, Void> {
        public boolean shouldCancel = false;

        protected Void doInBackground(Void... para) {
            // A shutdown cancelled before it runs skips both the library shutdown and the
            // libDestroyTime update.
            if (this.shouldCancel) {
                return null;
            }
            Log.d("FANCY_SIP", "LIB SHUTDOWN");
            Pjsua2Lib.shutdown();
            libDestroyTime = System.currentTimeMillis();
            return null;
        }

        protected void onPostExecute(Void Void) {
            this.doStuff();
        }

        protected void onCancelled() {
            // A cancelled task still clears disableTask and applies any pending start.
            this.doStuff();
        }

        /**
         * disableTask is cleared before enable runs, so enable queues a new start task, delayed to
         * keep the 200 ms gap after the shutdown.
         */
        private void doStuff() {
            Log.d("FANCY_SIP", "DO STUFF");
            SipService.disableTask = null;
            Log.d("FANCY_SIP", "DO STUFF SHOULD CANCEL" + this.shouldCancel);
            if (this.shouldCancel) {
                SipService.this.enable();
            }
            Log.d("FANCY_SIP", "FINISHED DO STUFF");
        }
    }
}
