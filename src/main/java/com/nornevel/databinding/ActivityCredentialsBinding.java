/*
 * Gives typed access to the views of the activity_credentials layout: one save TextView and six
 * EditText fields for workstation, slug, username and SIP entries. Both inflate overloads end in
 * bind. bind looks up each child once and either returns a binding with every field set or throws,
 * so callers never get a half-filled instance. The fields are final, so a binding is a fixed
 * snapshot of one inflated view tree, and inflating again yields a new, separate set of views.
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
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class ActivityCredentialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etSipPassword;

  @NonNull
  public final EditText etSipUsername;

  @NonNull
  public final EditText etSlug;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etWorkstationName;

  @NonNull
  public final EditText etWorkstationPassword;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private ActivityCredentialsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull EditText etSipPassword, @NonNull EditText etSipUsername, @NonNull EditText etSlug,
      @NonNull EditText etUsername, @NonNull EditText etWorkstationName,
      @NonNull EditText etWorkstationPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etSipPassword = etSipPassword;
    this.etSipUsername = etSipUsername;
    this.etSlug = etSlug;
    this.etUsername = etUsername;
    this.etWorkstationName = etWorkstationName;
    this.etWorkstationPassword = etWorkstationPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the layout params match
    // it, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.activity_credentials, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCredentialsBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set to each field's name just before its lookup, so a break leaves it naming
    // the first view not found. With etSlug absent, the first three checks pass and the exception
    // message ends in etSlug.
    missingId: {
      missingId = "btnSave";
      TextView btnSave = rootView.findViewById(R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "etSipPassword";
      EditText etSipPassword = rootView.findViewById(R.id.etSipPassword);
      if (etSipPassword == null) {
        break missingId;
      }

      missingId = "etSipUsername";
      EditText etSipUsername = rootView.findViewById(R.id.etSipUsername);
      if (etSipUsername == null) {
        break missingId;
      }

      missingId = "etSlug";
      EditText etSlug = rootView.findViewById(R.id.etSlug);
      if (etSlug == null) {
        break missingId;
      }

      missingId = "etUsername";
      EditText etUsername = rootView.findViewById(R.id.etUsername);
      if (etUsername == null) {
        break missingId;
      }

      missingId = "etWorkstationName";
      EditText etWorkstationName = rootView.findViewById(R.id.etWorkstationName);
      if (etWorkstationName == null) {
        break missingId;
      }

      missingId = "etWorkstationPassword";
      EditText etWorkstationPassword = rootView.findViewById(R.id.etWorkstationPassword);
      if (etWorkstationPassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityCredentialsBinding((LinearLayout) rootView, btnSave, etSipPassword,
          etSipUsername, etSlug, etUsername, etWorkstationName, etWorkstationPassword);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
