/*
 * Binds the practice_analytics_restorative layout, giving typed access to two CircleGraph views
 * and three TextView children. Inflating goes through the three-argument overload, which inflates
 * without attaching, optionally adds the root to a parent, and then calls bind. bind looks up the
 * five children in declaration order and either returns a binding holding all of them or throws
 * for the first ID it cannot find. The layout must have a LinearLayout at its root for bind to
 * succeed.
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

public final class PracticeAnalyticsRestorativeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleGraph cgRestorativeAcceptance;

  @NonNull
  public final CircleGraph cgRestorativeDiagnosed;

  @NonNull
  public final TextView tvRestorativePatientsAccepted;

  @NonNull
  public final TextView tvRestorativePatientsDiagnosed;

  @NonNull
  public final TextView tvRestorativeUnscheduledTreatment;

  /**
   * Private, so every instance comes from bind and therefore holds only non-null views.
   */
  private PracticeAnalyticsRestorativeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleGraph cgRestorativeAcceptance, @NonNull CircleGraph cgRestorativeDiagnosed,
      @NonNull TextView tvRestorativePatientsAccepted,
      @NonNull TextView tvRestorativePatientsDiagnosed,
      @NonNull TextView tvRestorativeUnscheduledTreatment) {
    this.rootView = rootView;
    this.cgRestorativeAcceptance = cgRestorativeAcceptance;
    this.cgRestorativeDiagnosed = cgRestorativeDiagnosed;
    this.tvRestorativePatientsAccepted = tvRestorativePatientsAccepted;
    this.tvRestorativePatientsDiagnosed = tvRestorativePatientsDiagnosed;
    this.tvRestorativeUnscheduledTreatment = tvRestorativeUnscheduledTreatment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeAnalyticsRestorativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached layout: parent is null and attachToParent is false, so the addView
    // branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeAnalyticsRestorativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only uses parent for
    // layout parameters and the method controls attaching itself.
    View root = inflater.inflate(R.layout.practice_analytics_restorative, parent, false);
    // With attachToParent true a null parent throws NullPointerException at addView; callers
    // passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static PracticeAnalyticsRestorativeBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // The label lets any failed lookup jump straight to the single throw; for example, when only
    // tvRestorativePatientsDiagnosed is absent, the three earlier lookups succeed and the message
    // names that field.
    missingId: {
      missingId = "cgRestorativeAcceptance";
      CircleGraph cgRestorativeAcceptance = rootView.findViewById(R.id.cgRestorativeAcceptance);
      if (cgRestorativeAcceptance == null) {
        break missingId;
      }

      missingId = "cgRestorativeDiagnosed";
      CircleGraph cgRestorativeDiagnosed = rootView.findViewById(R.id.cgRestorativeDiagnosed);
      if (cgRestorativeDiagnosed == null) {
        break missingId;
      }

      missingId = "tvRestorativePatientsAccepted";
      TextView tvRestorativePatientsAccepted = rootView.findViewById(R.id.tvRestorativePatientsAccepted);
      if (tvRestorativePatientsAccepted == null) {
        break missingId;
      }

      missingId = "tvRestorativePatientsDiagnosed";
      TextView tvRestorativePatientsDiagnosed = rootView.findViewById(R.id.tvRestorativePatientsDiagnosed);
      if (tvRestorativePatientsDiagnosed == null) {
        break missingId;
      }

      missingId = "tvRestorativeUnscheduledTreatment";
      TextView tvRestorativeUnscheduledTreatment = rootView.findViewById(R.id.tvRestorativeUnscheduledTreatment);
      if (tvRestorativeUnscheduledTreatment == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException.
      return new PracticeAnalyticsRestorativeBinding((LinearLayout) rootView,
          cgRestorativeAcceptance, cgRestorativeDiagnosed, tvRestorativePatientsAccepted,
          tvRestorativePatientsDiagnosed, tvRestorativeUnscheduledTreatment);
    }
    // Only reachable by break, since the block otherwise returns, so missingId always names the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
