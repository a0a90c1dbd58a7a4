/*
 * Copies view references from an inflated layout into the report fragment's package-private fields
 * and later clears them. inject looks up each id with ButterKnife's Finder, which fails with a
 * message naming the field when a required view is absent, and casts the view when the field is
 * narrower than View. reset nulls the same fields that inject filled, so it belongs at view
 * teardown, and the fragment must not touch those fields again until inject runs.
 */
package com.nornevel.apps.analytics.recall;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.apps.analytics.view.CircleGraph;
import com.nornevel.common.view.TextView;

public class RecallReportsFragment$$ViewInjector<T extends RecallReportsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup and cast pass the same id, so a view of the wrong type is reported against that
   * id, and the quoted field name is the text that appears in the failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id graphPatientsContacted is bound to the field graphPersonsContacted; the two
    // names differ, so renaming either side means checking the other.
    view = finder.findRequiredView(source, R.id.graphPatientsContacted, "field 'graphPersonsContacted'");
    target.graphPersonsContacted = finder.castView(view, R.id.graphPatientsContacted, "field 'graphPersonsContacted'");
    view = finder.findRequiredView(source, R.id.graphNotDelivered, "field 'graphNotDelivered'");
    target.graphNotDelivered = finder.castView(view, R.id.graphNotDelivered, "field 'graphNotDelivered'");
    view = finder.findRequiredView(source, R.id.graphNoResponse, "field 'graphNoResponse'");
    target.graphNoResponse = finder.castView(view, R.id.graphNoResponse, "field 'graphNoResponse'");
    view = finder.findRequiredView(source, R.id.graphAppointmentsScheduled, "field 'graphAppointmentsScheduled'");
    target.graphAppointmentsScheduled = finder.castView(view, R.id.graphAppointmentsScheduled, "field 'graphAppointmentsScheduled'");
    // The three ll rows and mainProgressBar are declared as plain View, so they are assigned
    // directly with no cast.
    view = finder.findRequiredView(source, R.id.llNotDelivered, "field 'llNotDelivered'");
    target.llNotDelivered = view;
    view = finder.findRequiredView(source, R.id.llNoResponse, "field 'llNoResponse'");
    target.llNoResponse = view;
    view = finder.findRequiredView(source, R.id.llAppointmentsScheduled, "field 'llAppointmentsScheduled'");
    target.llAppointmentsScheduled = view;
    view = finder.findRequiredView(source, R.id.tvNotDeliveredPercent, "field 'tvNotDeliveredPercent'");
    target.tvNotDeliveredPercent = finder.castView(view, R.id.tvNotDeliveredPercent, "field 'tvNotDeliveredPercent'");
    view = finder.findRequiredView(source, R.id.tvNoResponsePercent, "field 'tvNoResponsePercent'");
    target.tvNoResponsePercent = finder.castView(view, R.id.tvNoResponsePercent, "field 'tvNoResponsePercent'");
    view = finder.findRequiredView(source, R.id.tvAppointmentsScheduledPercent, "field 'tvAppointmentsScheduledPercent'");
    target.tvAppointmentsScheduledPercent = finder.castView(view, R.id.tvAppointmentsScheduledPercent, "field 'tvAppointmentsScheduledPercent'");
    view = finder.findRequiredView(source, R.id.tvRange, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.tvRange, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.tvLeftArrow, "field 'tvLeftArrow'");
    target.tvLeftArrow = finder.castView(view, R.id.tvLeftArrow, "field 'tvLeftArrow'");
    view = finder.findRequiredView(source, R.id.tvRightArrow, "field 'tvRightArrow'");
    target.tvRightArrow = finder.castView(view, R.id.tvRightArrow, "field 'tvRightArrow'");
    view = finder.findRequiredView(source, R.id.mainProgressBar, "field 'mainProgressBar'");
    target.mainProgressBar = view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  /**
   * Releases every reference set in inject, one line per field, so the fragment no longer points
   * at the old view tree; a field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.graphPersonsContacted = null;
    target.graphNotDelivered = null;
    target.graphNoResponse = null;
    target.graphAppointmentsScheduled = null;
    target.llNotDelivered = null;
    target.llNoResponse = null;
    target.llAppointmentsScheduled = null;
    target.tvNotDeliveredPercent = null;
    target.tvNoResponsePercent = null;
    target.tvAppointmentsScheduledPercent = null;
    target.tvRange = null;
    target.tvLeftArrow = null;
    target.tvRightArrow = null;
    target.mainProgressBar = null;
    target.tabs = null;
  }
}
