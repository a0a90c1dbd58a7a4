/*
 * A list item holding a contact name and email that builds or recycles a row view with the
 * view-holder pattern and shows the name. On first use getView inflates the layout and stores the
 * looked-up children in a ContactHolder as the view's tag; on reuse it reads that holder back,
 * which lets subclasses fetch it the same way.
 */
package com.nornevel.apps.phone.adapters.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.adapter.item.ListViewItem;
import com.nornevel.common.view.TextView;

public class ListViewContactItem implements ListViewItem {

    public String name;
    private String email;

    /**
     * Unlike the two-argument constructor, this one keeps the name exactly as given, with no "-"
     * fallback.
     */
    protected ListViewContactItem(String name) {
	this.name = name;
    }

    public ListViewContactItem(String name, String email) {
	this.name = name;
	this.email = email;

	// A null or empty name shows as "-".
	if (name == null || name.length() < 1) {
	    this.name = "-";
	}
    }

    @Override
    public String toString() {
	// A null email prints as "null", e.g. "Ann | null".
	return name + " | " + email;
    }

    @Override
    public View getView(LayoutInflater inflater, View view) {
	ContactHolder holder;

	if (view == null) {

	    view = inflater.inflate(R.layout.item_list_contact, null);

	    holder = new ContactHolder();
	    holder.separator = view.findViewById(R.id.separator_contact);
	    holder.name = (TextView) view.findViewById(R.id.tv_name);
	    holder.picture = (RoundedImageView) view.findViewById(R.id.contact_profile_image);
	    holder.rightIcon = (ImageView) view.findViewById(R.id.ivRightIcon);
	    view.setTag(holder);

	} else {

	    holder = (ContactHolder) view.getTag();
	}

	holder.name.setText(name);
	return view;
    }

    public static class ContactHolder {

	public View separator;
	public TextView name;
	public RoundedImageView picture;
	public ImageView rightIcon;
    }
}
