package com.nornevel.apps.settings.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;

/**
 * Binds the seven weekday SettingView fields of OfficeHoursSettingsFragment, Sunday through
 * Saturday, to their views by id, and nulls all of them on reset.
 */
public class OfficeHoursSettingsFragment$$ViewInjector<T extends OfficeHoursSettingsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field name if the
   * layout lacks that view. The view is then cast to the field's type. A missing day stops binding
   * at that point, leaving the later days unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stSunday, "field 'stSunday'");
    target.stSunday = finder.castView(view, R.id.stSunday, "field 'stSunday'");
    view = finder.findRequiredView(source, R.id.stMonday, "field 'stMonday'");
    target.stMonday = finder.castView(view, R.id.stMonday, "field 'stMonday'");
    view = finder.findRequiredView(source, R.id.stTuesday, "field 'stTuesday'");
    target.stTuesday = finder.castView(view, R.id.stTuesday, "field 'stTuesday'");
    view = finder.findRequiredView(source, R.id.stWednesday, "field 'stWednesday'");
    target.stWednesday = finder.castView(view, R.id.stWednesday, "field 'stWednesday'");
    view = finder.findRequiredView(source, R.id.stThursday, "field 'stThursday'");
    target.stThursday = finder.castView(view, R.id.stThursday, "field 'stThursday'");
    view = finder.findRequiredView(source, R.id.stFriday, "field 'stFriday'");
    target.stFriday = finder.castView(view, R.id.stFriday, "field 'stFriday'");
    view = finder.findRequiredView(source, R.id.stSaturday, "field 'stSaturday'");
    target.stSaturday = finder.castView(view, R.id.stSaturday, "field 'stSaturday'");
  }

  /**
   * Clears every day field so the fragment keeps no view references after reset. The fragment must
   * not touch these fields again until inject runs.
   */
  @Override public void reset(T target) {
    target.stSunday = null;
    target.stMonday = null;
    target.stTuesday = null;
    target.stWednesday = null;
    target.stThursday = null;
    target.stFriday = null;
    target.stSaturday = null;
  }
}
