/*
 * Extends a contact list row with a selectable state, shown by a checkmark icon in the row
 * holder's rightIcon.
 */
package com.nornevel.common.adapter.item;

import android.view.LayoutInflater;
import android.view.View;

import com.nornevel.R;
import com.nornevel.apps.phone.adapters.items.ListViewContactItem;

public class GroupContactItem extends ListViewContactItem {

    public boolean selected = false;

    public GroupContactItem(String name) {
        super(name);
    }

    public GroupContactItem(String name, String description) {
        super(name, description);
    }

    @Override
    public View getView(final LayoutInflater inflater, final View view) {
        View v = super.getView(inflater, view);
        ContactHolder holder = (ContactHolder) v.getTag();
        // The checkmark is set only when the icon has no drawable yet, so a recycled row keeps the
        // one it already has.
        if (holder.rightIcon.getDrawable() == null) {
            holder.rightIcon.setImageResource(R.drawable.ic_checkmark_circle_green);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when selection
        // toggles.
        if (selected) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.INVISIBLE);
        }
        return v;
    }
}
