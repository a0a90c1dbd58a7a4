/*
 * Binds the login screen's view fields to views looked up by resource id and attaches click
 * handlers to two text views, one opening forgot-password and one starting login. inject must run
 * after the activity's layout is set, because every lookup is required and fails if the id is
 * absent. reset clears the eight bound fields but does not touch the click listeners already set
 * on the views.
 */
package com.nornevel.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the hierarchy; castView then checks the view
    // against the field's type. The quoted description only appears in the resulting error
    // message.
    target.etUsername = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etUsername, "field 'etUsername'"), R.id.etUsername, "field 'etUsername'");
    target.etPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'"), R.id.etPassword, "field 'etPassword'");
    target.tvSuccess = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSuccess, "field 'tvSuccess'"), R.id.tvSuccess, "field 'tvSuccess'");
    // llLoginContainer is declared as a plain View, so this lookup skips the castView type check.
    target.llLoginContainer = (View) finder.findRequiredView(source, R.id.llLoginContainer, "field 'llLoginContainer'");
    target.svRoot = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.svRoot, "field 'svRoot'"), R.id.svRoot, "field 'svRoot'");
    target.countryIv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.country_iv, "field 'countryIv'"), R.id.country_iv, "field 'countryIv'");
    target.biometricCheckbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.biometric_checkbox, "field 'biometricCheckbox'"), R.id.biometric_checkbox, "field 'biometricCheckbox'");
    target.fingerprintBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fingerprint_btn, "field 'fingerprintBtn'"), R.id.fingerprint_btn, "field 'fingerprintBtn'");
    // The same local is reused for both click targets; only the listeners keep a reference to
    // target.
    view = (View) finder.findRequiredView(source, R.id.tvForgotPassword, "method 'showForgotPasswordActivity'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so one tap
    // opens the forgot-password screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showForgotPasswordActivity();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tvLoginButton, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.login();
        }
      });
  }

  /**
   * Only the fields are nulled; the views may still hold their listeners, which capture target.
   */
  @Override public void reset(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.tvSuccess = null;
    target.llLoginContainer = null;
    target.svRoot = null;
    target.countryIv = null;
    target.biometricCheckbox = null;
    target.fingerprintBtn = null;
  }
}
