/*
 * Inflates or wraps fragment_view_appointments and exposes fifteen child views under a
 * ConstraintLayout root: two Buttons, seven android TextViews, three project TextViews and three
 * nested ConstraintLayouts. inflate builds the tree and hands it to bind, which resolves each ID
 * in alphabetical field order, stops at the first absent one and throws NullPointerException
 * naming that field. Only a complete lookup reaches the private constructor, so callers can use
 * every field without null checks.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

/**
 * Mixes android.widget.TextView and com.nornevel.common.view.TextView fields. Each field's
 * type must match its element in fragment_view_appointments, or bind throws ClassCastException.
 */
public final class FragmentViewAppointmentsBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addAppointments;

  @NonNull
  public final TextView appointmentTitle;

  /**
   * Like deleteSecond and deleteThird, this uses the fully qualified
   * com.nornevel.common.view.TextView because the imported simple name TextView already refers to
   * android.widget.TextView.
   */
  @NonNull
  public final com.nornevel.common.view.TextView deleteFirst;

  @NonNull
  public final com.nornevel.common.view.TextView deleteSecond;

  @NonNull
  public final com.nornevel.common.view.TextView deleteThird;

  @NonNull
  public final TextView firstAppointment;

  @NonNull
  public final ConstraintLayout firstAppointmentLayout;

  @NonNull
  public final TextView secondAppointment;

  @NonNull
  public final ConstraintLayout secondAppointmentLayout;

  @NonNull
  public final TextView secondAppointmentTitle;

  @NonNull
  public final Button sendMsg;

  @NonNull
  public final TextView thirdAppointment;

  @NonNull
  public final ConstraintLayout thirdAppointmentLayout;

  @NonNull
  public final TextView thirdAppointmentTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to obtain an instance and every field is guaranteed non-null.
   */
  private FragmentViewAppointmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addAppointments, @NonNull TextView appointmentTitle,
      @NonNull com.nornevel.common.view.TextView deleteFirst,
      @NonNull com.nornevel.common.view.TextView deleteSecond,
      @NonNull com.nornevel.common.view.TextView deleteThird,
      @NonNull TextView firstAppointment, @NonNull ConstraintLayout firstAppointmentLayout,
      @NonNull TextView secondAppointment, @NonNull ConstraintLayout secondAppointmentLayout,
      @NonNull TextView secondAppointmentTitle, @NonNull Button sendMsg,
      @NonNull TextView thirdAppointment, @NonNull ConstraintLayout thirdAppointmentLayout,
      @NonNull TextView thirdAppointmentTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.addAppointments = addAppointments;
    this.appointmentTitle = appointmentTitle;
    this.deleteFirst = deleteFirst;
    this.deleteSecond = deleteSecond;
    this.deleteThird = deleteThird;
    this.firstAppointment = firstAppointment;
    this.firstAppointmentLayout = firstAppointmentLayout;
    this.secondAppointment = secondAppointment;
    this.secondAppointmentLayout = secondAppointmentLayout;
    this.secondAppointmentTitle = secondAppointmentTitle;
    this.sendMsg = sendMsg;
    this.thirdAppointment = thirdAppointment;
    this.thirdAppointmentLayout = thirdAppointmentLayout;
    this.thirdAppointmentTitle = thirdAppointmentTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied against any
   * container and the tree is left detached.
   */
  @NonNull
  public static FragmentViewAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from parent while
   * still returning the inflated root; when attachToParent is true the root is then added with
   * addView, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentViewAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_appointments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree; findViewById searches rootView and all its descendants,
   * and bind creates no views of its own.
   */
  @NonNull
  public static FragmentViewAppointmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "addAppointments";
      // The generic findViewById result is cast to the variable's type here, so a mismatched
      // element throws ClassCastException instead of reaching the null check.
      Button addAppointments = rootView.findViewById(R.id.add_appointments);
      if (addAppointments == null) {
        break missingId;
      }

      missingId = "appointmentTitle";
      TextView appointmentTitle = rootView.findViewById(R.id.appointment_title);
      if (appointmentTitle == null) {
        break missingId;
      }

      missingId = "deleteFirst";
      com.nornevel.common.view.TextView deleteFirst = rootView.findViewById(R.id.delete_first);
      if (deleteFirst == null) {
        break missingId;
      }

      missingId = "deleteSecond";
      com.nornevel.common.view.TextView deleteSecond = rootView.findViewById(R.id.delete_second);
      if (deleteSecond == null) {
        break missingId;
      }

      missingId = "deleteThird";
      com.nornevel.common.view.TextView deleteThird = rootView.findViewById(R.id.delete_third);
      if (deleteThird == null) {
        break missingId;
      }

      missingId = "firstAppointment";
      TextView firstAppointment = rootView.findViewById(R.id.first_appointment);
      if (firstAppointment == null) {
        break missingId;
      }

      missingId = "firstAppointmentLayout";
      ConstraintLayout firstAppointmentLayout = rootView.findViewById(R.id.first_appointment_layout);
      if (firstAppointmentLayout == null) {
        break missingId;
      }

      missingId = "secondAppointment";
      TextView secondAppointment = rootView.findViewById(R.id.second_appointment);
      if (secondAppointment == null) {
        break missingId;
      }

      missingId = "secondAppointmentLayout";
      ConstraintLayout secondAppointmentLayout = rootView.findViewById(R.id.second_appointment_layout);
      if (secondAppointmentLayout == null) {
        break missingId;
      }

      missingId = "secondAppointmentTitle";
      TextView secondAppointmentTitle = rootView.findViewById(R.id.second_appointment_title);
      if (secondAppointmentTitle == null) {
        break missingId;
      }

      missingId = "sendMsg";
      Button sendMsg = rootView.findViewById(R.id.send_msg);
      if (sendMsg == null) {
        break missingId;
      }

      missingId = "thirdAppointment";
      TextView thirdAppointment = rootView.findViewById(R.id.third_appointment);
      if (thirdAppointment == null) {
        break missingId;
      }

      missingId = "thirdAppointmentLayout";
      ConstraintLayout thirdAppointmentLayout = rootView.findViewById(R.id.third_appointment_layout);
      if (thirdAppointmentLayout == null) {
        break missingId;
      }

      missingId = "thirdAppointmentTitle";
      TextView thirdAppointmentTitle = rootView.findViewById(R.id.third_appointment_title);
      if (thirdAppointmentTitle == null) {
        break missingId;
      }

      missingId = "title";
      // If more than one descendant carries this ID, findViewById returns whichever its
      // depth-first search reaches first.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if bind was given a child view or
      // a root of another layout type.
      return new FragmentViewAppointmentsBinding((ConstraintLayout) rootView, addAppointments,
          appointmentTitle, deleteFirst, deleteSecond, deleteThird, firstAppointment,
          firstAppointmentLayout, secondAppointment, secondAppointmentLayout,
          secondAppointmentTitle, sendMsg, thirdAppointment, thirdAppointmentLayout,
          thirdAppointmentTitle, title);
    }
    // Only the break statements lead here: in a layout lacking send_msg, every lookup through
    // secondAppointmentTitle succeeds, missingId is left at "sendMsg", and the message reads
    // "Missing required view with ID: sendMsg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
