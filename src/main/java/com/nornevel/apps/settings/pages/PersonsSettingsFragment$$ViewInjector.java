package com.nornevel.apps.settings.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;

/**
 * Binds the seven SettingView toggles of PersonsSettingsFragment to their views by id and nulls
 * them on reset. The toggles cover name sort order, name display order, inactive records, task
 * reminders and preferred names.
 */
public class PersonsSettingsFragment$$ViewInjector<T extends PersonsSettingsFragment> implements ButterKnife.Injector<T> {
  /**
   * Uses findRequiredView for each id, so the layout must contain all seven views. Binding stops
   * at the first id that is absent, and castView converts each found view to the field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stFirstName, "field 'stFirstName'");
    target.stFirstName = finder.castView(view, R.id.stFirstName, "field 'stFirstName'");
    view = finder.findRequiredView(source, R.id.stLastName, "field 'stLastName'");
    target.stLastName = finder.castView(view, R.id.stLastName, "field 'stLastName'");
    view = finder.findRequiredView(source, R.id.stDisplayFirstLast, "field 'stDisplayFirstLast'");
    target.stDisplayFirstLast = finder.castView(view, R.id.stDisplayFirstLast, "field 'stDisplayFirstLast'");
    view = finder.findRequiredView(source, R.id.stDisplayLastFirst, "field 'stDisplayLastFirst'");
    target.stDisplayLastFirst = finder.castView(view, R.id.stDisplayLastFirst, "field 'stDisplayLastFirst'");
    view = finder.findRequiredView(source, R.id.stShowInactive, "field 'stShowInactive'");
    target.stShowInactive = finder.castView(view, R.id.stShowInactive, "field 'stShowInactive'");
    view = finder.findRequiredView(source, R.id.stTaskReminder, "field 'stTaskReminder'");
    target.stTaskReminder = finder.castView(view, R.id.stTaskReminder, "field 'stTaskReminder'");
    view = finder.findRequiredView(source, R.id.stShowPreferredName, "field 'stShowPreferredName'");
    target.stShowPreferredName = finder.castView(view, R.id.stShowPreferredName, "field 'stShowPreferredName'");
  }

  /**
   * After reset the fragment's toggle fields are null. refreshData, and any listener that touches
   * them, must not run until inject binds them again.
   */
  @Override public void reset(T target) {
    target.stFirstName = null;
    target.stLastName = null;
    target.stDisplayFirstLast = null;
    target.stDisplayLastFirst = null;
    target.stShowInactive = null;
    target.stTaskReminder = null;
    target.stShowPreferredName = null;
  }
}
