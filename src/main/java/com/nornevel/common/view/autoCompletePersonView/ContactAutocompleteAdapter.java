/*
 * Suggestion adapter for contact items. The filter keeps an item when its name-and-number text
 * contains the typed mask, ignoring case, or when the mask's digits appear in the item's number.
 * Each row shows the name and a formatted number.
 */
package com.nornevel.common.view.autoCompletePersonView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tokenautocomplete.FilteredArrayAdapter;
import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.FormatUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ContactAutocompleteAdapter extends FilteredArrayAdapter<ContactAutocompleteItem> {
    LayoutInflater inflater;
    private ContactAutocompleteAdapter(Context context, int resource, List<ContactAutocompleteItem> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }


    @Override
    protected boolean keepObject(ContactAutocompleteItem obj, String mask) {
        if (StringUtils.containsIgnoreCase(obj.toString(), mask)) {
            return true;
        }
        // For example, mask "(555) 12" gives "55512", which is found in number 5551234567. A mask
        // with no digits yields "" and is rejected, since every number contains the empty string.
        String filtered = mask.replaceAll("\\D+","");
        return !filtered.isEmpty() && obj.number.contains(filtered);
    }

    public ContactAutocompleteAdapter(Context context, List<ContactAutocompleteItem> objects) {
        // The parent is given the simple_list_item_1 row resource, but getView inflates its own
        // row layout instead.
        this(context, android.R.layout.simple_list_item_1, objects);
    }



    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call. Child 0 of the layout must be the name TextView and
        // child 1 the number TextView.
        ViewGroup ll = (ViewGroup)inflater.inflate(R.layout.message_autocomplete_spinner, parent, false);
        ((TextView)ll.getChildAt(0)).setText(getItem(position).name);
        ((TextView)ll.getChildAt(1)).setText(FormatUtils.formatPhoneNumber(getItem(position).number));
        return  ll;
    }

}
