/*
 * Builds voicemail notifications: a single one titled New Voicemail From plus the caller, or a
 * grouped New Voicemails summary with counts per caller. Both use the open_voicemail action, and
 * none of id, patient_id or is_personal reach the Bundle.
 */
package com.nornevel.eventbus.events;

import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.nornevel.Weave;

import java.util.List;

public class NewVoicemailEvent extends NewItemEvent {

    public String id;
    public String patient_id;
    public boolean is_personal;

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleEventData(NewItemEvent event) {
        // Arguments that are not voicemail events return null; the single notification has empty
        // text.
        if (event instanceof NewVoicemailEvent) {
            NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(Weave.getContext());
            Bundle noticationActionType = new Bundle();
            nbuilder.setContentTitle("New Voicemail From " + event.getNotificationTitle());
            nbuilder.setContentText("");
            noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_voicemail");
            return Pair.create(noticationActionType, nbuilder);
        }
        return null;
    }

    @Override
    public Pair<Bundle, NotificationCompat.Builder> getSingleTypeData(List<NewItemEvent> eventList) {
        // Grouping counts by title, so two voicemails from Ann and one from Bob give 2 from Ann
        // and 1 from Bob, in unspecified order.
        NotificationCompat.Builder nbuilder = getNotificationBody(eventList);
        Bundle noticationActionType = new Bundle();
        nbuilder.setContentTitle("New Voicemails");
        noticationActionType.putString("notification_action_type", "com.weaveactivity.actions.open_voicemail");
        return Pair.create(noticationActionType, nbuilder);
    }
}
