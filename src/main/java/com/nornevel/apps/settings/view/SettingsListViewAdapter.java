/*
 * List adapter that shows each AutoTextSetting in a SettingView row, reusing recycled rows and
 * rebinding them on every getView call.
 */
package com.nornevel.apps.settings.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.R;
import com.nornevel.apps.settings.data.AutoTextSetting;

import java.util.ArrayList;

public class SettingsListViewAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied; setData swaps it and asks the list to redraw.
     */
    ArrayList<AutoTextSetting> autoTextSettings;

    public SettingsListViewAdapter() {
        autoTextSettings = new ArrayList<>();
    }

    public SettingsListViewAdapter(ArrayList<AutoTextSetting> autoTextSettings) {
        this.autoTextSettings = autoTextSettings;
    }

    @Override
    public int getCount() {
        return autoTextSettings.size();
    }

    @Override
    public AutoTextSetting getItem(int position) {
        return autoTextSettings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; setSetting then rebinds it, replacing its click
        // listener with one for the setting at the new position.
        View view = convertView;
        if (view == null) {
            // Inflate the layout
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_setting_view, parent, false);
        }
        ((SettingView) view.findViewById(R.id.settingView)).setSetting(autoTextSettings.get(position));
        return view;
    }

    /**
     * The list passed in must not be null, because getCount calls size on it.
     */
    public void setData(ArrayList<AutoTextSetting> autoTextSettings) {
        this.autoTextSettings = autoTextSettings;
        this.notifyDataSetChanged();
    }
}
