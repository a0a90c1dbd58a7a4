/*
 * Binds and clears the settings list view of an AutoTextSettingsFragment: inject looks up the
 * required view in the source and casts it to a ListView, and reset sets the field back to null.
 */
package com.nornevel.apps.settings.pages;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nornevel.R;

public class AutoTextSettingsFragment$$ViewInjector<T extends AutoTextSettingsFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.settingsListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.settingsListView, "field 'settingsListView'"), R.id.settingsListView, "field 'settingsListView'");
    }

    @Override
    public void reset(T target) {
        target.settingsListView = null;
    }
}
