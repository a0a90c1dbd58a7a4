/*
 * Binds the person list fragment's progress view and recycler view from the inflated layout by id.
 * Reset nulls both, so the fragment holds no view references after its view is released.
 */
package com.nornevel.apps.person;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.nornevel.R;

public class PersonListFragment$$ViewInjector<T extends PersonListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.pbLoading = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        // castView checks that the found view is a RecyclerView, so a layout with a different view
        // type under this id fails at binding time.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.patients_recycler_view, "field 'recyclerView'"), R.id.patients_recycler_view, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.pbLoading = null;
        target.recyclerView = null;
    }
}
