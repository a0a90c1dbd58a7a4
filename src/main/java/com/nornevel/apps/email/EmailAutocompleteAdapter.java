/*
 * Suggestion adapter for EmailAutoCompleteView. It keeps items whose name or email contains the
 * typed mask, ignoring case, and draws each as a name-and-email row from its own layout, even
 * though the public constructor passes simple_list_item_1 to the base class.
 */
package com.nornevel.apps.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tokenautocomplete.FilteredArrayAdapter;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class EmailAutocompleteAdapter extends FilteredArrayAdapter<EmailAutocompleteItem> {

    private EmailAutocompleteAdapter(Context context, int resource, List<EmailAutocompleteItem> objects) {
        super(context, resource, objects);

        // Inflates the custom rows in getView.
        inflater = LayoutInflater.from(context);
    }

    /**
     * @param object the object being considered in the Adapter
     * @param mask the string mask the user entered
     * @return true if this object should show in the autocomplete popup
     */
    @Override
    protected boolean keepObject(EmailAutocompleteItem object, String mask) {
        return StringUtils.containsIgnoreCase(object.getNameFirstLast(), mask) || StringUtils.containsIgnoreCase(object.getEmail(), mask);
    }

    public EmailAutocompleteAdapter(Context context, List<EmailAutocompleteItem> objects) {
        this(context, android.R.layout.simple_list_item_1, objects);
    }

    LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // No convertView reuse, so every call inflates a new row.
        ViewGroup emailAutocompleteItem = (ViewGroup)inflater.inflate(R.layout.message_autocomplete_spinner, parent, false);

        // The row layout's child order matters: index 0 holds the name and index 1 the email.
        TextView name = (TextView)emailAutocompleteItem.getChildAt(0);
        name.setText(getItem(position).getNameFirstLast());

        TextView email = (TextView)emailAutocompleteItem.getChildAt(1);
        email.setText(getItem(position).getEmail());

        return emailAutocompleteItem;
    }
}
