/*
 * Builds missed-call notifications: a single one titled Missed call from plus the caller's title,
 * or a grouped Missed Calls one with counts per caller. Both use the open_missed_calls action, and
 * neither id nor patient_id is put into the Bundle.
 */
package com.nornevel.eventbus.events;

import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.nornevel.Weave;

import java.util.List;

public class NewMissedCallEvent extends NewItemEvent {

    public String id;
    public String patient_id;

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleEventData(NewItemEvent event) {
        // Any argument that is not a NewMissedCallEvent gives null; the text is empty and the
        // caller appears only in the title.
        if (event instanceof NewMissedCallEvent) {
            NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(Weave.getContext());
            Bundle noticationActionType = new Bundle();
            nbuilder.setContentTitle("Missed call from " + event.getNotificationTitle());
            nbuilder.setContentText("");
            noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_missed_calls");
            return Pair.create(noticationActionType, nbuilder);
        }
        return null;
    }

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleTypeData(List<NewItemEvent> eventList) {
        // With two missed calls from one unnamed number, the grouped body reads 2 from followed by
        // the formatted number.
        NotificationCompat.Builder nbuilder = getNotificationBody(eventList);
        Bundle noticationActionType = new Bundle();
        nbuilder.setContentTitle("Missed Calls");
        noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_missed_calls");
        return Pair.create(noticationActionType, nbuilder);
    }
}
