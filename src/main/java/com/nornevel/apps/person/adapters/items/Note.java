/*
 * Data holder for one note, with public fields for its timestamps, users, owning person and
 * household, text and deleted flag, plus a map for extra properties. The nested event class is
 * posted on the default EventBus after a note is saved.
 */
package com.nornevel.apps.person.adapters.items;

import com.nornevel.common.data.User;

import java.util.HashMap;
import java.util.Map;

public class Note {
    public String                 created_at;
    public String                 completed_at;
    public User                   created_by;
    public String                 household_id;
    public String                 id;
    public boolean                deleted;
    public String                 modified_at;
    public User modified_by;
    public User completed_by;
    public String                 person_id;
    public String                 text;

    public Map<String, Object> additionalProperties = new HashMap<>();

    public Note() {
    }

    /**
     * The third argument is stored in created_at as given.
     */
    public Note(String id, String text, String timeAgo) {
        this.id = id;
        this.text = text;
        this.created_at = timeAgo;
    }

    /**
     * Carries no data; its type alone tells subscribers that note lists are stale.
     */
    public static class NotesInvalidatedEvent {
    }
}
