/*
 * Lists GroupContactItem rows and narrows them with a Filter. shownContacts starts as the same
 * list as contacts. The filter always scans the full contacts list, builds a new list of matches
 * and, when it publishes, makes that list the shown one. Because of this, getItem and getView
 * positions refer to the filtered list.
 */
package com.nornevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.nornevel.common.adapter.item.GroupContactItem;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

/**
 * Contact rows of the new-group screen; each GroupContactItem draws its own row. The filter keeps
 * the contacts whose name contains the text, ignoring case; an empty text keeps them all.
 */
public class GroupContactAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final ArrayList<GroupContactItem> contacts;
    private ArrayList<GroupContactItem> shownContacts;

    public GroupContactAdapter(Context context, ArrayList<GroupContactItem> contacts) {
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        // Both fields hold the same list until a filter result first replaces shownContacts.
        this.shownContacts = contacts;
    }

    @Override
    public int getCount() {
        return shownContacts.size();
    }

    @Override
    public GroupContactItem getItem(int position) {
        return shownContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the shown list, so it changes whenever the filter does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(inflater, convertView);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<GroupContactItem> matches = new ArrayList<>();
                for (GroupContactItem contact : contacts) {
                    // A name such as "Front Desk" matches the text "DESK". A contact whose name is
                    // null never matches, not even an empty text.
                    if (StringUtils.containsIgnoreCase(contact.name, constraint)) {
                        matches.add(contact);
                    }
                }

                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs on a worker thread and only reads contacts. The shown list
                // is swapped here, on the UI thread, where the adapter reads it.
                shownContacts = (ArrayList<GroupContactItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
