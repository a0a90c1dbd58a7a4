/*
 * Binds the fragment's view fields by resource id and later clears them, following ButterKnife's
 * injector contract. inject finds each required view in source through the finder and casts it to
 * the field's type, and reset nulls the same six fields so the fragment stops holding the views.
 * Some field names differ from their ids, as lvPersons comes from lvPatients and tvPersonCount
 * from tvPatientCount.
 */
package com.nornevel.apps.analytics.recall;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class RecallListFragment$$ViewInjector<T extends com.nornevel.apps.analytics.recall.RecallListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        // lvPersons
        View view = (View) finder.findRequiredView(source, R.id.lvPatients, "field 'lvPersons'");
        // The description string is what the finder puts in its error if the view is missing or of
        // the wrong type.
        target.lvPersons = (ListView) finder.castView(view, R.id.lvPatients, "field 'lvPersons'");

        // tvRange
        view = (View) finder.findRequiredView(source, R.id.tvRange, "field 'tvRange'");
        target.tvRange = (TextView) finder.castView(view, R.id.tvRange, "field 'tvRange'");

        // tvPersonCount
        view = (View) finder.findRequiredView(source, R.id.tvPatientCount, "field 'tvPersonCount'");
        target.tvPersonCount = (TextView) finder.castView(view, R.id.tvPatientCount, "field 'tvPersonCount'");

        //tvNoRecords
        view = (View) finder.findRequiredView(source, R.id.tvNoRecords, "field 'tvNoRecords'");
        target.tvNoRecords = (TextView) finder.castView(view,R.id.tvNoRecords, "field 'tvNoRecords'");

        //mainProgressBar
        view = (View) finder.findRequiredView(source, R.id.mainProgressBar, "field 'mainProgressBar'");
        // No cast is made because the fragment only changes this view's visibility, which a plain
        // View supports.
        target.mainProgressBar =  view;

        //tab strip
        view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabs'");
        target.tabs =  (TabLayout) finder.castView(view,R.id.tab_layout, "field 'tabs'");
    }

    @Override
    public void reset(T target) {
        // Must clear every field that inject sets, so a binding added to inject needs a matching
        // line here.
        target.lvPersons = null;
        target.tvRange = null;
        target.tvPersonCount = null;
        target.tvNoRecords = null;
        target.mainProgressBar = null;
        target.tabs=null;
    }
}
