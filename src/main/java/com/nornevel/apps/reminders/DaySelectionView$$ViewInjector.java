/*
 * Wires a DaySelectionView to its layout through ButterKnife. inject looks up the seven weekday
 * labels, stores each in the matching target field and routes its clicks to target.dayClicked.
 * reset clears those fields again. DaySelectionView.init calls ButterKnife.inject, so the fields
 * are set before any other method of the view reads them.
 */
package com.nornevel.apps.reminders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class DaySelectionView$$ViewInjector<T extends DaySelectionView> implements ButterKnife.Injector<T> {
  /**
   * Repeats one pattern per day, Sunday to Saturday. findRequiredView fails with the given
   * description if the id is absent from source. castView checks the view's type, and a click
   * listener forwards the click to dayClicked.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvSunday, "field 'tvSunday' and method 'dayClicked'");
    target.tvSunday = (TextView) finder.castView(view, R.id.tvSunday, "field 'tvSunday'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so one fast double tap toggles a day only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.dayClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvMonday, "field 'tvMonday' and method 'dayClicked'");
    target.tvMonday = (TextView) finder.castView(view, R.id.tvMonday, "field 'tvMonday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.dayClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvTuesday, "field 'tvTuesday' and method 'dayClicked'");
    target.tvTuesday = (TextView) finder.castView(view, R.id.tvTuesday, "field 'tvTuesday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.dayClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvWednesday, "field 'tvWednesday' and method 'dayClicked'");
    target.tvWednesday = (TextView) finder.castView(view, R.id.tvWednesday, "field 'tvWednesday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.dayClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvThursday, "field 'tvThursday' and method 'dayClicked'");
    target.tvThursday = (TextView) finder.castView(view, R.id.tvThursday, "field 'tvThursday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.dayClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvFriday, "field 'tvFriday' and method 'dayClicked'");
    target.tvFriday = (TextView) finder.castView(view, R.id.tvFriday, "field 'tvFriday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.dayClicked(v);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvSaturday, "field 'tvSaturday' and method 'dayClicked'");
    target.tvSaturday = (TextView) finder.castView(view, R.id.tvSaturday, "field 'tvSaturday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.dayClicked(v);
        }
      });
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay attached to the
   * views.
   */
  @Override public void reset(T target) {
    target.tvSunday = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
  }
}
