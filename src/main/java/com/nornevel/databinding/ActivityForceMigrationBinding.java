/*
 * Binds the activity_force_migration layout, exposing a profile-update TextView, a
 * ValidationButton, five ValidationFields and a ValidationViewGroup. bind is the single place
 * where views are resolved: both inflate overloads end in it, and it returns only once all eight
 * lookups have succeeded. Each field is found by searching down from rootView, not from inside
 * vvgProfile. Where a field sits in the tree therefore does not matter, as long as it is a
 * descendant of the root.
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
import com.nornevel.common.view.ValidationButton;
import com.nornevel.common.view.ValidationField;
import com.nornevel.common.view.ValidationViewGroup;

public final class ActivityForceMigrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnUpdateProfile;

  @NonNull
  public final ValidationButton vbJobTitle;

  @NonNull
  public final ValidationField vfConfirmPassword;

  @NonNull
  public final ValidationField vfEmail;

  @NonNull
  public final ValidationField vfFirstName;

  @NonNull
  public final ValidationField vfLastName;

  @NonNull
  public final ValidationField vfPassword;

  @NonNull
  public final ValidationViewGroup vvgProfile;

  /**
   * Private so that every instance carries the eight views bind has already checked.
   */
  private ActivityForceMigrationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnUpdateProfile, @NonNull ValidationButton vbJobTitle,
      @NonNull ValidationField vfConfirmPassword, @NonNull ValidationField vfEmail,
      @NonNull ValidationField vfFirstName, @NonNull ValidationField vfLastName,
      @NonNull ValidationField vfPassword, @NonNull ValidationViewGroup vvgProfile) {
    this.rootView = rootView;
    this.btnUpdateProfile = btnUpdateProfile;
    this.vbJobTitle = vbJobTitle;
    this.vfConfirmPassword = vfConfirmPassword;
    this.vfEmail = vfEmail;
    this.vfFirstName = vfFirstName;
    this.vfLastName = vfLastName;
    this.vfPassword = vfPassword;
    this.vvgProfile = vvgProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, which always receives false.
    View root = inflater.inflate(R.layout.activity_force_migration, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceMigrationBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets one throw serve all eight checks, because missingId holds the name
    // being tried. If vfEmail is absent, btnUpdateProfile, vbJobTitle and vfConfirmPassword are
    // found first and the message names vfEmail.
    missingId: {
      missingId = "btnUpdateProfile";
      TextView btnUpdateProfile = rootView.findViewById(R.id.btnUpdateProfile);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      missingId = "vbJobTitle";
      ValidationButton vbJobTitle = rootView.findViewById(R.id.vbJobTitle);
      if (vbJobTitle == null) {
        break missingId;
      }

      missingId = "vfConfirmPassword";
      ValidationField vfConfirmPassword = rootView.findViewById(R.id.vfConfirmPassword);
      if (vfConfirmPassword == null) {
        break missingId;
      }

      missingId = "vfEmail";
      ValidationField vfEmail = rootView.findViewById(R.id.vfEmail);
      if (vfEmail == null) {
        break missingId;
      }

      missingId = "vfFirstName";
      ValidationField vfFirstName = rootView.findViewById(R.id.vfFirstName);
      if (vfFirstName == null) {
        break missingId;
      }

      missingId = "vfLastName";
      ValidationField vfLastName = rootView.findViewById(R.id.vfLastName);
      if (vfLastName == null) {
        break missingId;
      }

      missingId = "vfPassword";
      ValidationField vfPassword = rootView.findViewById(R.id.vfPassword);
      if (vfPassword == null) {
        break missingId;
      }

      missingId = "vvgProfile";
      ValidationViewGroup vvgProfile = rootView.findViewById(R.id.vvgProfile);
      if (vvgProfile == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityForceMigrationBinding((LinearLayout) rootView, btnUpdateProfile, vbJobTitle,
          vfConfirmPassword, vfEmail, vfFirstName, vfLastName, vfPassword, vvgProfile);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
