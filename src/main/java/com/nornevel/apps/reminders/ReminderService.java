/*
 * Defines an Android service that, on creation, gets the notification manager and builds a
 * reminder notification with a fixed title, placeholder text, a small status-bar icon and a large
 * logo bitmap. Binding is not offered.
 */
package com.nornevel.apps.reminders;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.nornevel.R;
import com.nornevel.Weave;

import java.util.ArrayList;
import java.util.List;

/**
 * A service that builds a reminder notification.
 */
public class ReminderService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        List<String> test = new ArrayList<>();
        // Returning null tells Android that clients cannot bind to this service, so it can only be
        // started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder uses the context from Weave.getContext() rather than the service, and the
        // large icon is decoded from a drawable resource into a bitmap each time the service is
        // created.
        Notification notification = new Notification.Builder(Weave.getContext())
                .setContentTitle("Reminder") // title for notification
                .setContentText("Reminder, replace this text with actual reminder text...") // message for notification
                .setSmallIcon(R.drawable.ic_notification) // small icon for status bar
                .setLargeIcon(BitmapFactory.decodeResource(Weave.getContext().getResources(), R.drawable.ic_weave_logo)) //logo
                .build();
    }
}
