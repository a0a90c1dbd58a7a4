/*
 * Binds the views of the fragment_call_reports layout to final fields, so callers reach them
 * without repeated lookups. Control runs from either inflate overload through LayoutInflater into
 * bind, or straight into bind when the caller already holds an inflated view. bind looks each view
 * up by ID in a fixed order. Only when every lookup succeeds does it call the private constructor,
 * which stores the references. The first missing ID ends binding with a NullPointerException
 * naming that field, so no instance is ever built with a partial set of views.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.apps.analytics.view.CallDurationGraph;
import com.nornevel.apps.analytics.view.CallVolumeGraph;
import com.nornevel.apps.analytics.view.CircleGraph;
import com.nornevel.common.view.TextView;

/**
 * Besides getRoot, which ViewBinding requires, the class exposes only final view fields and static
 * factories. The constructor is private and is called only from bind, so bind is the single way an
 * instance comes into existence.
 */
public final class FragmentCallReportsBinding implements ViewBinding {
  /**
   * Holds the view bind was given, cast to RelativeLayout, and is what getRoot returns. It is
   * private, unlike every other field. It is a distinct object from the public root field, because
   * that one must be a LinearLayout and a view cannot be both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view whose resource ID matches its name, with one exception,
   * patientOfRecord. Its type is whatever the matching variable in bind declares, so the layout
   * element behind each ID must be that class or a subclass.
   */
  @NonNull
  public final RelativeLayout btnExpandAnsweredCalls;

  @NonNull
  public final RelativeLayout btnExpandDuration;

  @NonNull
  public final RelativeLayout btnExpandMissedCalls;

  @NonNull
  public final RelativeLayout btnExpandPlacedCalls;

  @NonNull
  public final RelativeLayout btnExpandRings;

  @NonNull
  public final RelativeLayout btnExpandSource;

  @NonNull
  public final RelativeLayout btnExpandTracking;

  @NonNull
  public final RelativeLayout btnExpandVolume;

  /**
   * These graph fields use the app's own view classes. Several fields share the CircleGraph type,
   * so only the resource ID looked up in bind tells them apart.
   */
  @NonNull
  public final CallDurationGraph callDurationGraph;

  @NonNull
  public final CircleGraph callRingGraph;

  @NonNull
  public final CallVolumeGraph callVolumeGraph;

  @NonNull
  public final CircleGraph graphAnsweredPercent;

  @NonNull
  public final CircleGraph graphMissedBreakdown;

  @NonNull
  public final CircleGraph graphMissedPercent;

  @NonNull
  public final CircleGraph graphPlacedPercent;

  @NonNull
  public final CircleGraph graphSourceBreakdown;

  @NonNull
  public final CircleGraph graphTotalCalls;

  /**
   * Plain android.widget.ImageView references. This class only stores them and sets no images,
   * listeners or visibility.
   */
  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivInfoAnswered;

  @NonNull
  public final ImageView ivInfoDuration;

  @NonNull
  public final ImageView ivInfoMissed;

  @NonNull
  public final ImageView ivInfoPlaced;

  @NonNull
  public final ImageView ivInfoRings;

  @NonNull
  public final ImageView ivInfoSource;

  @NonNull
  public final ImageView ivInfoTracking;

  @NonNull
  public final ImageView ivInfoVolume;

  @NonNull
  public final ImageView ivRings;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivTotalAnswered;

  @NonNull
  public final ImageView ivTotalMissed;

  @NonNull
  public final ImageView ivTotalPlaced;

  @NonNull
  public final ImageView ivTracking;

  @NonNull
  public final ImageView ivVolume;

  /**
   * Material Components TabLayout. Its lookup in bind needs the Material library's class, or a
   * subclass, at this ID in the layout.
   */
  @NonNull
  public final TabLayout listFilterTabs;

  @NonNull
  public final LinearLayout llAnsweredCalls;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llMissedCalls;

  @NonNull
  public final LinearLayout llPlacedCalls;

  @NonNull
  public final LinearLayout llRings;

  @NonNull
  public final LinearLayout llRingsLegend;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llTracking;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * Typed as FrameLayout rather than a progress widget, so the element with this ID must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout mainProgressBar;

  /**
   * TextView here and in the later tv fields is com.nornevel.common.view.TextView, per the import,
   * not android.widget.TextView. This field is also the only one whose resource ID
   * (patient_of_record) is spelled differently from its name.
   */
  @NonNull
  public final TextView patientOfRecord;

