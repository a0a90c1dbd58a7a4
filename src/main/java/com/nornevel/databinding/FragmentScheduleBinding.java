/*
 * Gives typed access to the fragment_schedule layout, whose root is a LinearLayout, through four
 * required views: a ProgressBar, a RecyclerView, a Button and a TextView of the project's common
 * view class. Creation goes through inflate or bind. bind checks pb_loading, scheduleList,
 * scheduleSpinner and tvNoAppointments in that order, throws a NullPointerException naming the
 * first missing field, and otherwise casts the root and builds the object.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView scheduleList;

  /**
   * Typed Button, so the layout's view with this id must be a Button or a subclass of it. The
   * typed findViewById in bind casts the result to this type.
   */
  @NonNull
  public final Button scheduleSpinner;

  @NonNull
  public final TextView tvNoAppointments;

  private FragmentScheduleBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView scheduleList, @NonNull Button scheduleSpinner,
      @NonNull TextView tvNoAppointments) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.scheduleList = scheduleList;
    this.scheduleSpinner = scheduleSpinner;
    this.tvNoAppointments = tvNoAppointments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    // A true attachToParent requires a non-null parent; the inflater never attaches by itself
    // because false is always passed to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      missingId = "pbLoading";
      // pb_loading is the only snake_case id in this layout. A failure here reports the field name
      // pbLoading, not the id.
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "scheduleList";
      RecyclerView scheduleList = rootView.findViewById(R.id.scheduleList);
      if (scheduleList == null) {
        break missingId;
      }

      missingId = "scheduleSpinner";
      Button scheduleSpinner = rootView.findViewById(R.id.scheduleSpinner);
      if (scheduleSpinner == null) {
        break missingId;
      }

      missingId = "tvNoAppointments";
      TextView tvNoAppointments = rootView.findViewById(R.id.tvNoAppointments);
      if (tvNoAppointments == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups have succeeded, and a root of any
      // other type throws ClassCastException.
      return new FragmentScheduleBinding((LinearLayout) rootView, pbLoading, scheduleList,
          scheduleSpinner, tvNoAppointments);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
