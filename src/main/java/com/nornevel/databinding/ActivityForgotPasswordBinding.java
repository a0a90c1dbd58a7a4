/*
 * Binds the activity_forgot_password layout, giving typed access to a submit TextView, an email
 * ValidationField and a ValidationViewGroup. Either inflate overload leads into bind, which
 * returns a binding only when all three views are present.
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
import com.nornevel.common.view.ValidationField;
import com.nornevel.common.view.ValidationViewGroup;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ValidationField vfEmail;

  @NonNull
  public final ValidationViewGroup vvgProfile;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ValidationField vfEmail,
      @NonNull ValidationViewGroup vvgProfile) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.vfEmail = vfEmail;
    this.vvgProfile = vvgProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. parent only guides the layout params, and the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run btnSubmit, vfEmail, vvgProfile; the first missing one ends the block and its
    // field name goes into the exception message.
    missingId: {
      missingId = "btnSubmit";
      TextView btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      missingId = "vfEmail";
      ValidationField vfEmail = rootView.findViewById(R.id.vfEmail);
      if (vfEmail == null) {
        break missingId;
      }

      missingId = "vvgProfile";
      ValidationViewGroup vvgProfile = rootView.findViewById(R.id.vvgProfile);
      if (vvgProfile == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, btnSubmit, vfEmail,
          vvgProfile);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
