/*
 * Binds dialog_create_reminder, a LinearLayout containing a save button, a DaySelectionView, a
 * reminder text field, and date and time text views. The inflate overloads build the tree and hand
 * its root to bind, which resolves all five children by ID. bind constructs the holder only if
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first absent child.
 * Callers then work with the views through the public final fields.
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
import com.nornevel.apps.reminders.DaySelectionView;
import com.nornevel.common.view.Button;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class DialogCreateReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveReminder;

  /**
   * This field is the custom DaySelectionView from the reminders package. The view with ID
   * daySelectionView must be of that class, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final DaySelectionView daySelectionView;

  @NonNull
  public final EditText etReminderText;

  @NonNull
  public final TextView tvDisplayDate;

  @NonNull
  public final TextView tvDisplayTime;

  private DialogCreateReminderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSaveReminder, @NonNull DaySelectionView daySelectionView,
      @NonNull EditText etReminderText, @NonNull TextView tvDisplayDate,
      @NonNull TextView tvDisplayTime) {
    this.rootView = rootView;
    this.btnSaveReminder = btnSaveReminder;
    this.daySelectionView = daySelectionView;
    this.etReminderText = etReminderText;
    this.tvDisplayDate = tvDisplayDate;
    this.tvDisplayTime = tvDisplayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView only when attachToParent is true means parent may be
    // null only in the unattached case.
    View root = inflater.inflate(R.layout.dialog_create_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateReminderBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // Checks run btnSaveReminder, daySelectionView, etReminderText, tvDisplayDate, tvDisplayTime,
    // stopping at the first null.
    missingId: {
      missingView = "btnSaveReminder";
      Button btnSaveReminder = rootView.findViewById(R.id.btnSaveReminder);
      if (btnSaveReminder == null) {
        break missingId;
      }

      missingView = "daySelectionView";
      DaySelectionView daySelectionView = rootView.findViewById(R.id.daySelectionView);
      if (daySelectionView == null) {
        break missingId;
      }

      missingView = "etReminderText";
      EditText etReminderText = rootView.findViewById(R.id.etReminderText);
      if (etReminderText == null) {
        break missingId;
      }

      missingView = "tvDisplayDate";
      TextView tvDisplayDate = rootView.findViewById(R.id.tvDisplayDate);
      if (tvDisplayDate == null) {
        break missingId;
      }

      missingView = "tvDisplayTime";
      TextView tvDisplayTime = rootView.findViewById(R.id.tvDisplayTime);
      if (tvDisplayTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogCreateReminderBinding((LinearLayout) rootView, btnSaveReminder,
          daySelectionView, etReminderText, tvDisplayDate, tvDisplayTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
