/*
 * Binds the views of the call reports layout to the fields of a CallReportsFragment and connects
 * its click handlers. inject looks up each view by resource id in source through the ButterKnife
 * Finder. It casts the view to the field's declared type and assigns it straight to the target, so
 * those fields must be reachable from this package. The eight expand buttons all feed the
 * fragment's expand method, and the eight info icons all feed onInfoClicked, each through a
 * debouncing listener. reset clears the same view fields again, while the click listeners stay
 * attached to their views.
 */
package com.nornevel.apps.analytics;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;

/**
 * The type parameter lets one binder serve CallReportsFragment or any subclass of it, since every
 * field and method access goes through T.
 */
public class CallReportsFragment$$ViewInjector<T extends com.nornevel.apps.analytics.CallReportsFragment> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in layout order against source, and the Finder decides how source is searched. The
   * first id that cannot be found makes findRequiredView fail, so any fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description feeds only the failure message, naming the field or method that
    // needed the view; it plays no part in the lookup itself.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    // castView checks the found view against the field's type. If the layout swaps in a different
    // widget class, binding fails here instead of at first use in the fragment.
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.svCallReports, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.svCallReports, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.graphTotalCalls, "field 'totalCallsGraph'");
    target.totalCallsGraph = finder.castView(view, R.id.graphTotalCalls, "field 'totalCallsGraph'");
    view = finder.findRequiredView(source, R.id.graphPlacedPercent, "field 'placedPercentGraph'");
    target.placedPercentGraph = finder.castView(view, R.id.graphPlacedPercent, "field 'placedPercentGraph'");
    view = finder.findRequiredView(source, R.id.graphAnsweredPercent, "field 'answeredPercentGraph'");
    target.answeredPercentGraph = finder.castView(view, R.id.graphAnsweredPercent, "field 'answeredPercentGraph'");
    view = finder.findRequiredView(source, R.id.graphMissedPercent, "field 'missedPercentGraph'");
    target.missedPercentGraph = finder.castView(view, R.id.graphMissedPercent, "field 'missedPercentGraph'");
    view = finder.findRequiredView(source, R.id.llPlacedCalls, "field 'llPlacedCalls'");
    target.llPlacedCalls = finder.castView(view, R.id.llPlacedCalls, "field 'llPlacedCalls'");
    view = finder.findRequiredView(source, R.id.llAnsweredCalls, "field 'llAnsweredCalls'");
    target.llAnsweredCalls = finder.castView(view, R.id.llAnsweredCalls, "field 'llAnsweredCalls'");
    view = finder.findRequiredView(source, R.id.llTracking, "field 'llTracking'");
    target.llTracking = finder.castView(view, R.id.llTracking, "field 'llTracking'");
    view = finder.findRequiredView(source, R.id.tvRange, "field 'tvRange'");
    target.tvRange = finder.castView(view, R.id.tvRange, "field 'tvRange'");
    view = finder.findRequiredView(source, R.id.callVolumeGraph, "field 'callVolumeGraph'");
    target.callVolumeGraph = finder.castView(view, R.id.callVolumeGraph, "field 'callVolumeGraph'");
    view = finder.findRequiredView(source, R.id.callDurationGraph, "field 'callDurationGraph'");
    target.callDurationGraph = finder.castView(view, R.id.callDurationGraph, "field 'callDurationGraph'");
    view = finder.findRequiredView(source, R.id.callRingGraph, "field 'callRingGraph'");
    target.callRingGraph = finder.castView(view, R.id.callRingGraph, "field 'callRingGraph'");
    view = finder.findRequiredView(source, R.id.llRingsLegend, "field 'llRingsLegend'");
    target.llRingsLegend = finder.castView(view, R.id.llRingsLegend, "field 'llRingsLegend'");
    view = finder.findRequiredView(source, R.id.graphMissedBreakdown, "field 'graphMissedBreakdown'");
    target.graphMissedBreakdown = finder.castView(view, R.id.graphMissedBreakdown, "field 'graphMissedBreakdown'");
    view = finder.findRequiredView(source, R.id.tvMissedOpenCount, "field 'tvMissedOpenCount'");
    target.tvMissedOpenCount = finder.castView(view, R.id.tvMissedOpenCount, "field 'tvMissedOpenCount'");
    view = finder.findRequiredView(source, R.id.tvMissedClosedCount, "field 'tvMissedClosedCount'");
    target.tvMissedClosedCount = finder.castView(view, R.id.tvMissedClosedCount, "field 'tvMissedClosedCount'");
    view = finder.findRequiredView(source, R.id.graphSourceBreakdown, "field 'graphSourceBreakdown'");
    target.graphSourceBreakdown = finder.castView(view, R.id.graphSourceBreakdown, "field 'graphSourceBreakdown'");
    view = finder.findRequiredView(source, R.id.tvSourceKnownCount, "field 'tvSourceKnownCount'");
    target.tvSourceKnownCount = finder.castView(view, R.id.tvSourceKnownCount, "field 'tvSourceKnownCount'");
    view = finder.findRequiredView(source, R.id.tvSourceUnknownCount, "field 'tvSourceUnknownCount'");
    target.tvSourceUnknownCount = finder.castView(view, R.id.tvSourceUnknownCount, "field 'tvSourceUnknownCount'");
    // mainProgressBar is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.mainProgressBar, "field 'mainProgressBar'");
    target.mainProgressBar = view;
    // Each expand button is both stored in a field and given a click listener, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.btnExpandPlacedCalls, "field 'btnPlacedCalls' and method 'expand'");
    target.btnPlacedCalls = finder.castView(view, R.id.btnExpandPlacedCalls, "field 'btnPlacedCalls'");
    // ButterKnife's debouncing listener ignores further clicks until its re-enable step, posted to
    // the main thread, has run. A fast double tap therefore does not open a section and shut it
    // again at once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The view handed to doClick is passed on; expand uses that view's position inside root
          // to find the section that follows it.
          target.expand(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExpandAnsweredCalls, "field 'btnAnsweredCalls' and method 'expand'");
    target.btnAnsweredCalls = finder.castView(view, R.id.btnExpandAnsweredCalls, "field 'btnAnsweredCalls'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExpandMissedCalls, "field 'btnMissedCalls' and method 'expand'");
    target.btnMissedCalls = finder.castView(view, R.id.btnExpandMissedCalls, "field 'btnMissedCalls'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExpandTracking, "field 'btnTracking' and method 'expand'");
    target.btnTracking = finder.castView(view, R.id.btnExpandTracking, "field 'btnTracking'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExpandVolume, "field 'btnVolume' and method 'expand'");
    target.btnVolume = finder.castView(view, R.id.btnExpandVolume, "field 'btnVolume'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExpandSource, "field 'btnSource' and method 'expand'");
    target.btnSource = finder.castView(view, R.id.btnExpandSource, "field 'btnSource'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExpandRings, "field 'btnRings' and method 'expand'");
    target.btnRings = finder.castView(view, R.id.btnExpandRings, "field 'btnRings'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnExpandDuration, "field 'btnDuration' and method 'expand'");
    target.btnDuration = finder.castView(view, R.id.btnExpandDuration, "field 'btnDuration'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expand(p0);
        }
      });
    // The layout id and the field name differ here; the description string uses the field name.
    view = finder.findRequiredView(source, R.id.patient_of_record, "field 'personOfRecord'");
    target.personOfRecord = finder.castView(view, R.id.patient_of_record, "field 'personOfRecord'");
    // Only the TabLayout itself is bound; its tabs and selection listener are added by the
    // fragment.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The info icons are bound for their click only and get no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ivInfoPlaced, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All eight icons share onInfoClicked, which tells them apart by the id of the view it
          // receives.
          target.onInfoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivInfoAnswered, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivInfoMissed, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivInfoTracking, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivInfoVolume, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivInfoSource, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivInfoRings, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivInfoDuration, "method 'onInfoClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoClicked(p0);
        }
      });
  }

  /**
   * Sets back to null every field that inject assigned, so the fragment keeps no references to the
   * old view tree. Listeners set in inject are not removed from those views.
   */
  @Override public void reset(T target) {
    target.root = null;
    target.scrollView = null;
    target.totalCallsGraph = null;
    target.placedPercentGraph = null;
    target.answeredPercentGraph = null;
    target.missedPercentGraph = null;
    target.llPlacedCalls = null;
    target.llAnsweredCalls = null;
    target.llTracking = null;
    target.tvRange = null;
    target.callVolumeGraph = null;
    target.callDurationGraph = null;
    target.callRingGraph = null;
    target.llRingsLegend = null;
    target.graphMissedBreakdown = null;
    target.tvMissedOpenCount = null;
    target.tvMissedClosedCount = null;
    target.graphSourceBreakdown = null;
    target.tvSourceKnownCount = null;
    target.tvSourceUnknownCount = null;
    target.mainProgressBar = null;
    target.btnPlacedCalls = null;
    target.btnAnsweredCalls = null;
    target.btnMissedCalls = null;
    target.btnTracking = null;
    target.btnVolume = null;
    target.btnSource = null;
    target.btnRings = null;
    target.btnDuration = null;
    target.personOfRecord = null;
    target.tabs = null;
  }
}
