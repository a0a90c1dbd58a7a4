/*
 * A contact list row that reuses the base row's view and, when the right icon has no image yet,
 * gives it an info icon with a 24dp right margin.
 */
package com.nornevel.apps.phone.adapters.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nornevel.R;
import com.nornevel.common.UiUtilities;

public class ContactItem extends ListViewContactItem {

    public ContactItem(String name) {
	super(name);
    }

    public ContactItem(String name, String email) {
	super(name, email);
    }

    @Override
    public View getView(LayoutInflater inflater, View view) {
	view = super.getView(inflater, view);
	ContactHolder holder = (ContactHolder) view.getTag();
	// After the first call the icon already has a drawable, so a recycled view does not get its
	// margin and image reapplied.
	if (holder.rightIcon.getDrawable() == null) {
	    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.rightIcon.getLayoutParams();
	    lp.rightMargin = (int) UiUtilities.convertDpToPixel(24);
	    holder.rightIcon.setLayoutParams(lp);

	    holder.rightIcon.setImageResource(R.drawable.ic_info);
	    holder.rightIcon.setVisibility(View.VISIBLE);
	}
	return view;
    }
}
