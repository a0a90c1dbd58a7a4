/*
 * Binds the appointment list settings layout, whose root is a LinearLayout, to three SettingView
 * rows. inflate creates the tree from the layout resource and passes it to bind. bind resolves
 * stAutoTextDay, stAutoTextMonth and stAutoTextWeek in that order and constructs the holder only
 * when all three exist. Otherwise it throws NullPointerException naming the first absent field, so
 * a caller never receives a partial binding.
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
import com.nornevel.apps.settings.view.SettingView;

public final class AppointmentListSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingView stAutoTextDay;

  @NonNull
  public final SettingView stAutoTextMonth;

  @NonNull
  public final SettingView stAutoTextWeek;

  /**
   * The constructor is private, so every instance comes from bind with all three rows already
   * found.
   */
  private AppointmentListSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView stAutoTextDay, @NonNull SettingView stAutoTextMonth,
      @NonNull SettingView stAutoTextWeek) {
    this.rootView = rootView;
    this.stAutoTextDay = stAutoTextDay;
    this.stAutoTextMonth = stAutoTextMonth;
    this.stAutoTextWeek = stAutoTextWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentListSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentListSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while the inflater does not attach. addView attaches only
    // on request, and a null parent then throws.
    View root = inflater.inflate(R.layout.appointment_list_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentListSettingsBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // For example, if only stAutoTextWeek is missing, the first two lookups succeed and the
    // message ends in "stAutoTextWeek".
    missingId: {
      missingId = "stAutoTextDay";
      SettingView stAutoTextDay = (SettingView) rootView.findViewById(R.id.stAutoTextDay);
      if (stAutoTextDay == null) {
        break missingId;
      }

      missingId = "stAutoTextMonth";
      // A view with this ID that is not a SettingView throws ClassCastException here rather than
      // producing the missing-view message.
      SettingView stAutoTextMonth = (SettingView) rootView.findViewById(R.id.stAutoTextMonth);
      if (stAutoTextMonth == null) {
        break missingId;
      }

      missingId = "stAutoTextWeek";
      SettingView stAutoTextWeek = (SettingView) rootView.findViewById(R.id.stAutoTextWeek);
      if (stAutoTextWeek == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the three
      // lookups succeed.
      return new AppointmentListSettingsBinding((LinearLayout) rootView, stAutoTextDay,
          stAutoTextMonth, stAutoTextWeek);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
