/*
 * Binds the MissedCallTextSettingsFragment list view by its id on inject and nulls it on reset.
 * The fragment's settingsListView is usable only between those two calls.
 */
package com.nornevel.apps.settings.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;

public class MissedCallTextSettingsFragment$$ViewInjector<T extends MissedCallTextSettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settingsListView, "field 'settingsListView'");
    target.settingsListView = finder.castView(view, R.id.settingsListView, "field 'settingsListView'");
  }

  @Override public void reset(T target) {
    target.settingsListView = null;
  }
}
