/*
 * Holds typed references to the views of the schedule_item_view layout, so callers look each one
 * up only once. Either inflate overload builds the layout and hands its root to bind. bind can
 * also wrap a view inflated elsewhere. It finds the seven children by id, in field order, and
 * throws at the first one absent, so a binding only exists with every field set. The root must be
 * a FrameLayout, because bind casts it.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.scheduling.common.ProfileImageView;

public final class ScheduleItemViewBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The indicator fields are typed as plain View, so bind accepts any view class at these two ids.
   */
  @NonNull
  public final View confirmedIndicator;

  @NonNull
  public final ProfileImageView patientImage;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView patientProcedure;

  @NonNull
  public final TextView practitioner;

  @NonNull
  public final TextView time;

  @NonNull
  public final View unconfirmedIndicator;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument is non-null.
   */
  private ScheduleItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull View confirmedIndicator, @NonNull ProfileImageView patientImage,
      @NonNull TextView patientName, @NonNull TextView patientProcedure,
      @NonNull TextView practitioner, @NonNull TextView time,
      @NonNull View unconfirmedIndicator) {
    this.rootView = rootView;
    this.confirmedIndicator = confirmedIndicator;
    this.patientImage = patientImage;
    this.patientName = patientName;
    this.patientProcedure = patientProcedure;
    this.practitioner = practitioner;
    this.time = time;
    this.unconfirmedIndicator = unconfirmedIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root are not turned into LayoutParams, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
    // from the parent's type without adding it. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.schedule_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set to the field name before each lookup, so a break leaves the name of the
    // first absent view for the throw below.
    missingId: {
      id = R.id.confirmed_indicator;
      missingId = "confirmedIndicator";
      View confirmedIndicator = rootView.findViewById(id);
      if (confirmedIndicator == null) {
        break missingId;
      }

      id = R.id.patient_image;
      missingId = "patientImage";
      ProfileImageView patientImage = rootView.findViewById(id);
      if (patientImage == null) {
        break missingId;
      }

      id = R.id.patient_name;
      missingId = "patientName";
      TextView patientName = rootView.findViewById(id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.patient_procedure;
      missingId = "patientProcedure";
      TextView patientProcedure = rootView.findViewById(id);
      if (patientProcedure == null) {
        break missingId;
      }

      id = R.id.practitioner;
      missingId = "practitioner";
      TextView practitioner = rootView.findViewById(id);
      if (practitioner == null) {
        break missingId;
      }

      id = R.id.time;
      missingId = "time";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.unconfirmed_indicator;
      missingId = "unconfirmedIndicator";
      View unconfirmedIndicator = rootView.findViewById(id);
      if (unconfirmedIndicator == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout.
      return new ScheduleItemViewBinding((FrameLayout) rootView, confirmedIndicator, patientImage,
          patientName, patientProcedure, practitioner, time, unconfirmedIndicator);
    }
    // This is reached only through a break. The message uses the field name, for example
    // confirmedIndicator for R.id.confirmed_indicator, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
