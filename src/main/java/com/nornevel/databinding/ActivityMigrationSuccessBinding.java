/*
 * Binds the LinearLayout root of the activity_migration_success layout and its one continue
 * TextView, resolved once in bind so callers need no further lookups.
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

public final class ActivityMigrationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  private ActivityMigrationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMigrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMigrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_migration_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMigrationSuccessBinding bind(@NonNull View rootView) {
    String missingId;
    // Only btnContinue is checked, so a failure always reports that name.
    missingId: {
      missingId = "btnContinue";
      TextView btnContinue = rootView.findViewById(R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityMigrationSuccessBinding((LinearLayout) rootView, btnContinue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
