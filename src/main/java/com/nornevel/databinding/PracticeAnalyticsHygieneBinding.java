/*
 * Wraps the practice_analytics_hygiene layout so callers reach its two CircleGraph views and three
 * TextView children as typed fields instead of repeated lookups. Both inflate overloads create the
 * layout and hand its root to bind, which finds every required child by ID in a fixed order. It
 * builds the binding only when all five are found, and otherwise throws naming the first one
 * absent. An instance holds nothing but these view references and returns the root through
 * getRoot.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.analytics.view.CircleGraph;
import com.nornevel.common.view.TextView;

public final class PracticeAnalyticsHygieneBinding implements ViewBinding {
  /**
   * Root of the inflated layout; every public field below was found by ID within it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleGraph cgHygieneAcceptance;

  @NonNull
  public final CircleGraph cgHygieneDiagnosed;

  @NonNull
  public final TextView tvHygienePatientsAccepted;

  @NonNull
  public final TextView tvHygienePatientsDiagnosed;

  @NonNull
  public final TextView tvHygieneUnscheduledTreatment;

  private PracticeAnalyticsHygieneBinding(@NonNull LinearLayout rootView,
      @NonNull CircleGraph cgHygieneAcceptance, @NonNull CircleGraph cgHygieneDiagnosed,
      @NonNull TextView tvHygienePatientsAccepted, @NonNull TextView tvHygienePatientsDiagnosed,
      @NonNull TextView tvHygieneUnscheduledTreatment) {
    this.rootView = rootView;
    this.cgHygieneAcceptance = cgHygieneAcceptance;
    this.cgHygieneDiagnosed = cgHygieneDiagnosed;
    this.tvHygienePatientsAccepted = tvHygienePatientsAccepted;
    this.tvHygienePatientsDiagnosed = tvHygienePatientsDiagnosed;
    this.tvHygieneUnscheduledTreatment = tvHygieneUnscheduledTreatment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeAnalyticsHygieneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeAnalyticsHygieneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it build layout parameters for the root, while
    // attachToRoot false keeps the returned view as the layout root instead of the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.practice_analytics_hygiene, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeAnalyticsHygieneBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw, leaving missingId set to
    // the name just tried; if both graphs are absent, the message names cgHygieneAcceptance
    // because it is checked first.
    missingId: {
      missingId = "cgHygieneAcceptance";
      CircleGraph cgHygieneAcceptance = rootView.findViewById(R.id.cgHygieneAcceptance);
      if (cgHygieneAcceptance == null) {
        break missingId;
      }

      missingId = "cgHygieneDiagnosed";
      CircleGraph cgHygieneDiagnosed = rootView.findViewById(R.id.cgHygieneDiagnosed);
      if (cgHygieneDiagnosed == null) {
        break missingId;
      }

      missingId = "tvHygienePatientsAccepted";
      TextView tvHygienePatientsAccepted = rootView.findViewById(R.id.tvHygienePatientsAccepted);
      if (tvHygienePatientsAccepted == null) {
        break missingId;
      }

      missingId = "tvHygienePatientsDiagnosed";
      TextView tvHygienePatientsDiagnosed = rootView.findViewById(R.id.tvHygienePatientsDiagnosed);
      if (tvHygienePatientsDiagnosed == null) {
        break missingId;
      }

      missingId = "tvHygieneUnscheduledTreatment";
      TextView tvHygieneUnscheduledTreatment = rootView.findViewById(R.id.tvHygieneUnscheduledTreatment);
      if (tvHygieneUnscheduledTreatment == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException rather than a missing-view error.
      return new PracticeAnalyticsHygieneBinding((LinearLayout) rootView, cgHygieneAcceptance,
          cgHygieneDiagnosed, tvHygienePatientsAccepted, tvHygienePatientsDiagnosed,
          tvHygieneUnscheduledTreatment);
    }
    // Reached only through a break, so missingId is always assigned; the message carries the field
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
