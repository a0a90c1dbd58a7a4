/*
 * Binds the patient reminders layout: a LinearLayout root holding one list view. The inflate
 * overloads create the view tree and pass its root to bind. bind requires the list to exist, then
 * the private constructor stores both references.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentPatientRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.lv_patient_reminders, while a missing view is reported as lvPatientReminders.
   */
  @NonNull
  public final ListView lvPatientReminders;

  private FragmentPatientRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPatientReminders) {
    this.rootView = rootView;
    this.lvPatientReminders = lvPatientReminders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new root as the return value; attaching happens afterwards
    // through addView.
    View root = inflater.inflate(R.layout.fragment_patient_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientRemindersBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      // With a single lookup, any missing-view exception from this method names
      // lvPatientReminders.
      missingId = "lvPatientReminders";
      ListView lvPatientReminders = (ListView) rootView.findViewById(R.id.lv_patient_reminders);
      if (lvPatientReminders == null) {
        break missingView;
      }

      // The root is cast to LinearLayout only after the list is found; another root type throws
      // ClassCastException.
      return new FragmentPatientRemindersBinding((LinearLayout) rootView, lvPatientReminders);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
