/*
 * Keeps one in-memory queue of new item events and mirrors it as a single system notification.
 * onEvent appends events, and the cancel methods remove them by type, by SMS number or by followup
 * id. Each change rebuilds the notification through refreshNotifications, which alerts and
 * vibrates only when an event is added. If one event is queued, or several of one class, the event
 * builds its own content; a mix of classes gets a summary count instead. Dismissing the
 * notification sends a broadcast that empties the queue.
 */
package com.nornevel.main

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.eventbus.BusProvider
import com.nornevel.eventbus.events.NewFaxEvent
import com.nornevel.eventbus.events.NewFollowupEvent
import com.nornevel.eventbus.events.NewItemEvent
import com.nornevel.eventbus.events.NewMissedCallEvent
import com.nornevel.eventbus.events.NewSMSEvent
import com.nornevel.eventbus.events.NewVoicemailEvent
import org.apache.commons.lang3.StringUtils

/**
 * Class to handle the notification operations using events:
 *
 *    1.  onEvent :Will respond if a new notification happened
 *    2.  cancelFollowupEvent :Will cancel the notification of one follow up
 *    3.  cancelFollowupEvents: Will cancel follow ups notifications
 *    4.  cancelMissedCallEvents: Will cancel calls notifications
 *    5.  cancelSMS : Will cancel the sms notifications of a number
 *    6.  cancelVoicemail : Will cancel voicemail notifications
 *    7.  cancelFax : Will cancel fax notifications
 *
 **/
class NotificationManager private constructor() {

    companion object {

        /**
         * Created on the first getInstance call and registered with the event bus only at that
         * moment.
         */
        private var mManager : NotificationManager? = null
        /**
         * Every refresh posts under this one id, so each new build replaces the previous
         * notification rather than adding another.
         */
        private val NOTIFICATION_ID = 100

        @JvmStatic
        fun getInstance() : NotificationManager {
            if (mManager == null) {
                mManager = NotificationManager()
                BusProvider.getInstance().register(mManager)
            }
            return mManager!!
        }
    }

    /**
     * Events are kept in arrival order. The entry at index 0 sets the class for the single-type
     * check and builds the content for the non-mixed cases.
     */
    private var itemEventList : MutableList<NewItemEvent> = mutableListOf()

    fun onEvent(event: NewItemEvent) {
        // Canceled events are dropped without touching the queue or the notification.
        if (event.isCanceled) {
            return
        } else {
            // An SMS that arrives while a conversation is on screen is not queued, so no alert
            // appears for it.
            if (Weave.isShowingConversation() && event is NewSMSEvent) {
                return
            }
            itemEventList.add(event)
            refreshNotifications(true)
        }
    }

    fun cancelFollowupEvent(id: String) {
        // Removes only followups whose id matches. An unknown id leaves the queue unchanged, but
        // the notification is still rebuilt, without alerting.
        val list = itemEventList.filter { it is NewFollowupEvent && it.id == id }
        itemEventList.removeAll(list)
        refreshNotifications(false)
    }

    fun cancelFollowupEvents() {
        val list = itemEventList.filter { it is NewFollowupEvent }
        itemEventList.removeAll(list)
        refreshNotifications(false)
    }

    fun cancelMissedCallEvents() {
        val list = itemEventList.filter { it is NewMissedCallEvent }
        itemEventList.removeAll(list)
        refreshNotifications(false)
    }

    fun cancelVoicemail() {
        val list = itemEventList.filter { it is NewVoicemailEvent }
        itemEventList.removeAll(list)
        refreshNotifications(false)
    }

    fun cancelSMS(phoneNumber : String?) {
        // StringUtils.equals accepts nulls, so a null number matches only SMS events whose number
        // is also null.
        val list = itemEventList.filter { it is NewSMSEvent && StringUtils.equals((it as NewSMSEvent).number ,phoneNumber) }
        itemEventList.removeAll(list)
        refreshNotifications(false)
    }

    fun cancelFax() {
        val list = itemEventList.filter { it is NewFaxEvent }
        itemEventList.removeAll(list)
        refreshNotifications(false)
    }

