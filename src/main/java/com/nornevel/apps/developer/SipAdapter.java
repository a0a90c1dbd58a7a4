package com.nornevel.apps.developer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nornevel.databinding.ItemListSipDevBinding;

import java.util.ArrayList;

/**
 * Rows of the developer SIP list, one name each; the list keeps the item, so a tap can dial its
 * URI.
 */
public class SipAdapter extends ArrayAdapter<SipItem> {

    public SipAdapter(Context context, ArrayList<SipItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemListSipDevBinding binding = convertView == null
                ? ItemListSipDevBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemListSipDevBinding.bind(convertView);
        binding.tvName.setText(getItem(position).mName);
        return binding.getRoot();
    }
}
