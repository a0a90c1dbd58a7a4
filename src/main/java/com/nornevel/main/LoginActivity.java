/*
 * Runs the sign-in screen: it reads saved credentials and preferences, optionally fills the
 * username, and either asks for biometrics, logs in automatically or waits for input. onResume
 * calls checkAutoLogin on every resume, which picks one of those paths from the stored auth token,
 * the biometric-login flag and what the device reports. login(boolean) writes the entered fields
 * into CredentialPrefs and then reads them back for its checks. After a short delay it hands the
 * work to a new LoginHelperRx, whose callbacks switch the loading dialog and choose the next
 * activity. The biometric checkbox, the fingerprint button and the BiometricPrompt callback all
 * share the encrypted-preference flag and shouldLoginWithBiometricsNextLogin.
 */
package com.nornevel.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.signup.MigrationIntroActivity;
import com.nornevel.common.dialog.LoadingDialog;
import com.nornevel.common.view.TextView;
import com.nornevel.prefs.AppRateCountEnum;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.prefs.UrlEnum;
import com.nornevel.prefs.WeaveEncryptedSharedPreference;
import com.nornevel.utils.CryptographyUtil;
import com.nornevel.utils.WeaveDialogMaker;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends AppCompatActivity {
    EditText etUsername;
    EditText etPassword;
    TextView tvSuccess;
    View llLoginContainer;
    ScrollView svRoot;
    TextView countryIv;
    CheckBox biometricCheckbox;
    ImageView fingerprintBtn;
    /**
     * Boolean intent extra that, when true, makes the success message visible at creation.
     */
    public static final String EXTRA_SHOW_SUCCESS = "extra_show_success";
    /**
     * A new helper is created for each login attempt; onPause clears its subscriptions if one
     * exists.
     */
    LoginHelperRx loginHelperRx;

    /**
     * Read once from the launching intent and cleared by checkAutoLogin, so only the first resume
     * after logout skips the biometric prompt.
     */
    private boolean isLogoutTapped;
    private LoadingDialog loadingDialog;
    private BiometricPrompt biometricPrompt;
    /**
     * Set to true only after the user accepts the notice dialog, and set back to false when the
     * checkbox is cleared. It is read when the delayed login runnable builds LoginHelperRx.
     */
    private boolean shouldLoginWithBiometricsNextLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loadingDialog = new LoadingDialog(this);
        // Must follow setContentView, because the injector looks up views in the layout and the
        // code below uses the bound fields.
        ButterKnife.inject(this);
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_SHOW_SUCCESS, false)) {
            tvSuccess.setVisibility(View.VISIBLE);
        }

        if (getIntent() != null) {
            isLogoutTapped = getIntent().getBooleanExtra("is_logout_tapped_key", false);
        }
        // biometricPrompt has to exist before checkAutoLogin runs in onResume, because that method
        // may call authenticate on it straight away.
        setUpBiometrics();
        setupBiometricCheckbox();
        setupFingerprintBtn();

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and restored when focus leaves.
                // The keyboard is hidden only on focus loss.
                etPassword.setHint(hasFocus ? "" : "Password");
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
                }
            }
        });
        // Each tap builds a new dialog subclass whose content is set in its own onCreate. Picking
        // a country only changes the base URL mode; it does not start a login.
        countryIv.setOnClickListener(v -> new AlertDialog(this) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_country_picker);
                ((ImageView) findViewById(R.id.us_iv)).setImageResource(R.drawable.ic_united_states);
                ((ImageView) findViewById(R.id.canada_iv)).setImageResource(R.drawable.ic_canada);
                findViewById(R.id.united_states_layout).setOnClickListener(v -> changeCountryPref(UrlEnum.US_PRODUCTION_MODE));
                findViewById(R.id.canada_layout).setOnClickListener(v -> changeCountryPref(UrlEnum.CANADA_PRODUCTION_MODE));
            }

            private void changeCountryPref(UrlEnum ue) {
                CredentialPrefs.setBaseUrlMode(ue);
                dismiss();
            }
        }.show());

        etPassword.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
                                                 @Override
                                                 public boolean onEditorAction(android.widget.TextView textView, int actionId, KeyEvent keyEvent) {
                                                     boolean handled = false;
                                                     // Only action id 123 submits. Any other action
                                                     // returns false, so the default editor handling
                                                     // still applies.
                                                     if (actionId == 123) {
                                                         login();
                                                         handled = true;
                                                     }
                                                     return handled;
                                                 }
                                             }
        );

        svRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom, for example when the soft keyboard pushes the layout up,
                // scrolls the password field into view. The scroll is posted so it runs after the
                // current layout pass.
                if (bottom < oldBottom) {
                    svRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            svRoot.smoothScrollTo(0, etPassword.getBottom());
                        }
                    });
                }
            }
        });

        TextView view = (TextView) findViewById(R.id.tvForgotPassword);
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setupFingerprintBtn() {
        // The button shows only while the stored biometric-login flag is set; the checkbox
        // listener updates this later.
        fingerprintBtn.setVisibility(WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin() ? View.VISIBLE : View.GONE);
        fingerprintBtn.setOnClickListener(view -> biometricPrompt.authenticate(WeaveDialogMaker.getPromptInfo()));

    }

    private void setUpBiometrics() {
        // Called after the biometric prompt succeeds. When the flag is set, the stored encrypted
        // password is decrypted into the field and login(true) is called. Any exception clears the
        // field and asks the user to type the password instead.
        biometricPrompt = WeaveDialogMaker.setUpBiometrics(this, () -> {
            if (WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin()) {
                try {
                    String encryptedPW = WeaveEncryptedSharedPreference.getInstance().getPassword();
                    etPassword.setText(CryptographyUtil.decryptPassword(encryptedPW));
                    login(true);
                } catch (Exception e) {
                    etPassword.setText("");
                    Toast.makeText(LoginActivity.this, "Error while parsing your Fingerprints/Face data Please enter your password", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    private void setupBiometricCheckbox() {
        BiometricManager biometricManager = BiometricManager.from(this);
        // The checkbox is hidden only when the device has no biometric hardware or it is
        // unavailable. A device with nothing enrolled still shows it, and checking the box then
        // opens the not-enrolled dialog.
        biometricCheckbox.setVisibility(((biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) || (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE)) ? View.GONE : View.VISIBLE);
        biometricCheckbox.setButtonTintList(getResources().getColorStateList(R.color.login_checkbox_selector));
        biometricCheckbox.setChecked(WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin());
        // The listener is attached after setChecked, so restoring the saved state does not open
        // either dialog.
        biometricCheckbox.setOnCheckedChangeListener(getCheckedListsener());
    }

    private CompoundButton.OnCheckedChangeListener getCheckedListsener() {
        return (compoundButton, isChecked) -> {
            // The button needs both the tick and the stored flag. Ticking the box before any
            // biometric login has been saved leaves it hidden.
            fingerprintBtn.setVisibility(isChecked && WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin() ? View.VISIBLE : View.GONE);
            if (isChecked) {
                BiometricManager biometricManager = BiometricManager.from(this);
                // canAuthenticate is queried separately in each branch. Any result other than
                // none-enrolled or success, such as unavailable hardware, leaves the box ticked
                // and shows no dialog.
                if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    showNotEnrolled();
                } else if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                    showHasToLoginFirstDialog();
                }
            } else {
                // Unticking turns biometric login off in the stored preferences right away, not at
                // the next login.
                shouldLoginWithBiometricsNextLogin = false;
                WeaveEncryptedSharedPreference.getInstance().setIsBiometricsLogin(false);
            }
        };
    }

    private void showHasToLoginFirstDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Notice")
                .setMessage("You must login with your username and password at least once before using Fingerprint or Face Unlock.")
                .setPositiveButton("Okay", (dialogInterface, i) -> {
                    // Creates the secret key under this alias before the flag is set, so the next
                    // password login can store a biometric-protected password. The dialog cannot
                    // be cancelled, so this step only runs through Okay.
                    CryptographyUtil.generateSecretKey(CryptographyUtil.getKeyGenSpec("keystore_alias"), "keystore_alias");
                    shouldLoginWithBiometricsNextLogin = true;
                    dialogInterface.dismiss();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void showNotEnrolled() {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("It appears that you have not enabled Fingerprint or Face ID on your device. In order to use this feature, you must first enable it in your device settings")
                .setPositiveButton("Okay", (dialogInterface, i) -> {
                    // Unticking the box here also runs the listener's unchecked branch, which
                    // clears the stored biometric flag.
                    biometricCheckbox.setChecked(false);
                    dialogInterface.dismiss();
                })
                .create()
                .show();
    }

    public void showForgotPasswordActivity() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
        // The login activity finishes, so it is removed from the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the auto-login or
        // prompt decision is made again each time.
        checkAutoLogin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null until the first delayed login runnable has run.
        if (loginHelperRx != null){
            loginHelperRx.clearDisposable();
        }
    }

    private void checkAutoLogin() {
        // After an explicit logout with biometrics enabled, only the username is filled in and no
        // prompt appears. The flag is reset, so a later resume may prompt again.
        if (isLogoutTapped && WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin()) {
            etUsername.setText(WeaveEncryptedSharedPreference.getInstance().getUsername());
            isLogoutTapped = false;
        } else {
            BiometricManager biometricManager = BiometricManager.from(this);

            // Prompts for biometrics only when there is no auth token, the biometric flag is set
            // and the device reports it can authenticate right now.
            if (StringUtils.isBlank(CredentialPrefs.getAuthToken()) && WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin() && biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                etUsername.setText(WeaveEncryptedSharedPreference.getInstance().getUsername());
                biometricPrompt.authenticate(WeaveDialogMaker.getPromptInfo());
            } else {

                // Drop a stored nornevel.com username when there is no auth token.
                if (StringUtils.isBlank(CredentialPrefs.getAuthToken())
                        && !StringUtils.isBlank(CredentialPrefs.getUsername())
                        && CredentialPrefs.getUsername().toLowerCase().contains("nornevel.com")
                        ) {
                    CredentialPrefs.setUsername("");
                    CredentialPrefs.setUsernameDisplay("");
                }

                // Read after the possible clearing above, so a dropped username is neither shown
                // nor used for auto-login.
                String localUsername = CredentialPrefs.getUsername();
                if (localUsername != null && localUsername.trim().length() > 0) {
                    // Now Load Up the Login Details
                    etUsername.setText(localUsername);
                }
                //AutoLogin
                if (!StringUtils.isBlank(localUsername) && !StringUtils.isBlank(CredentialPrefs.getAuthToken())) {
                    // Auto-login needs both a non-blank username and an auth token. The password
                    // field may be empty here.
                    login();
                }
            }
        }
    }

    public void login() {
        login(false);
    }

    public void login(boolean shouldAutoLogin) {
        // These two exact password values switch the base URL mode, show a toast and return
        // without logging in or saving anything.
        if (etPassword.getText().toString().equals("developmenttime")) {
            CredentialPrefs.setBaseUrlMode(UrlEnum.DEVELOPMENT_MODE);
            Toast.makeText(LoginActivity.this, "Development Mode Set", Toast.LENGTH_SHORT).show();
            return;
        } else if (etPassword.getText().toString().equals("productiontime")) {
            CredentialPrefs.setBaseUrlMode(UrlEnum.US_PRODUCTION_MODE);
            Toast.makeText(LoginActivity.this, "Production Mode Set", Toast.LENGTH_SHORT).show();
            return;
        }

        if (etUsername.getText() != null
                && etUsername.getText().toString().isEmpty()
                && etPassword.getText().toString().equals("apple")
                ) {
            // The test-user flag is only ever set here, never cleared. It lets the empty-username
            // check below pass.
            CredentialPrefs.setIsTestUser(true);
        }


        // The typed values are saved before validation, so the checks below read the preferences
        // rather than the fields. A failed check still leaves them saved.
        CredentialPrefs.setPassword(etPassword.getText().toString());
        CredentialPrefs.setUsername(etUsername.getText().toString());

        // A blank password with the biometric flag set and no token opens the biometric prompt
        // instead. The prompt's success callback then calls login(true) with the decrypted
        // password.
        if (StringUtils.isBlank(CredentialPrefs.getPassword()) && WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin() && StringUtils.isBlank(CredentialPrefs.getAuthToken())) {
            // if they have encrypted stuff, we need to bring up the biometric screen.
            biometricPrompt.authenticate(WeaveDialogMaker.getPromptInfo());
            return;
        }

        // Test users and biometric users skip this check. Everyone else needs a username plus
        // either a password or a token. For example, username "a" with a blank password but a
        // stored token goes on to the helper.
        if (!CredentialPrefs.isTestUser() && !WeaveEncryptedSharedPreference.getInstance().isBioMetricLogin() && (StringUtils.isBlank(CredentialPrefs.getUsername()) || (StringUtils.isBlank(CredentialPrefs.getPassword()) && StringUtils.isBlank(CredentialPrefs.getAuthToken())))) {
            Toast.makeText(LoginActivity.this, "Please enter your email and password", Toast.LENGTH_LONG).show();
            return;
        }
        // The helper is built inside the runnable, after a 300 ms delay, so it reads
        // shouldLoginWithBiometricsNextLogin as it is when the runnable runs.
        llLoginContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginHelperRx = new LoginHelperRx(LoginActivity.this, shouldLoginWithBiometricsNextLogin);
                loginHelperRx.login(new LoginHelperRx.LoginStatusListener() {
                    @Override
                    public void onLoginFinish() {
                        // Usernames containing that domain go to the migration intro. All others
                        // get their virtual values buffered and open WeaveActivity, with the
                        // launching intent's extras passed on.
                        if (CredentialPrefs.getUsername().toLowerCase().contains("nornevel.com")) {
                            finish();
                            startActivity(new Intent(LoginActivity.this, MigrationIntroActivity.class));
                        } else {
                            CredentialPrefs.bufferVirtualValues();
                            Intent intent = new Intent(LoginActivity.this, WeaveActivity.class);
                            if (getIntent() != null && getIntent().getExtras() != null) {
                                intent.putExtras(getIntent().getExtras());
                            }
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void showLoadingDialog() {
                        LoginActivity.this.showLoadingDialog();
                    }

                    @Override
                    public void onLoginFailed(String message) {
                        // Each failure resets the LOGIN app-rate count unless the customer has
                        // already rated. A null message shows no toast.
                        if (!Prefs.didCustomerRate()) {
                            Prefs.setStoreCount(AppRateCountEnum.LOGIN, 0);
                        }
                        if (message != null) {
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void hideLoadingDialog() {
                        LoginActivity.this.dismissLoadingDialog();
                    }

                }, shouldAutoLogin);
            }
        }, 300);

    }

    protected void showLoadingDialog() {
        // Both guards stop the dialog from being shown twice or dismissed when it is not showing.
        // They also cover the case where the dialog was never created.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed on destroy so its window is not left open after the activity
        // ends.
        dismissLoadingDialog();
    }
}