    private fun refreshNotifications(vibrate: Boolean) {
        var builder = NotificationCompat.Builder(Weave.getContext())
        var intent: Intent?
        val notificationManager = NotificationManagerCompat.from(Weave.getContext())

        if (itemEventList.isNotEmpty() && itemEventList.size > 0) {
            intent = Intent(Weave.getContext(), WeaveActivity::class.java)
            if (itemEventList.size == 1) {
                // A null result cancels all of the app's notifications and returns without
                // removing the event, so the event stays queued for the next refresh.
                if (itemEventList[0].getSingleEventData(itemEventList[0]) == null) {
                    notificationManager.cancelAll()
                    return
                }
                builder = itemEventList[0].getSingleEventData(itemEventList[0]).second
                intent.putExtras(itemEventList[0].getSingleEventData(itemEventList[0]).first)
            } else {
                // Classes are compared by identity, so the single-type branch runs only when every
                // event has exactly the first event's class; subclasses count as different
                // classes.
                val type = itemEventList[0].javaClass
                // all pending events are of the same type
                if (!itemEventList.any { event -> event.javaClass !== type })
                {
                    val data = itemEventList[0].getSingleTypeData(itemEventList)
                    if (data == null) {
                        notificationManager.cancelAll()
                        return
                    }
                    builder = data.second
                    intent.putExtras(data.first)
                } else {
                    // Example: two followups and one SMS give the title 3 New Items and the text "
                    // 2 Followups, 1 Unread Message". Each part starts with a space and is
                    // preceded by a comma only when an earlier part exists.
                    builder.setContentTitle(itemEventList.size.toString() + " New Items")
                    var text = ""
                    val followLists = itemEventList.filter { it is NewFollowupEvent }
                    if (followLists.isNotEmpty()) {
                        text = "$text${if (text.isNotEmpty()) "," else ""} ${followLists.size} Followup${if (followLists.size > 1) "s" else ""}"
                    }
                    val smsLists = itemEventList.filter { it is NewSMSEvent }
                    if (smsLists.isNotEmpty()) {
                        text = "$text${if (text.isNotEmpty()) "," else ""} ${smsLists.size} Unread Message${if (smsLists.size > 1) "s" else ""}"
                    }
                    val faxLists = itemEventList.filter { it is NewFaxEvent }
                    if (faxLists.isNotEmpty()) {
                        text = "$text${if (text.isNotEmpty()) "," else ""} ${faxLists.size} New Fax${if (faxLists.size > 1) "es" else ""}"
                    }
                    val voicemailLists = itemEventList.filter { it is NewVoicemailEvent }
                    if (voicemailLists.isNotEmpty()) {
                        text = "$text${if (text.isNotEmpty()) "," else ""} ${voicemailLists.size} New Voicemail${if (voicemailLists.size > 1) "s" else ""}"
                    }
                    val missCallLists = itemEventList.filter { it is NewMissedCallEvent }
                    if (missCallLists.isNotEmpty()) {
                        text = "$text${if (text.isNotEmpty()) "," else ""} ${missCallLists.size} Missed Call${if (missCallLists.size > 1) "s" else ""}"
                    }
                    builder.setContentText(text)
                    builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
                    // Only the mixed case sets this extra; the other cases copy the extras
                    // returned by the event.
                    intent.putExtra("notification_action_type", "mixed_type")
                }
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras on every refresh, so a tap carries the latest content.
            builder.setContentIntent(PendingIntent.getActivity(Weave.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            builder.setSmallIcon(R.drawable.ic_notification)
            // Channels exist only from Android O onward. Creating a channel with an existing id
            // does not duplicate it, so this step runs on every refresh.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create a NotificationChannel
                val notificationChannel = NotificationChannel("NOTIFICATION_CHANNEL_GENERAL", "Weave Notification Service",
                        android.app.NotificationManager.IMPORTANCE_HIGH)
                builder.setChannelId("NOTIFICATION_CHANNEL_GENERAL")

                val mNotifyMgr = Weave.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

                mNotifyMgr.createNotificationChannel(notificationChannel)
            }
            // Refreshes caused by cancellations pass false, so the updated notification does not
            // sound or pop up again.
            builder.setOnlyAlertOnce(!vibrate)

            // Swiping the notification away fires NotificationDismissedReceiver, which empties the
            // queue through onNotificationDismissed.
            builder.setDeleteIntent(onDismissedIntent)
            builder.setAutoCancel(true)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            notificationManager.notify(NOTIFICATION_ID, builder.build())
            if (vibrate) {
                val v = Weave.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // The pattern alternates wait and vibrate durations in milliseconds, and -1 plays
                // it once without repeating.
                v.vibrate(longArrayOf(300, 300, 300, 300), -1)
            }
        } else {
            // With an empty queue, cancelAll removes every notification the app has posted, not
            // only the one with this id.
            notificationManager.cancelAll()
        }
    }

    /**
     * Rebuilt on each access. It targets the receiver that passes dismissals back to this
     * singleton.
     */
    private val onDismissedIntent: PendingIntent
        get() {
            val intent = Intent(Weave.getContext(), NotificationDismissedReceiver::class.java)
            return PendingIntent.getBroadcast(Weave.getContext().applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }

    private fun clearSms() {
        val list = itemEventList.filter { it is NewSMSEvent }
        itemEventList.removeAll(list)
        refreshNotifications(false)
    }

    fun onNotificationDismissed() {
        // Replaces the whole queue, so the following refresh finds it empty and cancels the
        // notification.
        itemEventList = mutableListOf()
        refreshNotifications(false)
    }
}
