/*
 * Base for events that produce notifications: each subclass turns one event or a list of events
 * into a Bundle of action extras plus a NotificationCompat.Builder. The shared pieces are the
 * title fallback and the grouped body text that counts events per title.
 */
package com.nornevel.eventbus.events;

import android.os.Bundle;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.nornevel.Weave;
import com.nornevel.utils.FormatUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class NewItemEvent {

    public String name;
    public String number;
    public boolean isCanceled;

    /**
     * Falls back from a non-blank name to the formatted number, then to Unknown.
     */
    public String getNotificationTitle() {
        if (!StringUtils.isBlank(name)) {
            return name;
        } else if (!StringUtils.isBlank(number)) {
            return FormatUtils.formatPhoneNumber(number);
        }
        return "Unknown";
    }

    public abstract Pair<Bundle, NotificationCompat.Builder> getSingleEventData(NewItemEvent event);

    public abstract Pair<Bundle, NotificationCompat.Builder> getSingleTypeData(List<NewItemEvent> eventList);

    NotificationCompat.Builder getNotificationBody(List<NewItemEvent> eventList) {
        // Counts events per title, so titles Ann, Ann, Bob map Ann to 2 and Bob to 1.
        HashMap<String,Integer> typeCount = new HashMap<>();
        NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(Weave.getContext());

        for (int i = 0; i < eventList.size(); i++) {
            int cnt = 1;
            if(typeCount.get(eventList.get(i).getNotificationTitle()) != null) cnt += typeCount.get(eventList.get(i).getNotificationTitle());
            typeCount.put(eventList.get(i).getNotificationTitle(), cnt);
        }

        String body = "";
        // HashMap order is unspecified, so that example may read 2 from Ann, 1 from Bob or the
        // reverse; an empty list leaves the body empty.
        for (String key : typeCount.keySet()) {
            if(!body.isEmpty()) body += ", ";
            body += typeCount.get(key).toString() + " from " + key;
        }
        nbuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(body));
        nbuilder.setContentText(body);
        return nbuilder;
    }
}
