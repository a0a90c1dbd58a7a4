/*
 * Feeds a ListView with HouseholdHistory entries, showing all of them, only calls, or only texts.
 * setItems stores the full list and applies a filter. setCurrentType rebuilds filteredList from
 * rawList and tells the view to redraw. getCount, getItem and getView read only filteredList.
 */
package com.nornevel.apps.person.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.apps.person.view.ActivityItem;
import com.nornevel.common.data.HouseholdHistory;

import java.util.ArrayList;
import java.util.List;

class ActivityAdapter extends BaseAdapter {

    /**
     * Both lists start empty, so getCount is 0 until setItems runs.
     */
    List<HouseholdHistory>    rawList   = new ArrayList<>(0);
    List<HouseholdHistory>    filteredList = new ArrayList<>(0);

    public ActivityAdapter() {

    }

    public void setCurrentType(ActivityType type) {
        if(type == ActivityType.all) {
            // Shares the list object instead of copying it, so changes made to rawList also show
            // in the all view.
            filteredList = rawList;
        } else {
            filteredList = new ArrayList<>();
            for(HouseholdHistory item : rawList) {
                switch(type) {
                    case calls:
                             // item.type must be non-null; the type call matches calls, and sms
                             // matches text.
                             if(item.type.equals("call")) filteredList.add(item);
                        break;
                    case text:
                         if(item.type.equals("sms")) filteredList.add(item);
                        break;
                    case all:
                        break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<HouseholdHistory> items, ActivityType type) {
        // Keeps the caller's list object, not a copy.
        rawList = items;
        setCurrentType(type);
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public HouseholdHistory getItem(int i) {
        return filteredList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ActivityItem item;
        // Reuses the recycled row when one is given; the cast relies on each such view having come
        // from this method.
        if(view == null) {
            item = new ActivityItem(viewGroup.getContext());
        } else {
            item = (ActivityItem)view;
        }
        item.setItem(getItem(i));
        return item;
    }

    public enum ActivityType {
        all, calls, text
    }
}
