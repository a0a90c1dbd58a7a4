/*
 * Shows the analytics section list and opens the matching report screen when a row is tapped.
 * onFragmentSetup inflates the layout and binds an AnalyticsListAdapter with this fragment as its
 * selection listener. sectionSelected then adds a RecallReportsFragment, CallReportsFragment or
 * PracticeAnalyticsFragment on top. The fragment ties itself to App.analytics and keeps the global
 * header visible.
 */
package com.nornevel.apps.analytics;

import android.os.Bundle;
import android.widget.ListView;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.analytics.practice.PracticeAnalyticsFragment;
import com.nornevel.apps.analytics.recall.RecallReportsFragment;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.main.WeaveFragment;

public class AnalyticsListFragment extends WeaveFragment implements AnalyticsListAdapter.SectionSelectionListener, GlobalHeaderIndicator {

    /**
     * These strings are both the row titles shown in the list and the keys sectionSelected checks.
     */
    public static String CALL_REPORTS = "Phone";
    public static String RECALL_REPORTS = "Auto Recall";
    public static String PRACTICE_ANALYTICS = "Practice";

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_analytics_list);

        ListView listView = (ListView) findViewById(R.id.lvAnalyticsOptions);
        AnalyticsListAdapter analyticsListAdapter = new AnalyticsListAdapter(getContext(), this);
        listView.setAdapter(analyticsListAdapter);
    }

    @Override
    public void updateNavigationState(){
        super.updateNavigationState();
        getWeaveActivity().setGlobalHeaderOn();
        getWeaveActivity().setTitle(this.getTitle());
    }

    @Override
    public void onResume(){
        super.onResume();
        getWeaveActivity().showActionbar();
    }

    @Override
    public void sectionSelected(AnalyticsListAdapter.AnalyticsListItem analyticsListItem) {
        // Compares by reference: the adapter stores these same static String objects as item
        // names, so the tapped row matches its own constant; a name matching none of the three
        // opens nothing.
        if(analyticsListItem.name == RECALL_REPORTS){
            addFragment(new RecallReportsFragment());
        } else if (analyticsListItem.name == CALL_REPORTS){
            addFragment(new CallReportsFragment());
        } else if(analyticsListItem.name == PRACTICE_ANALYTICS){
            addFragment(new PracticeAnalyticsFragment());
        }
    }

    @Override
    public App getAppFeature() {
        return App.analytics;
    }

    @Override
    public String getTitle() {
        return "Analytics";
    }

    @Override
    public void refreshData() {

    }

    @Override
    public boolean shouldHideHeader(){
        return false;
    }
}
