/*
 * Assigns the add-reminder view and the reminders list of a RemindersFragment from a view source
 * by resource id, and clears both again on reset.
 */
package com.nornevel.apps.reminders;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nornevel.R;

public class RemindersFragment$$ViewInjector<T extends com.nornevel.apps.reminders.RemindersFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, using the field description in its message;
    // tvAddReminder is a plain View, so no cast follows.
    view = finder.findRequiredView(source, R.id.tvAddReminder, "field 'tvAddReminder'");
    target.tvAddReminder = view;
    view = finder.findRequiredView(source, R.id.lvCurrentReminders, "field 'lvCurrentReminders'");
    target.lvCurrentReminders = (ListView) finder.castView(view, R.id.lvCurrentReminders, "field 'lvCurrentReminders'");
  }

  /**
   * Nulling both fields drops the fragment's references to the bound views.
   */
  @Override public void reset(T target) {
    target.tvAddReminder = null;
    target.lvCurrentReminders = null;
  }
}
