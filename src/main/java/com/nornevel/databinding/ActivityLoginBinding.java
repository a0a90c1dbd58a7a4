/*
 * Binds the activity_login layout, whose root is a ScrollView. It exposes the username and
 * password EditTexts, a biometric CheckBox, a fingerprint ImageView, several TextViews for actions
 * and labels, and two LinearLayouts. Both inflate overloads end in bind, which looks up all twelve
 * children in a fixed order and builds the binding only when every one is found. getRoot is
 * narrowed to return ScrollView, so callers can use ScrollView methods without a cast.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox biometricCheckbox;

  @NonNull
  public final TextView countryIv;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView fingerprintBtn;

  @NonNull
  public final LinearLayout llLoginContainer;

  @NonNull
  public final TextView logo;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Found by a separate lookup on the svRoot id. findViewById also matches the root view itself,
   * so this is the same object as rootView whenever the root carries that id.
   */
  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLoginButton;

  @NonNull
  public final TextView tvSuccess;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull CheckBox biometricCheckbox,
      @NonNull TextView countryIv, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView fingerprintBtn, @NonNull LinearLayout llLoginContainer,
      @NonNull TextView logo, @NonNull LinearLayout mainLayout, @NonNull ScrollView svRoot,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvLoginButton,
      @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.biometricCheckbox = biometricCheckbox;
    this.countryIv = countryIv;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.fingerprintBtn = fingerprintBtn;
    this.llLoginContainer = llLoginContainer;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.svRoot = svRoot;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoginButton = tvLoginButton;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the same root object is returned whatever
    // attachToParent says. parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the field name of the lookup under way. Where the resource id differs, the
    // message uses the field name, so a missing fingerprint_btn view is reported as
    // fingerprintBtn.
    missingId: {
      missingId = "biometricCheckbox";
      CheckBox biometricCheckbox = rootView.findViewById(R.id.biometric_checkbox);
      if (biometricCheckbox == null) {
        break missingId;
      }

      missingId = "countryIv";
      TextView countryIv = rootView.findViewById(R.id.country_iv);
      if (countryIv == null) {
        break missingId;
      }

      missingId = "etPassword";
      EditText etPassword = rootView.findViewById(R.id.etPassword);
      if (etPassword == null) {
        break missingId;
      }

      missingId = "etUsername";
      EditText etUsername = rootView.findViewById(R.id.etUsername);
      if (etUsername == null) {
        break missingId;
      }

      missingId = "fingerprintBtn";
      ImageView fingerprintBtn = rootView.findViewById(R.id.fingerprint_btn);
      if (fingerprintBtn == null) {
        break missingId;
      }

      missingId = "llLoginContainer";
      LinearLayout llLoginContainer = rootView.findViewById(R.id.llLoginContainer);
      if (llLoginContainer == null) {
        break missingId;
      }

      missingId = "logo";
      TextView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "svRoot";
      ScrollView svRoot = rootView.findViewById(R.id.svRoot);
      if (svRoot == null) {
        break missingId;
      }

      missingId = "tvForgotPassword";
      TextView tvForgotPassword = rootView.findViewById(R.id.tvForgotPassword);
      if (tvForgotPassword == null) {
        break missingId;
      }

      missingId = "tvLoginButton";
      TextView tvLoginButton = rootView.findViewById(R.id.tvLoginButton);
      if (tvLoginButton == null) {
        break missingId;
      }

      missingId = "tvSuccess";
      TextView tvSuccess = rootView.findViewById(R.id.tvSuccess);
      if (tvSuccess == null) {
        break missingId;
      }

      // Here the root must be a ScrollView, unlike the LinearLayout roots of the other bindings;
      // any other type throws ClassCastException.
      return new ActivityLoginBinding((ScrollView) rootView, biometricCheckbox, countryIv,
          etPassword, etUsername, fingerprintBtn, llLoginContainer, logo, mainLayout, svRoot,
          tvForgotPassword, tvLoginButton, tvSuccess);
    }
    // Reached only via break, after a lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
