/*
 * Builds SMS notifications. A single message shows the sender title and the message text,
 * expandable through BigTextStyle, and targets its conversation by sms_number. Several messages
 * collapse into an Unread Messages summary that targets the inbox instead.
 */
package com.nornevel.eventbus.events;

import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.nornevel.Weave;

import java.util.List;

public class NewSMSEvent extends NewItemEvent {

    public String text;
    public String id;
    public String patient_id;

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleEventData(NewItemEvent event) {
        // Only NewSMSEvent arguments are built and others yield null; the sms_number extra is the
        // raw number, not the formatted title.
        if (event instanceof NewSMSEvent) {
            NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(Weave.getContext());
            Bundle noticationActionType = new Bundle();
            nbuilder.setContentTitle("New Message From " + event.getNotificationTitle());
            nbuilder.setContentText(((NewSMSEvent)event).text);
            nbuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(((NewSMSEvent)event).text));
            noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_sms_conversation");
            noticationActionType.putString("sms_number", event.number);
            return Pair.create(noticationActionType, nbuilder);
        }
        return null;
    }

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleTypeData(List<NewItemEvent> eventList) {
        // The grouped Bundle carries no sms_number and uses open_sms_inbox rather than the
        // conversation action.
        NotificationCompat.Builder nbuilder = getNotificationBody(eventList);
        Bundle noticationActionType = new Bundle();
        nbuilder.setContentTitle("Unread Messages");
        noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_sms_inbox");
        return Pair.create(noticationActionType, nbuilder);
    }
}
