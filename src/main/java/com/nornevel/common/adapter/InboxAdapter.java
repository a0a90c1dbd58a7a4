/*
 * Keeps every email and the subset on show. setEmails replaces both with the new list, which drops
 * any active filter. The filter scans the full list and publishes a new list of matches for the
 * rows to read. Each row is an InboxItem, reused when the recycled view is one.
 */
package com.nornevel.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.nornevel.common.adapter.item.InboxItem;
import com.nornevel.common.data.Email;

import java.util.ArrayList;

/**
 * Inbox rows, one InboxItem per Email. The filter keeps the emails that contain the search text
 * (see Email.contains); an empty text keeps them all.
 */
public class InboxAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private ArrayList<Email> emails = new ArrayList<>();
    /**
     * Both start as the same empty list, so the count is 0 until setEmails is called.
     */
    private ArrayList<Email> shownEmails = emails;

    public InboxAdapter(Context context) {
        this.context = context;
    }

    public void setEmails(ArrayList<Email> emails) {
        this.emails = emails;
        // An earlier search text isn't applied again; the whole new list is shown.
        shownEmails = emails;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownEmails.size();
    }

    @Override
    public Email getItem(int position) {
        return shownEmails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an InboxItem; otherwise a new one is built.
        InboxItem item = convertView instanceof InboxItem ? (InboxItem) convertView : new InboxItem(context);
        item.setEmail(getItem(position));
        return item;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Email> matches = new ArrayList<>();
                // The filter always works on the full list, so narrowing and then widening the
                // text brings earlier matches back.
                for (Email email : emails) {
                    if (email.contains(constraint)) {
                        matches.add(email);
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
                // These matches stay on show until another filter result or a setEmails call
                // replaces them.
                shownEmails = (ArrayList<Email>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
