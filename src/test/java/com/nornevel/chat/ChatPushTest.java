/*
 * Signs in to the dashboard, marks the app as not in the foreground through a static flag on
 * Weave, and hands a chat new-message push to a messaging service that Robolectric builds. The
 * test then reads the posted notification from the NotificationManager shadow and checks that its
 * text is the push body.
 */
package com.nornevel.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.nornevel.AppHost;
import com.nornevel.Weave;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A chat push while the app is in the background raises the chat notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void chatPushInTheBackgroundShowsANotification() {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // This flag is process-wide static state; clearing it makes the push handling treat the
        // app as being in the background.
        Weave.isInForeground = false;
        Robolectric.setupService(WeaveFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("chat@push")
                .addData("twi_message_type", "twilio.channel.new_message").addData("channel_id", "CH1")
                .addData("message_index", "3").addData("twi_body", "Owen Park: Lunch?").build());
        // Notification ID 2 is the slot the chat notification is expected under; if nothing was
        // posted there, n is null and the next line throws.
        Notification n = shadowOf((NotificationManager) weave.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertEquals("Owen Park: Lunch?", shadowOf(n).getContentText().toString());
    }
}
