/*
 * Gives typed access to a contact row: a profile image, an icon label, patient and provider name
 * labels, and one untyped View, all under a LinearLayout root. Inflating goes through bind, which
 * resolves the five children by ID in field order and throws on the first one absent, so a
 * constructed binding has no null fields.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ListItemScheduleMessagingContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvContactIcon;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final View vAppointmentStatus;

  private ListItemScheduleMessagingContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfile, @NonNull TextView tvContactIcon,
      @NonNull TextView tvPatientName, @NonNull TextView tvProviderName,
      @NonNull View vAppointmentStatus) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvContactIcon = tvContactIcon;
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
  public static ListItemScheduleMessagingContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleMessagingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens separately below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_schedule_messaging_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleMessagingContactBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its ID string in missingId, so breaking out of the block carries
    // the name of the view that was not found to the exception after it.
    missingId: {
      missingId = "ivProfile";
      ImageView ivProfile = (ImageView) rootView.findViewById(R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      missingId = "tvContactIcon";
      TextView tvContactIcon = (TextView) rootView.findViewById(R.id.tvContactIcon);
      if (tvContactIcon == null) {
        break missingId;
      }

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

      missingId = "vAppointmentStatus";
      // No cast is applied here because the field is a plain View, so any view type carrying this
      // ID is accepted.
      View vAppointmentStatus = rootView.findViewById(R.id.vAppointmentStatus);
      if (vAppointmentStatus == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose top view is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemScheduleMessagingContactBinding((LinearLayout) rootView, ivProfile,
          tvContactIcon, tvPatientName, tvProviderName, vAppointmentStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
