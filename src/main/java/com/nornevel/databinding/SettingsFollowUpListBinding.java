/*
 * Gives typed access to the four SettingView rows of the settings_follow_up_list layout, under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, and bind can also
 * wrap a view inflated elsewhere. bind looks up the rows in declaration order and throws on the
 * first missing one, naming its field.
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
import com.nornevel.apps.settings.view.SettingView;

public final class SettingsFollowUpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four rows share the SettingView type, so bind checks only that a SettingView exists at
   * each id, not which row it is.
   */
  @NonNull
  public final SettingView stCreateFollowUp;

  @NonNull
  public final SettingView stShowCompleted;

  @NonNull
  public final SettingView stShowDismissed;

  @NonNull
  public final SettingView stShowPastDue;

  private SettingsFollowUpListBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView stCreateFollowUp, @NonNull SettingView stShowCompleted,
      @NonNull SettingView stShowDismissed, @NonNull SettingView stShowPastDue) {
    this.rootView = rootView;
    this.stCreateFollowUp = stCreateFollowUp;
    this.stShowCompleted = stShowCompleted;
    this.stShowDismissed = stShowDismissed;
    this.stShowPastDue = stShowPastDue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFollowUpListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFollowUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When parent is given, it only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.settings_follow_up_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFollowUpListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is updated before every lookup, so the throw below knows which row was absent.
    missingId: {
      id = R.id.stCreateFollowUp;
      missingId = "stCreateFollowUp";
      SettingView stCreateFollowUp = rootView.findViewById(id);
      if (stCreateFollowUp == null) {
        break missingId;
      }

      id = R.id.stShowCompleted;
      missingId = "stShowCompleted";
      SettingView stShowCompleted = rootView.findViewById(id);
      if (stShowCompleted == null) {
        break missingId;
      }

      id = R.id.stShowDismissed;
      missingId = "stShowDismissed";
      SettingView stShowDismissed = rootView.findViewById(id);
      if (stShowDismissed == null) {
        break missingId;
      }

      id = R.id.stShowPastDue;
      missingId = "stShowPastDue";
      SettingView stShowPastDue = rootView.findViewById(id);
      if (stShowPastDue == null) {
        break missingId;
      }

      // This is reached only when all four rows were found. The root cast requires a LinearLayout.
      return new SettingsFollowUpListBinding((LinearLayout) rootView, stCreateFollowUp,
          stShowCompleted, stShowDismissed, stShowPastDue);
    }
    // For example, a layout without stShowDismissed gives a message ending in stShowDismissed,
    // after the first two rows were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
