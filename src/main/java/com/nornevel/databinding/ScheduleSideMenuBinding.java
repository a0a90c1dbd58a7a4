/*
 * Exposes the views of the schedule_side_menu layout, whose root is a LinearLayout: a title view,
 * three LinearLayout sections and a SettingsToggleView. The inflate overloads build the layout and
 * delegate to bind. bind finds the five children by id in a fixed order and throws at the first
 * one absent, so a binding only exists with every field set.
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
import com.nornevel.apps.settings.view.SettingsToggleView;
import com.nornevel.common.view.TextView;

public final class ScheduleSideMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactPatientTitle;

  @NonNull
  public final LinearLayout llContactPatients;

  @NonNull
  public final LinearLayout llDynamicColumns;

  @NonNull
  public final LinearLayout llFilterSchedule;

  /**
   * SettingsToggleView comes from the settings package. The view at this id must be of that class,
   * or the assignment in bind throws.
   */
  @NonNull
  public final SettingsToggleView stvDynamicColumns;

  private ScheduleSideMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactPatientTitle, @NonNull LinearLayout llContactPatients,
      @NonNull LinearLayout llDynamicColumns, @NonNull LinearLayout llFilterSchedule,
      @NonNull SettingsToggleView stvDynamicColumns) {
    this.rootView = rootView;
    this.contactPatientTitle = contactPatientTitle;
    this.llContactPatients = llContactPatients;
    this.llDynamicColumns = llDynamicColumns;
    this.llFilterSchedule = llFilterSchedule;
    this.stvDynamicColumns = stvDynamicColumns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When parent is given, it only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.schedule_side_menu, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSideMenuBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step records the id and the field name before its lookup. A break skips the constructor
    // and lands on the throw with the last name recorded.
    missingId: {
      id = R.id.contactPatientTitle;
      missingId = "contactPatientTitle";
      TextView contactPatientTitle = rootView.findViewById(id);
      if (contactPatientTitle == null) {
        break missingId;
      }

      id = R.id.llContactPatients;
      missingId = "llContactPatients";
      LinearLayout llContactPatients = rootView.findViewById(id);
      if (llContactPatients == null) {
        break missingId;
      }

      id = R.id.llDynamicColumns;
      missingId = "llDynamicColumns";
      LinearLayout llDynamicColumns = rootView.findViewById(id);
      if (llDynamicColumns == null) {
        break missingId;
      }

      id = R.id.llFilterSchedule;
      missingId = "llFilterSchedule";
      LinearLayout llFilterSchedule = rootView.findViewById(id);
      if (llFilterSchedule == null) {
        break missingId;
      }

      id = R.id.stvDynamicColumns;
      missingId = "stvDynamicColumns";
      SettingsToggleView stvDynamicColumns = rootView.findViewById(id);
      if (stvDynamicColumns == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class makes this cast throw.
      return new ScheduleSideMenuBinding((LinearLayout) rootView, contactPatientTitle,
          llContactPatients, llDynamicColumns, llFilterSchedule, stvDynamicColumns);
    }
    // The message ends with the field name, for example llFilterSchedule when that section is
    // absent but the first three were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
