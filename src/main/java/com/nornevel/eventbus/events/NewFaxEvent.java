/*
 * Builds fax notifications: a single one titled by the sender, or a grouped one whose body counts
 * faxes per sender. Both attach a Bundle whose notification_action_type is the open_fax action.
 */
package com.nornevel.eventbus.events;

import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.nornevel.Weave;

import java.util.List;

public class NewFaxEvent extends NewItemEvent {

    public String id;

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleEventData(NewItemEvent event) {
        // Only NewFaxEvent arguments are handled, and any other event yields null; the receiver's
        // own fields are not read.
        if (event instanceof NewFaxEvent) {
            NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(Weave.getContext());
            Bundle noticationActionType = new Bundle();
            nbuilder.setContentTitle(event.getNotificationTitle());
            nbuilder.setContentText("");
            noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_fax");
            return Pair.create(noticationActionType, nbuilder);
        }
        return null;
    }

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleTypeData(List<NewItemEvent> eventList) {
        // The list is not type-checked here, so every entry is counted by its title; an empty list
        // gives an empty body.
        NotificationCompat.Builder nbuilder = getNotificationBody(eventList);
        Bundle noticationActionType = new Bundle();
        nbuilder.setContentTitle("New Faxes");
        noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_fax");
        return Pair.create(noticationActionType, nbuilder);
    }
}
