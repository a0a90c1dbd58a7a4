/*
 * Inflates the fragment_patient_settings layout and gives typed, non-null handles to its root
 * ScrollView and seven SettingView children. Both inflate overloads end in bind. bind looks each
 * child up by resource id in a fixed order and builds the object only when all seven are found.
 * Otherwise it throws a NullPointerException naming the first absent field. The fields are final
 * and set once in the private constructor, so a binding always refers to the same view tree.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingView;

public final class FragmentPatientSettingsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingView stDisplayFirstLast;

  @NonNull
  public final SettingView stDisplayLastFirst;

  @NonNull
  public final SettingView stFirstName;

  @NonNull
  public final SettingView stLastName;

  @NonNull
  public final SettingView stShowInactive;

  @NonNull
  public final SettingView stShowPreferredName;

  @NonNull
  public final SettingView stTaskReminder;

  /**
   * Private, so instances come only from bind, after all seven children were found.
   */
  private FragmentPatientSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SettingView stDisplayFirstLast, @NonNull SettingView stDisplayLastFirst,
      @NonNull SettingView stFirstName, @NonNull SettingView stLastName,
      @NonNull SettingView stShowInactive, @NonNull SettingView stShowPreferredName,
      @NonNull SettingView stTaskReminder) {
    this.rootView = rootView;
    this.stDisplayFirstLast = stDisplayFirstLast;
    this.stDisplayLastFirst = stDisplayLastFirst;
    this.stFirstName = stFirstName;
    this.stLastName = stLastName;
    this.stShowInactive = stShowInactive;
    this.stShowPreferredName = stShowPreferredName;
    this.stTaskReminder = stTaskReminder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params for the root.
    // addView attaches on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_patient_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's field name.
    String id;
    missingId: {
      id = "stDisplayFirstLast";
      // Lookups run in field order and stop at the first miss, so if stFirstName and
      // stTaskReminder are both absent, the message names stFirstName.
      SettingView stDisplayFirstLast = rootView.findViewById(R.id.stDisplayFirstLast);
      if (stDisplayFirstLast == null) {
        break missingId;
      }

      id = "stDisplayLastFirst";
      SettingView stDisplayLastFirst = rootView.findViewById(R.id.stDisplayLastFirst);
      if (stDisplayLastFirst == null) {
        break missingId;
      }

      id = "stFirstName";
      SettingView stFirstName = rootView.findViewById(R.id.stFirstName);
      if (stFirstName == null) {
        break missingId;
      }

      id = "stLastName";
      SettingView stLastName = rootView.findViewById(R.id.stLastName);
      if (stLastName == null) {
        break missingId;
      }

      id = "stShowInactive";
      SettingView stShowInactive = rootView.findViewById(R.id.stShowInactive);
      if (stShowInactive == null) {
        break missingId;
      }

      id = "stShowPreferredName";
      SettingView stShowPreferredName = rootView.findViewById(R.id.stShowPreferredName);
      if (stShowPreferredName == null) {
        break missingId;
      }

      id = "stTaskReminder";
      SettingView stTaskReminder = rootView.findViewById(R.id.stTaskReminder);
      if (stTaskReminder == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ScrollView, even when all seven
      // children are present.
      return new FragmentPatientSettingsBinding((ScrollView) rootView, stDisplayFirstLast,
          stDisplayLastFirst, stFirstName, stLastName, stShowInactive, stShowPreferredName,
          stTaskReminder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
