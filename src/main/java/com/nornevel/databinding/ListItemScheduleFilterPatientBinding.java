/*
 * Binds the list_item_schedule_filter_patient row layout: a LinearLayout root with a CheckBox, a
 * profile ImageView, two text views for the patient and provider names, and a plain View stored as
 * vAppointmentStatus. The inflate overloads inflate the layout and delegate to bind, which looks
 * up the five children in field order and builds the binding only if every lookup succeeds. All
 * fields are final and set once by the private constructor, so instances come only from bind,
 * which both inflate overloads call.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ListItemScheduleFilterPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final View vAppointmentStatus;

  private ListItemScheduleFilterPatientBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView ivProfile, @NonNull TextView tvPatientName,
      @NonNull TextView tvProviderName, @NonNull View vAppointmentStatus) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivProfile = ivProfile;
    this.tvPatientName = tvPatientName;
    this.tvProviderName = tvProviderName;
    this.vAppointmentStatus = vAppointmentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleFilterPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleFilterPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to size the root's layout params; attaching is a
    // separate step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_schedule_filter_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleFilterPatientBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        name = "checkbox";
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        name = "ivProfile";
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        name = "tvPatientName";
        break missingId;
      }

      id = R.id.tvProviderName;
      TextView tvProviderName = rootView.findViewById(id);
      if (tvProviderName == null) {
        name = "tvProviderName";
        break missingId;
      }

      id = R.id.vAppointmentStatus;
      // Because this child is typed as View, any kind of view under vAppointmentStatus is
      // accepted, and only its absence fails the bind.
      View vAppointmentStatus = rootView.findViewById(id);
      if (vAppointmentStatus == null) {
        name = "vAppointmentStatus";
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; calling bind on any other root
      // throws ClassCastException after all five lookups succeed.
      return new ListItemScheduleFilterPatientBinding((LinearLayout) rootView, checkbox, ivProfile,
          tvPatientName, tvProviderName, vAppointmentStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
