/*
 * Binds the appointment view layout, whose root is a LinearLayout, to four custom TextViews and a
 * separator view. inflate builds the tree from the layout resource and hands it to bind. bind
 * resolves the five children by ID in declaration order and returns the holder, or throws
 * NullPointerException naming the first absent field.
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
import com.nornevel.common.view.TextView;

public final class AppointmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Typed as a plain View, so bind accepts any view type carrying this ID.
   */
  @NonNull
  public final View vSeparator;

  private AppointmentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPatientName,
      @NonNull TextView tvProviderName, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.tvPatientName = tvPatientName;
    this.tvProviderName = tvProviderName;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView attaches afterwards when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.appointment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // For example, if only vSeparator is missing, the four TextView lookups succeed and the
    // message ends in "vSeparator"; no holder is returned.
    missingId: {
      missingId = "tvPatientName";
      TextView tvPatientName = (TextView) rootView.findViewById(R.id.tvPatientName);
      if (tvPatientName == null) {
        break missingId;
      }

      missingId = "tvProviderName";
      TextView tvProviderName = (TextView) rootView.findViewById(R.id.tvProviderName);
      if (tvProviderName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = (TextView) rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      missingId = "tvType";
      TextView tvType = (TextView) rootView.findViewById(R.id.tvType);
      if (tvType == null) {
        break missingId;
      }

      missingId = "vSeparator";
      // There is no cast, unlike the TextView lookups above, so a separator of any view type
      // passes.
      View vSeparator = rootView.findViewById(R.id.vSeparator);
      if (vSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // was found.
      return new AppointmentViewBinding((LinearLayout) rootView, tvPatientName, tvProviderName,
          tvTime, tvType, vSeparator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
