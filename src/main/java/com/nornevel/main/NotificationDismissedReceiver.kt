/*
 * Forwards the notification's dismiss broadcast to the notification manager, which then clears
 * every queued event.
 */
package com.nornevel.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// class for dismissed listener
class NotificationDismissedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        NotificationManager.getInstance().onNotificationDismissed()
    }
}
