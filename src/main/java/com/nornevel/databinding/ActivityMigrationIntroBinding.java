/*
 * Binds the activity_migration_intro layout, which has a single required view, a profile-update
 * TextView. bind checks for it and wraps the LinearLayout root.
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
import com.nornevel.common.view.TextView;

public final class ActivityMigrationIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdateProfile;

  private ActivityMigrationIntroBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdateProfile) {
    this.rootView = rootView;
    this.btnUpdateProfile = btnUpdateProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMigrationIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMigrationIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, never by the inflater, and it needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.activity_migration_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMigrationIntroBinding bind(@NonNull View rootView) {
    String missingId;
    // With only one lookup, the exception, when thrown, always names btnUpdateProfile.
    missingId: {
      missingId = "btnUpdateProfile";
      TextView btnUpdateProfile = rootView.findViewById(R.id.btnUpdateProfile);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMigrationIntroBinding((LinearLayout) rootView, btnUpdateProfile);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