  /**
   * Not the binding's root. getRoot returns the RelativeLayout in rootView, while this
   * LinearLayout is a descendant found by the ID root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView svCallReports;

  @NonNull
  public final TextView tvAnsweredCalls;

  @NonNull
  public final TextView tvCallSource;

  @NonNull
  public final TextView tvCallTracking;

  @NonNull
  public final TextView tvCallVolume;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMissedCalls;

  @NonNull
  public final TextView tvMissedClosedCount;

  @NonNull
  public final TextView tvMissedOpenCount;

  @NonNull
  public final TextView tvPlacedCalls;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRings;

  @NonNull
  public final TextView tvSourceKnownCount;

  @NonNull
  public final TextView tvSourceUnknownCount;

  private FragmentCallReportsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnExpandAnsweredCalls, @NonNull RelativeLayout btnExpandDuration,
      @NonNull RelativeLayout btnExpandMissedCalls, @NonNull RelativeLayout btnExpandPlacedCalls,
      @NonNull RelativeLayout btnExpandRings, @NonNull RelativeLayout btnExpandSource,
      @NonNull RelativeLayout btnExpandTracking, @NonNull RelativeLayout btnExpandVolume,
      @NonNull CallDurationGraph callDurationGraph, @NonNull CircleGraph callRingGraph,
      @NonNull CallVolumeGraph callVolumeGraph, @NonNull CircleGraph graphAnsweredPercent,
      @NonNull CircleGraph graphMissedBreakdown, @NonNull CircleGraph graphMissedPercent,
      @NonNull CircleGraph graphPlacedPercent, @NonNull CircleGraph graphSourceBreakdown,
      @NonNull CircleGraph graphTotalCalls, @NonNull ImageView ivDuration,
      @NonNull ImageView ivInfoAnswered, @NonNull ImageView ivInfoDuration,
      @NonNull ImageView ivInfoMissed, @NonNull ImageView ivInfoPlaced,
      @NonNull ImageView ivInfoRings, @NonNull ImageView ivInfoSource,
      @NonNull ImageView ivInfoTracking, @NonNull ImageView ivInfoVolume,
      @NonNull ImageView ivRings, @NonNull ImageView ivSource, @NonNull ImageView ivTotalAnswered,
      @NonNull ImageView ivTotalMissed, @NonNull ImageView ivTotalPlaced,
      @NonNull ImageView ivTracking, @NonNull ImageView ivVolume,
      @NonNull TabLayout listFilterTabs, @NonNull LinearLayout llAnsweredCalls,
      @NonNull LinearLayout llDuration, @NonNull LinearLayout llMissedCalls,
      @NonNull LinearLayout llPlacedCalls, @NonNull LinearLayout llRings,
      @NonNull LinearLayout llRingsLegend, @NonNull LinearLayout llSource,
      @NonNull LinearLayout llTracking, @NonNull LinearLayout llVolume,
      @NonNull FrameLayout mainProgressBar, @NonNull TextView patientOfRecord,
      @NonNull LinearLayout root, @NonNull ScrollView svCallReports,
      @NonNull TextView tvAnsweredCalls, @NonNull TextView tvCallSource,
      @NonNull TextView tvCallTracking, @NonNull TextView tvCallVolume, @NonNull TextView tvDuration,
      @NonNull TextView tvMissedCalls, @NonNull TextView tvMissedClosedCount,
      @NonNull TextView tvMissedOpenCount, @NonNull TextView tvPlacedCalls,
      @NonNull TextView tvRange, @NonNull TextView tvRings, @NonNull TextView tvSourceKnownCount,
      @NonNull TextView tvSourceUnknownCount) {
    // These are plain reference assignments. The fields and the view hierarchy share the same
    // objects, so anything done through a field acts on the displayed views.
    this.rootView = rootView;
    this.btnExpandAnsweredCalls = btnExpandAnsweredCalls;
    this.btnExpandDuration = btnExpandDuration;
    this.btnExpandMissedCalls = btnExpandMissedCalls;
    this.btnExpandPlacedCalls = btnExpandPlacedCalls;
    this.btnExpandRings = btnExpandRings;
    this.btnExpandSource = btnExpandSource;
    this.btnExpandTracking = btnExpandTracking;
    this.btnExpandVolume = btnExpandVolume;
    this.callDurationGraph = callDurationGraph;
    this.callRingGraph = callRingGraph;
    this.callVolumeGraph = callVolumeGraph;
    this.graphAnsweredPercent = graphAnsweredPercent;
    this.graphMissedBreakdown = graphMissedBreakdown;
    this.graphMissedPercent = graphMissedPercent;
    this.graphPlacedPercent = graphPlacedPercent;
    this.graphSourceBreakdown = graphSourceBreakdown;
    this.graphTotalCalls = graphTotalCalls;
    this.ivDuration = ivDuration;
    this.ivInfoAnswered = ivInfoAnswered;
    this.ivInfoDuration = ivInfoDuration;
    this.ivInfoMissed = ivInfoMissed;
    this.ivInfoPlaced = ivInfoPlaced;
    this.ivInfoRings = ivInfoRings;
    this.ivInfoSource = ivInfoSource;
    this.ivInfoTracking = ivInfoTracking;
    this.ivInfoVolume = ivInfoVolume;
    this.ivRings = ivRings;
    this.ivSource = ivSource;
    this.ivTotalAnswered = ivTotalAnswered;
    this.ivTotalMissed = ivTotalMissed;
    this.ivTotalPlaced = ivTotalPlaced;
    this.ivTracking = ivTracking;
    this.ivVolume = ivVolume;
    this.listFilterTabs = listFilterTabs;
    this.llAnsweredCalls = llAnsweredCalls;
    this.llDuration = llDuration;
    this.llMissedCalls = llMissedCalls;
    this.llPlacedCalls = llPlacedCalls;
    this.llRings = llRings;
    this.llRingsLegend = llRingsLegend;
    this.llSource = llSource;
    this.llTracking = llTracking;
    this.llVolume = llVolume;
    this.mainProgressBar = mainProgressBar;
    this.patientOfRecord = patientOfRecord;
    this.root = root;
    this.svCallReports = svCallReports;
    this.tvAnsweredCalls = tvAnsweredCalls;
    this.tvCallSource = tvCallSource;
    this.tvCallTracking = tvCallTracking;
    this.tvCallVolume = tvCallVolume;
    this.tvDuration = tvDuration;
    this.tvMissedCalls = tvMissedCalls;
    this.tvMissedClosedCount = tvMissedClosedCount;
    this.tvMissedOpenCount = tvMissedOpenCount;
    this.tvPlacedCalls = tvPlacedCalls;
    this.tvRange = tvRange;
    this.tvRings = tvRings;
    this.tvSourceKnownCount = tvSourceKnownCount;
    this.tvSourceUnknownCount = tvSourceUnknownCount;
  }

  /**
   * Returns the view handed to bind. When built through inflate, this is the newly inflated layout
   * root, never the parent argument, because inflate keeps the inflater from attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. LayoutInflater then has no container to resolve the
   * root element's layout attributes against.
   */
  @NonNull
  public static FragmentCallReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Otherwise parent.addView
   * throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentCallReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false even when the caller asks to attach. When LayoutInflater
    // attaches, it returns the parent rather than the new view, and bind needs the layout's own
    // root. Passing parent still lets the inflater build layout parameters for the root from the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_call_reports, parent, false);
    // Attaching is done here by hand instead. The resulting hierarchy is the same, and root still
    // refers to the inflated view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. So when attachToParent is true, the inflated view is already inside
    // parent by the time any lookup could fail.
    return bind(root);
  }

  /**
   * Works on any view, not only one inflated by this class. findViewById searches rootView and its
   * descendants and returns the first view with a matching ID. rootView itself must be a
   * RelativeLayout: anything else can pass every lookup and still fail with a ClassCastException
   * at the constructor call.
   */
  @NonNull
  public static FragmentCallReportsBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String id;
    // The labelled block gives every failed lookup one shared exit. break jumps past the return to
    // the throw, and id still holds the name set just before the failed lookup. Example: if
    // everything up to llRings is found but llRings comes back null, id is "llRings" and the
    // message reads "Missing required view with ID: llRings". Lookups after the first failure
    // never run, so each call reports at most one missing view.
    missingId: {
      // Each step sets id before its lookup, which keeps the name in the error matched to the
      // lookup that failed. Moving an assignment below its findViewById would report the previous
      // field's name instead.
      id = "btnExpandAnsweredCalls";
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // that has this ID but a different class throws ClassCastException here, and that exception
      // bypasses the missing-view path entirely.
      RelativeLayout btnExpandAnsweredCalls = rootView.findViewById(R.id.btnExpandAnsweredCalls);
      if (btnExpandAnsweredCalls == null) {
        break missingId;
      }

      id = "btnExpandDuration";
      RelativeLayout btnExpandDuration = rootView.findViewById(R.id.btnExpandDuration);
      if (btnExpandDuration == null) {
        break missingId;
      }

      id = "btnExpandMissedCalls";
      RelativeLayout btnExpandMissedCalls = rootView.findViewById(R.id.btnExpandMissedCalls);
      if (btnExpandMissedCalls == null) {
        break missingId;
      }

      id = "btnExpandPlacedCalls";
      RelativeLayout btnExpandPlacedCalls = rootView.findViewById(R.id.btnExpandPlacedCalls);
      if (btnExpandPlacedCalls == null) {
        break missingId;
      }

      id = "btnExpandRings";
      RelativeLayout btnExpandRings = rootView.findViewById(R.id.btnExpandRings);
      if (btnExpandRings == null) {
        break missingId;
      }

      id = "btnExpandSource";
      RelativeLayout btnExpandSource = rootView.findViewById(R.id.btnExpandSource);
      if (btnExpandSource == null) {
        break missingId;
      }

      id = "btnExpandTracking";
      RelativeLayout btnExpandTracking = rootView.findViewById(R.id.btnExpandTracking);
      if (btnExpandTracking == null) {
        break missingId;
      }

      id = "btnExpandVolume";
      RelativeLayout btnExpandVolume = rootView.findViewById(R.id.btnExpandVolume);
      if (btnExpandVolume == null) {
        break missingId;
      }

      // The same type rule applies to the app's graph classes. A layout element with this ID must
      // be a CallDurationGraph or a subclass, otherwise the assignment throws before the null
      // check.
      id = "callDurationGraph";
      CallDurationGraph callDurationGraph = rootView.findViewById(R.id.callDurationGraph);
      if (callDurationGraph == null) {
        break missingId;
      }

      id = "callRingGraph";
      CircleGraph callRingGraph = rootView.findViewById(R.id.callRingGraph);
      if (callRingGraph == null) {
        break missingId;
      }

      id = "callVolumeGraph";
      CallVolumeGraph callVolumeGraph = rootView.findViewById(R.id.callVolumeGraph);
      if (callVolumeGraph == null) {
        break missingId;
      }

      id = "graphAnsweredPercent";
      CircleGraph graphAnsweredPercent = rootView.findViewById(R.id.graphAnsweredPercent);
      if (graphAnsweredPercent == null) {
        break missingId;
      }

      id = "graphMissedBreakdown";
      CircleGraph graphMissedBreakdown = rootView.findViewById(R.id.graphMissedBreakdown);
      if (graphMissedBreakdown == null) {
        break missingId;
      }

      id = "graphMissedPercent";
      CircleGraph graphMissedPercent = rootView.findViewById(R.id.graphMissedPercent);
      if (graphMissedPercent == null) {
        break missingId;
      }

      id = "graphPlacedPercent";
      CircleGraph graphPlacedPercent = rootView.findViewById(R.id.graphPlacedPercent);
      if (graphPlacedPercent == null) {
        break missingId;
      }

      id = "graphSourceBreakdown";
      CircleGraph graphSourceBreakdown = rootView.findViewById(R.id.graphSourceBreakdown);
      if (graphSourceBreakdown == null) {
        break missingId;
      }

      id = "graphTotalCalls";
      CircleGraph graphTotalCalls = rootView.findViewById(R.id.graphTotalCalls);
      if (graphTotalCalls == null) {
        break missingId;
      }

      id = "ivDuration";
      ImageView ivDuration = rootView.findViewById(R.id.ivDuration);
      if (ivDuration == null) {
        break missingId;
      }

      id = "ivInfoAnswered";
      ImageView ivInfoAnswered = rootView.findViewById(R.id.ivInfoAnswered);
      if (ivInfoAnswered == null) {
        break missingId;
      }

      id = "ivInfoDuration";
      ImageView ivInfoDuration = rootView.findViewById(R.id.ivInfoDuration);
      if (ivInfoDuration == null) {
        break missingId;
      }

      id = "ivInfoMissed";
      ImageView ivInfoMissed = rootView.findViewById(R.id.ivInfoMissed);
      if (ivInfoMissed == null) {
        break missingId;
      }

      id = "ivInfoPlaced";
      ImageView ivInfoPlaced = rootView.findViewById(R.id.ivInfoPlaced);
      if (ivInfoPlaced == null) {
        break missingId;
      }

      id = "ivInfoRings";
      ImageView ivInfoRings = rootView.findViewById(R.id.ivInfoRings);
      if (ivInfoRings == null) {
        break missingId;
      }

      id = "ivInfoSource";
      ImageView ivInfoSource = rootView.findViewById(R.id.ivInfoSource);
      if (ivInfoSource == null) {
        break missingId;
      }

      id = "ivInfoTracking";
      ImageView ivInfoTracking = rootView.findViewById(R.id.ivInfoTracking);
      if (ivInfoTracking == null) {
        break missingId;
      }

      id = "ivInfoVolume";
      ImageView ivInfoVolume = rootView.findViewById(R.id.ivInfoVolume);
      if (ivInfoVolume == null) {
        break missingId;
      }

      id = "ivRings";
      ImageView ivRings = rootView.findViewById(R.id.ivRings);
      if (ivRings == null) {
        break missingId;
      }

      id = "ivSource";
      ImageView ivSource = rootView.findViewById(R.id.ivSource);
      if (ivSource == null) {
        break missingId;
      }

      id = "ivTotalAnswered";
      ImageView ivTotalAnswered = rootView.findViewById(R.id.ivTotalAnswered);
      if (ivTotalAnswered == null) {
        break missingId;
      }

      id = "ivTotalMissed";
      ImageView ivTotalMissed = rootView.findViewById(R.id.ivTotalMissed);
      if (ivTotalMissed == null) {
        break missingId;
      }

      id = "ivTotalPlaced";
      ImageView ivTotalPlaced = rootView.findViewById(R.id.ivTotalPlaced);
      if (ivTotalPlaced == null) {
        break missingId;
      }

      id = "ivTracking";
      ImageView ivTracking = rootView.findViewById(R.id.ivTracking);
      if (ivTracking == null) {
        break missingId;
      }

      id = "ivVolume";
      ImageView ivVolume = rootView.findViewById(R.id.ivVolume);
      if (ivVolume == null) {
        break missingId;
      }

      // A TabLayout lookup like the others: null sends control to the throw with id set to
      // listFilterTabs.
      id = "listFilterTabs";
      TabLayout listFilterTabs = rootView.findViewById(R.id.listFilterTabs);
      if (listFilterTabs == null) {
        break missingId;
      }

      id = "llAnsweredCalls";
      LinearLayout llAnsweredCalls = rootView.findViewById(R.id.llAnsweredCalls);
      if (llAnsweredCalls == null) {
        break missingId;
      }

      id = "llDuration";
      LinearLayout llDuration = rootView.findViewById(R.id.llDuration);
      if (llDuration == null) {
        break missingId;
      }

      id = "llMissedCalls";
      LinearLayout llMissedCalls = rootView.findViewById(R.id.llMissedCalls);
      if (llMissedCalls == null) {
        break missingId;
      }

      id = "llPlacedCalls";
      LinearLayout llPlacedCalls = rootView.findViewById(R.id.llPlacedCalls);
      if (llPlacedCalls == null) {
        break missingId;
      }

      id = "llRings";
      LinearLayout llRings = rootView.findViewById(R.id.llRings);
      if (llRings == null) {
        break missingId;
      }

      id = "llRingsLegend";
      LinearLayout llRingsLegend = rootView.findViewById(R.id.llRingsLegend);
      if (llRingsLegend == null) {
        break missingId;
      }

      id = "llSource";
      LinearLayout llSource = rootView.findViewById(R.id.llSource);
      if (llSource == null) {
        break missingId;
      }

      id = "llTracking";
      LinearLayout llTracking = rootView.findViewById(R.id.llTracking);
      if (llTracking == null) {
        break missingId;
      }

      id = "llVolume";
      LinearLayout llVolume = rootView.findViewById(R.id.llVolume);
      if (llVolume == null) {
        break missingId;
      }

      // The element must be a FrameLayout, or extend one, for this assignment to succeed.
      id = "mainProgressBar";
      FrameLayout mainProgressBar = rootView.findViewById(R.id.mainProgressBar);
      if (mainProgressBar == null) {
        break missingId;
      }

      // id is set to the field name, but the lookup uses R.id.patient_of_record. A "Missing
      // required view with ID: patientOfRecord" error therefore refers to the snake-case resource
      // ID in the layout.
      id = "patientOfRecord";
      TextView patientOfRecord = rootView.findViewById(R.id.patient_of_record);
      if (patientOfRecord == null) {
        break missingId;
      }

      // Finds a LinearLayout under rootView. It cannot be rootView itself, because rootView must
      // pass the RelativeLayout cast in the return below.
      id = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      id = "svCallReports";
      ScrollView svCallReports = rootView.findViewById(R.id.svCallReports);
      if (svCallReports == null) {
        break missingId;
      }

      id = "tvAnsweredCalls";
      TextView tvAnsweredCalls = rootView.findViewById(R.id.tvAnsweredCalls);
      if (tvAnsweredCalls == null) {
        break missingId;
      }

      id = "tvCallSource";
      TextView tvCallSource = rootView.findViewById(R.id.tvCallSource);
      if (tvCallSource == null) {
        break missingId;
      }

      id = "tvCallTracking";
      TextView tvCallTracking = rootView.findViewById(R.id.tvCallTracking);
      if (tvCallTracking == null) {
        break missingId;
      }

      id = "tvCallVolume";
      TextView tvCallVolume = rootView.findViewById(R.id.tvCallVolume);
      if (tvCallVolume == null) {
        break missingId;
      }

      id = "tvDuration";
      TextView tvDuration = rootView.findViewById(R.id.tvDuration);
      if (tvDuration == null) {
        break missingId;
      }

      id = "tvMissedCalls";
      TextView tvMissedCalls = rootView.findViewById(R.id.tvMissedCalls);
      if (tvMissedCalls == null) {
        break missingId;
      }

      id = "tvMissedClosedCount";
      TextView tvMissedClosedCount = rootView.findViewById(R.id.tvMissedClosedCount);
      if (tvMissedClosedCount == null) {
        break missingId;
      }

      id = "tvMissedOpenCount";
      TextView tvMissedOpenCount = rootView.findViewById(R.id.tvMissedOpenCount);
      if (tvMissedOpenCount == null) {
        break missingId;
      }

      id = "tvPlacedCalls";
      TextView tvPlacedCalls = rootView.findViewById(R.id.tvPlacedCalls);
      if (tvPlacedCalls == null) {
        break missingId;
      }

      id = "tvRange";
      TextView tvRange = rootView.findViewById(R.id.tvRange);
      if (tvRange == null) {
        break missingId;
      }

      id = "tvRings";
      TextView tvRings = rootView.findViewById(R.id.tvRings);
      if (tvRings == null) {
        break missingId;
      }

      id = "tvSourceKnownCount";
      TextView tvSourceKnownCount = rootView.findViewById(R.id.tvSourceKnownCount);
      if (tvSourceKnownCount == null) {
        break missingId;
      }

      // Last lookup in the chain. Execution reaches the return only after this and every preceding
      // lookup have returned non-null.
      id = "tvSourceUnknownCount";
      TextView tvSourceUnknownCount = rootView.findViewById(R.id.tvSourceUnknownCount);
      if (tvSourceUnknownCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The cast of rootView
      // happens here, after all lookups, so a wrong root class is detected only once every child
      // has been found.
      return new FragmentCallReportsBinding((RelativeLayout) rootView, btnExpandAnsweredCalls,
          btnExpandDuration, btnExpandMissedCalls, btnExpandPlacedCalls, btnExpandRings,
          btnExpandSource, btnExpandTracking, btnExpandVolume, callDurationGraph, callRingGraph,
          callVolumeGraph, graphAnsweredPercent, graphMissedBreakdown, graphMissedPercent,
          graphPlacedPercent, graphSourceBreakdown, graphTotalCalls, ivDuration, ivInfoAnswered,
          ivInfoDuration, ivInfoMissed, ivInfoPlaced, ivInfoRings, ivInfoSource, ivInfoTracking,
          ivInfoVolume, ivRings, ivSource, ivTotalAnswered, ivTotalMissed, ivTotalPlaced,
          ivTracking, ivVolume, listFilterTabs, llAnsweredCalls, llDuration, llMissedCalls,
          llPlacedCalls, llRings, llRingsLegend, llSource, llTracking, llVolume, mainProgressBar,
          patientOfRecord, root, svCallReports, tvAnsweredCalls, tvCallSource, tvCallTracking,
          tvCallVolume, tvDuration, tvMissedCalls, tvMissedClosedCount, tvMissedOpenCount,
          tvPlacedCalls, tvRange, tvRings, tvSourceKnownCount, tvSourceUnknownCount);
    }
    // Reached only through a break. concat appends the field-style name recorded in id. The
    // exception is unchecked, so callers of bind and inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
