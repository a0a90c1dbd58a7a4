/*
 * Supplies the rows of the analytics section list and reports taps back to a
 * SectionSelectionListener. Rows are fixed once in the constructor: Phone and Auto Recall only
 * when their report features are active, then Practice always, so the list holds one to three
 * items in that order. getView inflates or reuses a row, fills its icon and title, and attaches a
 * click listener bound to that row's item.
 */
package com.nornevel.apps.analytics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.view.TextView;

import java.util.ArrayList;

public class AnalyticsListAdapter extends BaseAdapter {
    Context context;
    SectionSelectionListener sectionSelectionListener;
    /**
     * Built in the constructor; names are the static strings from AnalyticsListFragment, which
     * that fragment later compares by identity.
     */
    public ArrayList<AnalyticsListItem> list = new ArrayList<>();

    public AnalyticsListAdapter(Context context, SectionSelectionListener sectionSelectionListener){
        this.context = context;
        this.sectionSelectionListener = sectionSelectionListener;

        if(CustomFeatureKeys.isFeatureActive(CustomFeatureKeys.REPORTS_CALL)){
            list.add(new AnalyticsListItem(AnalyticsListFragment.CALL_REPORTS, Weave.getContext().getString(R.string.weave_icon_phone)));
        }
        if(CustomFeatureKeys.isFeatureActive(CustomFeatureKeys.REPORTS_RECALL)){
            list.add(new AnalyticsListItem(AnalyticsListFragment.RECALL_REPORTS, Weave.getContext().getString(R.string.weave_icon_recall_symbol)));
        }
        // Added unconditionally, so the list is never empty.
        list.add(new AnalyticsListItem(AnalyticsListFragment.PRACTICE_ANALYTICS, Weave.getContext().getString(R.string.weave_icon_dashboard_graph)));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Every row reports id 0; rows are told apart by position and by the item handed to the
     * listener.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class AnalyticsListItem {
        public String name, weaveFontIcon;

        public AnalyticsListItem(String name, String weaveFontIcon) {
            this.name = name;
            this.weaveFontIcon = weaveFontIcon;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates a new one only otherwise.
        if(convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.analytics_list_item, parent, false);
        }

        final AnalyticsListItem analyticsListItem = list.get(position);
        ((TextView)convertView.findViewById(R.id.wcTvIcon)).setText(analyticsListItem.weaveFontIcon);
        ((TextView)convertView.findViewById(R.id.tvTitle)).setText(analyticsListItem.name);

        // Set on every bind so a recycled row reports the item now at this position, not the one
        // it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if(sectionSelectionListener != null)
                    sectionSelectionListener.sectionSelected(analyticsListItem);
            }
        });

        return convertView;
    }

    public interface SectionSelectionListener{
        void sectionSelected(AnalyticsListItem analyticsListItem);
    }
}
