/*
 * Binds the developer layout's six buttons, all of the project's Button type, under a LinearLayout
 * root. inflate produces an unattached view tree, optionally adds it to a parent, then bind looks
 * up each button by id and builds the binding only when all six exist.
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
import com.nornevel.common.view.Button;

public final class FragmentDevMainBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApiDev;

  @NonNull
  public final Button btnCredentials;

  @NonNull
  public final Button btnGcmTest;

  @NonNull
  public final Button btnSetPushToken;

  @NonNull
  public final Button btnSipDev;

  @NonNull
  public final Button btnTestICA;

  /**
   * All six button parameters share one type, so swapping two arguments in bind's constructor call
   * would compile and attach the wrong view to a field.
   */
  private FragmentDevMainBinding(@NonNull LinearLayout rootView, @NonNull Button btnApiDev,
      @NonNull Button btnCredentials, @NonNull Button btnGcmTest, @NonNull Button btnSetPushToken,
      @NonNull Button btnSipDev, @NonNull Button btnTestICA) {
    this.rootView = rootView;
    this.btnApiDev = btnApiDev;
    this.btnCredentials = btnCredentials;
    this.btnGcmTest = btnGcmTest;
    this.btnSetPushToken = btnSetPushToken;
    this.btnSipDev = btnSipDev;
    this.btnTestICA = btnTestICA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the caller will place the root itself; no parent is given, so nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dev_main, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevMainBinding bind(@NonNull View rootView) {
    // Looks up each view in order; the first missing one is reported by its field name.
    int id;
    String name;
    // Each break leaves this block with name holding the button that was missing, skipping the
    // constructor call.
    missingId: {
      id = R.id.btnApiDev;
      name = "btnApiDev";
      Button btnApiDev = rootView.findViewById(id);
      if (btnApiDev == null) {
        break missingId;
      }

      id = R.id.btnCredentials;
      name = "btnCredentials";
      Button btnCredentials = rootView.findViewById(id);
      if (btnCredentials == null) {
        break missingId;
      }

      id = R.id.btnGcmTest;
      name = "btnGcmTest";
      Button btnGcmTest = rootView.findViewById(id);
      if (btnGcmTest == null) {
        break missingId;
      }

      id = R.id.btnSetPushToken;
      name = "btnSetPushToken";
      Button btnSetPushToken = rootView.findViewById(id);
      if (btnSetPushToken == null) {
        break missingId;
      }

      id = R.id.btnSipDev;
      name = "btnSipDev";
      Button btnSipDev = rootView.findViewById(id);
      if (btnSipDev == null) {
        break missingId;
      }

      id = R.id.btnTestICA;
      name = "btnTestICA";
      Button btnTestICA = rootView.findViewById(id);
      if (btnTestICA == null) {
        break missingId;
      }

      return new FragmentDevMainBinding((LinearLayout) rootView, btnApiDev, btnCredentials,
          btnGcmTest, btnSetPushToken, btnSipDev, btnTestICA);
    }
    // If btnGcmTest and btnTestICA are absent, the first two checks pass, the third breaks, and
    // the message ends with btnGcmTest.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
