/*
 * Gives typed access to the views of the notification settings layout. Either inflate creates the
 * view tree and hands it to bind, or a caller passes an existing tree straight to bind. bind looks
 * up the one required child and builds an immutable holder, so each field is set once at
 * construction and is never null afterwards.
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

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingView stChatNotifications;

  private FragmentNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView stChatNotifications) {
    this.rootView = rootView;
    this.stChatNotifications = stChatNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. Attachment, when
    // requested, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    missingId: {
      SettingView stChatNotifications = rootView.findViewById(R.id.stChatNotifications);
      if (stChatNotifications == null) {
        missingId = "stChatNotifications";
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNotificationSettingsBinding((LinearLayout) rootView,
          stChatNotifications);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
