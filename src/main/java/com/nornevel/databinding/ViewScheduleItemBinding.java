/*
 * Binds a schedule entry row: a confirmation icon, a rounded profile image from the makeramen
 * library, and labels for time, name and details. inflate creates R.layout.view_schedule_item and
 * passes the root to bind. bind resolves the five views in declaration order and throws a
 * NullPointerException naming the first one absent. Otherwise it returns a binding whose final
 * fields all point into that one view tree.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ViewScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConfirmed;

  /**
   * Typed as RoundedImageView so callers can use its rounding features without casting.
   */
  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ViewScheduleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConfirmed,
      @NonNull RoundedImageView ivProfile, @NonNull TextView tvDetails, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivConfirmed = ivConfirmed;
    this.ivProfile = ivProfile;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the row root rather than parent. addView then
    // attaches the root when requested.
    View root = inflater.inflate(R.layout.view_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivConfirmed";
      ImageView ivConfirmed = rootView.findViewById(R.id.ivConfirmed);
      if (ivConfirmed == null) {
        break missingId;
      }

      missingId = "ivProfile";
      // findViewById is generic, so the cast happens on this assignment. A view with this id that
      // is not a RoundedImageView throws ClassCastException here, not the missing-view exception.
      RoundedImageView ivProfile = rootView.findViewById(R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      missingId = "tvDetails";
      TextView tvDetails = rootView.findViewById(R.id.tvDetails);
      if (tvDetails == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so no argument is null.
      return new ViewScheduleItemBinding((LinearLayout) rootView, ivConfirmed, ivProfile, tvDetails,
          tvName, tvTime);
    }
    // missingId names the first absent field. For example, if only R.id.tvTime is missing, the
    // first four lookups pass and the message ends with "tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
