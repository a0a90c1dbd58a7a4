/*
 * Binds the appointment summary layout, whose root is a LinearLayout, to two LinearLayout groups,
 * a ProgressBar and five custom TextViews. inflate produces the tree from the layout resource and
 * hands it to bind. bind resolves all eight children by ID in declaration order and builds an
 * immutable holder, or throws NullPointerException naming the first child it cannot find. Callers
 * get the view to display from getRoot and update the public fields directly.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class AppointmentSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById still finds views whose visibility is gone. So hiding llConfirmed or
   * llUnconfirmed does not break bind, but removing either from the layout does.
   */
  @NonNull
  public final LinearLayout llConfirmed;

  @NonNull
  public final LinearLayout llUnconfirmed;

  @NonNull
  public final ProgressBar progressBarConfirmation;

  @NonNull
  public final TextView tvConfirmLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPractitioner;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWhoKnows;

  /**
   * The constructor is private, so a holder exists only after bind has found all eight children.
   */
  private AppointmentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConfirmed, @NonNull LinearLayout llUnconfirmed,
      @NonNull ProgressBar progressBarConfirmation, @NonNull TextView tvConfirmLabel,
      @NonNull TextView tvDate, @NonNull TextView tvPractitioner, @NonNull TextView tvTime,
      @NonNull TextView tvWhoKnows) {
    this.rootView = rootView;
    this.llConfirmed = llConfirmed;
    this.llUnconfirmed = llUnconfirmed;
    this.progressBarConfirmation = progressBarConfirmation;
    this.tvConfirmLabel = tvConfirmLabel;
    this.tvDate = tvDate;
    this.tvPractitioner = tvPractitioner;
    this.tvTime = tvTime;
    this.tvWhoKnows = tvWhoKnows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params and is not attached by the inflater. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.appointment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentSummaryBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Each step records the field name before its lookup. For example, if tvDate and tvTime are
    // both missing, the four lookups before tvDate succeed, the break happens at tvDate, and the
    // message ends in "tvDate".
    missingId: {
      missingId = "llConfirmed";
      LinearLayout llConfirmed = (LinearLayout) rootView.findViewById(R.id.llConfirmed);
      if (llConfirmed == null) {
        break missingId;
      }

      missingId = "llUnconfirmed";
      LinearLayout llUnconfirmed = (LinearLayout) rootView.findViewById(R.id.llUnconfirmed);
      if (llUnconfirmed == null) {
        break missingId;
      }

      missingId = "progressBarConfirmation";
      // A view with this ID that is not a ProgressBar throws ClassCastException here instead of
      // the missing-view error.
      ProgressBar progressBarConfirmation =
          (ProgressBar) rootView.findViewById(R.id.progressBarConfirmation);
      if (progressBarConfirmation == null) {
        break missingId;
      }

      missingId = "tvConfirmLabel";
      TextView tvConfirmLabel = (TextView) rootView.findViewById(R.id.tvConfirmLabel);
      if (tvConfirmLabel == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = (TextView) rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvPractitioner";
      TextView tvPractitioner = (TextView) rootView.findViewById(R.id.tvPractitioner);
      if (tvPractitioner == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvWhoKnows";
      TextView tvWhoKnows = (TextView) rootView.findViewById(R.id.tvWhoKnows);
      if (tvWhoKnows == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast throws ClassCastException for any other root,
      // even after all eight lookups succeed.
      return new AppointmentSummaryBinding((LinearLayout) rootView, llConfirmed, llUnconfirmed,
          progressBarConfirmation, tvConfirmLabel, tvDate, tvPractitioner, tvTime, tvWhoKnows);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
