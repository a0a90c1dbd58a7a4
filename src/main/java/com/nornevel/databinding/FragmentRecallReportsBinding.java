/*
 * Gathers fifteen views of the recall-reports layout under a LinearLayout root, among them four
 * CircleGraph views, a TabLayout, LinearLayouts and text views. Callers either inflate the layout
 * or pass an existing root to bind. bind resolves every view by ID and constructs the instance
 * only once all are found, so any instance has every field populated. A single missing view aborts
 * binding with a NullPointerException naming it.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.apps.analytics.view.CircleGraph;
import com.nornevel.common.view.TextView;

public final class FragmentRecallReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleGraph comes from the app's analytics view package. For this and the other three graph
   * fields, bind's typed assignment throws ClassCastException if the view found under the ID is of
   * another class.
   */
  @NonNull
  public final CircleGraph graphAppointmentsScheduled;

  @NonNull
  public final CircleGraph graphNoResponse;

  @NonNull
  public final CircleGraph graphNotDelivered;

  @NonNull
  public final CircleGraph graphPatientsContacted;

  /**
   * Bound from R.id.list_filter_tabs, the same resource name the recall-list binding looks up.
   */
  @NonNull
  public final TabLayout listFilterTabs;

  @NonNull
  public final LinearLayout llAppointmentsScheduled;

  @NonNull
  public final LinearLayout llNoResponse;

  @NonNull
  public final LinearLayout llNotDelivered;

  @NonNull
  public final FrameLayout mainProgressBar;

  @NonNull
  public final TextView tvAppointmentsScheduledPercent;

  @NonNull
  public final TextView tvLeftArrow;

  @NonNull
  public final TextView tvNoResponsePercent;

  @NonNull
  public final TextView tvNotDeliveredPercent;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRightArrow;

  /**
   * Takes sixteen parameters: the root, followed by the fields in bind's lookup order. With four
   * CircleGraph, three child LinearLayout and six TextView parameters, swapping two of the same
   * type still compiles but wires the wrong views.
   */
  private FragmentRecallReportsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleGraph graphAppointmentsScheduled, @NonNull CircleGraph graphNoResponse,
      @NonNull CircleGraph graphNotDelivered, @NonNull CircleGraph graphPatientsContacted,
      @NonNull TabLayout listFilterTabs, @NonNull LinearLayout llAppointmentsScheduled,
      @NonNull LinearLayout llNoResponse, @NonNull LinearLayout llNotDelivered,
      @NonNull FrameLayout mainProgressBar, @NonNull TextView tvAppointmentsScheduledPercent,
      @NonNull TextView tvLeftArrow, @NonNull TextView tvNoResponsePercent,
      @NonNull TextView tvNotDeliveredPercent, @NonNull TextView tvRange,
      @NonNull TextView tvRightArrow) {
    this.rootView = rootView;
    this.graphAppointmentsScheduled = graphAppointmentsScheduled;
    this.graphNoResponse = graphNoResponse;
    this.graphNotDelivered = graphNotDelivered;
    this.graphPatientsContacted = graphPatientsContacted;
    this.listFilterTabs = listFilterTabs;
    this.llAppointmentsScheduled = llAppointmentsScheduled;
    this.llNoResponse = llNoResponse;
    this.llNotDelivered = llNotDelivered;
    this.mainProgressBar = mainProgressBar;
    this.tvAppointmentsScheduledPercent = tvAppointmentsScheduledPercent;
    this.tvLeftArrow = tvLeftArrow;
    this.tvNoResponsePercent = tvNoResponsePercent;
    this.tvNotDeliveredPercent = tvNotDeliveredPercent;
    this.tvRange = tvRange;
    this.tvRightArrow = tvRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecallReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind needs.
    // When attaching is requested it is done by hand, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_recall_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallReportsBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    // The fifteen checks run in alphabetical field order, which decides what is reported. If
    // graphNoResponse and tvRange were both absent, the message would read "Missing required view
    // with ID: graphNoResponse", since that check comes second and stops the block.
    missingId: {
      missingId = "graphAppointmentsScheduled";
      CircleGraph graphAppointmentsScheduled = rootView.findViewById(R.id.graphAppointmentsScheduled);
      if (graphAppointmentsScheduled == null) {
        break missingId;
      }

      missingId = "graphNoResponse";
      CircleGraph graphNoResponse = rootView.findViewById(R.id.graphNoResponse);
      if (graphNoResponse == null) {
        break missingId;
      }

      missingId = "graphNotDelivered";
      CircleGraph graphNotDelivered = rootView.findViewById(R.id.graphNotDelivered);
      if (graphNotDelivered == null) {
        break missingId;
      }

      missingId = "graphPatientsContacted";
      CircleGraph graphPatientsContacted = rootView.findViewById(R.id.graphPatientsContacted);
      if (graphPatientsContacted == null) {
        break missingId;
      }

      missingId = "listFilterTabs";
      // The resource name is list_filter_tabs, but a failure reports listFilterTabs, the field
      // name set just above.
      TabLayout listFilterTabs = rootView.findViewById(R.id.list_filter_tabs);
      if (listFilterTabs == null) {
        break missingId;
      }

      missingId = "llAppointmentsScheduled";
      LinearLayout llAppointmentsScheduled = rootView.findViewById(R.id.llAppointmentsScheduled);
      if (llAppointmentsScheduled == null) {
        break missingId;
      }

      missingId = "llNoResponse";
      LinearLayout llNoResponse = rootView.findViewById(R.id.llNoResponse);
      if (llNoResponse == null) {
        break missingId;
      }

      missingId = "llNotDelivered";
      LinearLayout llNotDelivered = rootView.findViewById(R.id.llNotDelivered);
      if (llNotDelivered == null) {
        break missingId;
      }

      missingId = "mainProgressBar";
      // Bound as a FrameLayout, so a view under this ID that is not a FrameLayout throws
      // ClassCastException at the assignment.
      FrameLayout mainProgressBar = rootView.findViewById(R.id.mainProgressBar);
      if (mainProgressBar == null) {
        break missingId;
      }

      missingId = "tvAppointmentsScheduledPercent";
      TextView tvAppointmentsScheduledPercent = rootView.findViewById(R.id.tvAppointmentsScheduledPercent);
      if (tvAppointmentsScheduledPercent == null) {
        break missingId;
      }

      missingId = "tvLeftArrow";
      TextView tvLeftArrow = rootView.findViewById(R.id.tvLeftArrow);
      if (tvLeftArrow == null) {
        break missingId;
      }

      missingId = "tvNoResponsePercent";
      TextView tvNoResponsePercent = rootView.findViewById(R.id.tvNoResponsePercent);
      if (tvNoResponsePercent == null) {
        break missingId;
      }

      missingId = "tvNotDeliveredPercent";
      TextView tvNotDeliveredPercent = rootView.findViewById(R.id.tvNotDeliveredPercent);
      if (tvNotDeliveredPercent == null) {
        break missingId;
      }

      missingId = "tvRange";
      TextView tvRange = rootView.findViewById(R.id.tvRange);
      if (tvRange == null) {
        break missingId;
      }

      missingId = "tvRightArrow";
      TextView tvRightArrow = rootView.findViewById(R.id.tvRightArrow);
      if (tvRightArrow == null) {
        break missingId;
      }

      // Every local is non-null here; the cast requires the layout root to be a LinearLayout, else
      // ClassCastException.
      return new FragmentRecallReportsBinding((LinearLayout) rootView, graphAppointmentsScheduled,
          graphNoResponse, graphNotDelivered, graphPatientsContacted, listFilterTabs,
          llAppointmentsScheduled, llNoResponse, llNotDelivered, mainProgressBar,
          tvAppointmentsScheduledPercent, tvLeftArrow, tvNoResponsePercent, tvNotDeliveredPercent,
          tvRange, tvRightArrow);
    }
    // missingId holds the last name assigned before the break, so the message names exactly the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
