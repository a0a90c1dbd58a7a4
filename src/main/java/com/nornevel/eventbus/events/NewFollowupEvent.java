/*
 * Builds followup reminder notifications, for one followup or grouped, each tagged with the
 * show_followup action and a followup id. Its title fallback ignores the phone number, unlike the
 * base class.
 */
package com.nornevel.eventbus.events;

import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.nornevel.Weave;

import java.util.List;

public class NewFollowupEvent extends NewItemEvent {

    public String id;
    public String body;
    public String method;

    @Override
    public String getNotificationTitle() {
        return name != null ? name : "Unknown";
    }

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleEventData(NewItemEvent event) {
        if (event instanceof NewFollowupEvent) {
            NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(Weave.getContext());
            Bundle noticationActionType = new Bundle();
            nbuilder.setContentTitle("Weave Follow Up");
            NewFollowupEvent followup = (NewFollowupEvent) event;
            // Uses method and the raw name field, so method call with name Ann reads Remember to
            // call Ann.
            nbuilder.setContentText("Remember to " + followup.method + " " + event.name);
            noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.show_followup");
            noticationActionType.putString("followup_id", followup.id);
            return Pair.create(noticationActionType, nbuilder);
        }
        return null;
    }

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleTypeData(List<NewItemEvent> eventList) {
        // A null, empty or wrongly typed list returns null before any building; only the first
        // element's type is checked.
        if(eventList == null || eventList.isEmpty()|| !(eventList.get(0) instanceof NewFollowupEvent))return null;
        NotificationCompat.Builder nbuilder = getNotificationBody(eventList);
        Bundle noticationActionType = new Bundle();
        nbuilder.setContentTitle("Followups");
        noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.show_followup");
        // A grouped notification carries only the first followup's id.
        noticationActionType.putString("followup_id", ((NewFollowupEvent)eventList.get(0)).id);
        return Pair.create(noticationActionType, nbuilder);
    }
}
