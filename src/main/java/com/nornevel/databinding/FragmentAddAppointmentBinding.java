/*
 * Wraps the appointment-entry layout in typed final fields: a ScrollView root holding a calendar,
 * hour and minute fields, AM and PM radio buttons and a set button. inflate builds the view tree
 * and passes its root to bind, and callers can also call bind on an existing root. bind resolves
 * every child by ID or throws, so every field of a constructed instance is non-null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentAddAppointmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatRadioButton amRb;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final EditText hourEt;

  @NonNull
  public final EditText minEt;

  @NonNull
  public final AppCompatRadioButton pmRb;

  @NonNull
  public final Button setButton;

  private FragmentAddAppointmentBinding(@NonNull ScrollView rootView, @NonNull AppCompatRadioButton amRb,
      @NonNull CalendarView calendar, @NonNull EditText hourEt, @NonNull EditText minEt,
      @NonNull AppCompatRadioButton pmRb, @NonNull Button setButton) {
    this.rootView = rootView;
    this.amRb = amRb;
    this.calendar = calendar;
    this.hourEt = hourEt;
    this.minEt = minEt;
    this.pmRb = pmRb;
    this.setButton = setButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentAddAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind needs. The parent is still passed so the root gets layout params suited to it.
    // A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_add_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAppointmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "amRb";
      AppCompatRadioButton amRb = rootView.findViewById(R.id.am_rb);
      if (amRb == null) {
        break missingId;
      }

      missingId = "calendar";
      CalendarView calendar = rootView.findViewById(R.id.calendar);
      if (calendar == null) {
        break missingId;
      }

      missingId = "hourEt";
      EditText hourEt = rootView.findViewById(R.id.hour_et);
      if (hourEt == null) {
        break missingId;
      }

      missingId = "minEt";
      EditText minEt = rootView.findViewById(R.id.min_et);
      if (minEt == null) {
        break missingId;
      }

      missingId = "pmRb";
      AppCompatRadioButton pmRb = rootView.findViewById(R.id.pm_rb);
      if (pmRb == null) {
        break missingId;
      }

      missingId = "setButton";
      Button setButton = rootView.findViewById(R.id.set_button);
      if (setButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ScrollView, so bind must get the
      // layout's root and not one of its children.
      return new FragmentAddAppointmentBinding((ScrollView) rootView, amRb, calendar, hourEt, minEt,
          pmRb, setButton);
    }
    // Reached only through a break. For example, if amRb and calendar resolve but hourEt is null,
    // the message ends in "hourEt", and minEt, pmRb and setButton are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
