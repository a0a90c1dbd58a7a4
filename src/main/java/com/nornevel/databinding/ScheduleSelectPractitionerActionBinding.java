/*
 * Binds the schedule_select_practitioner_action layout, a FrameLayout holding a practitioner
 * button view and a progress bar. Either inflate overload reads the layout and passes its root to
 * bind. bind finds both children by id and throws with the field name of the first one missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ScheduleSelectPractitionerActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the TextView class from com.nornevel.common.view, not the platform widget. A view of
   * another class at this id fails at the assignment in bind.
   */
  @NonNull
  public final TextView btnSelectPractitioner;

  @NonNull
  public final ProgressBar pbSelectPractitioner;

  private ScheduleSelectPractitionerActionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSelectPractitioner, @NonNull ProgressBar pbSelectPractitioner) {
    this.rootView = rootView;
    this.btnSelectPractitioner = btnSelectPractitioner;
    this.pbSelectPractitioner = pbSelectPractitioner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSelectPractitionerActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSelectPractitionerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here. Attaching happens below, when requested.
    View root = inflater.inflate(R.layout.schedule_select_practitioner_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSelectPractitionerActionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId tracks the view being looked up, so a break reports which one was absent.
    // pbSelectPractitioner is only looked up once btnSelectPractitioner was found.
    missingId: {
      id = R.id.btnSelectPractitioner;
      missingId = "btnSelectPractitioner";
      TextView btnSelectPractitioner = rootView.findViewById(id);
      if (btnSelectPractitioner == null) {
        break missingId;
      }

      id = R.id.pbSelectPractitioner;
      missingId = "pbSelectPractitioner";
      ProgressBar pbSelectPractitioner = rootView.findViewById(id);
      if (pbSelectPractitioner == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a FrameLayout.
      return new ScheduleSelectPractitionerActionBinding((FrameLayout) rootView,
          btnSelectPractitioner, pbSelectPractitioner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
