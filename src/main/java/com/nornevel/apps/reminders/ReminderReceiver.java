/*
 * Handles an alarm broadcast for one reminder. It loads the reminder named by the intent action
 * and posts a notification with its message that opens WeaveActivity when tapped. For a repeating
 * reminder it then arms the alarm for the next matching weekday. Each repeating alarm therefore
 * schedules its successor, and the chain continues only while broadcasts arrive and the reminder
 * stays stored.
 */
package com.nornevel.apps.reminders;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.main.WeaveActivity;
import com.nornevel.notifications.NotificationChannels;

public class ReminderReceiver extends BroadcastReceiver {

    public static final String ACTION_REMINDER = "com.nornevel.reminders.REMINDER";

    @Override
    public void onReceive(Context context, Intent intent) {

        // The reminder uuid travels as the action; a broadcast without one, or for a reminder no
        // longer stored, is dropped.
        if (intent.getAction() == null) {
            return;
        }

        Reminder reminder = Reminder.loadInsanceFromPrefs(intent.getAction());
        if (reminder == null) {
            return;
        }

        Intent showAlarmIntent = new Intent(context, WeaveActivity.class);
        showAlarmIntent.setAction("com.weaveactivity.actions.open_reminder");
        showAlarmIntent.putExtra(WeaveActivity.NOTIFICATION_ACTION_TYPE, WeaveActivity.ACTION_OPEN_REMINDER);
        showAlarmIntent.putExtra("reminder_id", reminder.uuid);
        showAlarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_ONE_SHOT lets the tap intent be sent only once.
        PendingIntent showAlarmPendingIntent = PendingIntent.getActivity(context, 0, showAlarmIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Notification channels exist only from API 26; creating a channel that already exists
        // does not replace its settings.
        if (Build.VERSION.SDK_INT >= 26) {
            Weave.getContext().getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    NotificationChannels.NOTIFICATION_CHANNEL_GENERAL, "Weave Notification Service", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(Weave.getContext(), NotificationChannels.NOTIFICATION_CHANNEL_GENERAL)
                .setContentTitle("Weave Reminder")
                .setContentText(reminder.message)
                .setSmallIcon(R.drawable.ic_notification)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND)
                .setContentIntent(showAlarmPendingIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) Weave.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each new reminder notification replaces one still showing.
        notificationManager.notify(0, notification);

        if (reminder.repeating) {
            // This runs once the alarm's minute has been reached, so getNextAlarmDate treats
            // today's slot as passed and picks a later day.
            reminder.scheduleNextAlarm();
        }
    }
}
