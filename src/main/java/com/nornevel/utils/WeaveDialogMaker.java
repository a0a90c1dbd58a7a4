/*
 * Builds the app's biometric login prompts and its store-feedback dialog. Each setUpBiometrics
 * overload ties a BiometricPrompt to the activity and routes the library's outcomes to a small
 * callback interface, while the getPromptInfo variants supply the text shown when the prompt is
 * opened. createFeedbackDialog builds a Dialog whose views are wired in onCreate and which emails
 * the typed text. Its three-argument overload reuses that dialog and, in an OnShowListener that
 * runs after onCreate, rebinds the cancel button and reveals a remind-later link.
 */
package com.nornevel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.nornevel.R;

import java.util.concurrent.Executor;

public class WeaveDialogMaker {

    /**
     * Only success reaches the caller here: errors, including cancel and the negative button,
     * which the library reports through onAuthenticationError, and rejected attempts reach only
     * the superclass methods.
     */
    public static BiometricPrompt setUpBiometrics(AppCompatActivity activity, WeaveBiometricCallback callback){
        // The main-thread executor makes every callback run on the UI thread, so a callback can
        // touch views directly.
        Executor executor = ContextCompat.getMainExecutor(activity);
        return new BiometricPrompt(activity,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                callback.success();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });
    }

    /**
     * Passing a WeaveBiometricCallbackWithFail selects this overload because it is the more
     * specific type. Here fail is called both on a terminal error and on each rejected attempt
     * while the prompt stays open, so fail may run several times before success or before a final
     * error.
     */
    public static BiometricPrompt setUpBiometrics(AppCompatActivity activity, WeaveBiometricCallbackWithFail callback){
        Executor executor = ContextCompat.getMainExecutor(activity);
        return new BiometricPrompt(activity,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                callback.fail();
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                callback.success();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                callback.fail();
            }
        });
    }

    public interface WeaveBiometricCallback{
        void success();
    }

    /**
     * Extends the success-only interface so one object can serve both overloads.
     */
    public interface WeaveBiometricCallbackWithFail extends WeaveBiometricCallback{
        void fail();
    }

    /**
     * The negative button offers password login instead; tapping it ends the prompt through
     * onAuthenticationError, which only the fail-aware overload forwards.
     */
    public static BiometricPrompt.PromptInfo getPromptInfo(){
        BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Use Fingerprint/Face Unlock to Login")
                        .setSubtitle("Log in using your Fingerprint/Face Unlock credential")
                        .setNegativeButtonText("Use account password")
                        .build();
        return promptInfo;
    }

    /**
     * Same subtitle and button as getPromptInfo; only the title differs, for re-authenticating
     * after a session times out.
     */
    public static BiometricPrompt.PromptInfo getPromptInfoSessionTimeOut(){
        BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Use Fingerprint/Face to refresh your login token")
                        .setSubtitle("Log in using your Fingerprint/Face Unlock credential")
                        .setNegativeButtonText("Use account password")
                        .build();
        return promptInfo;
    }

    /**
     * The views are looked up and wired inside onCreate, which runs when the dialog is first
     * shown, so the layout's views are bound only from then on.
     */
    public static Dialog createFeedbackDialog(Context context){
        return new Dialog(context){
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_store_feedback);
                findViewById(R.id.cancel_mail).setOnClickListener(v->dismiss());
                // Hidden in this plain dialog; the three-argument overload makes it visible again.
                findViewById(R.id.remindMeLater).setVisibility(View.GONE);
                findViewById(R.id.send_mail).setOnClickListener(v->{
                    // With empty text no email is sent, yet the dialog is still dismissed below.
                    if (!((EditText)findViewById(R.id.ed_feedback)).getText().toString().isEmpty()){
                        EmailIntentBuilder emailIntentBuilder = new EmailIntentBuilder();
                        emailIntentBuilder.addRecipient("mobile-feedback@feedback.example");


                        // If the package lookup throws, the exception is printed and the body is
                        // just the typed text; otherwise it starts with a line such as "App
                        // Version: <versionName>".
                        String appVer = "";
                        try {
                            appVer += "App Version: "+context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "\n";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        emailIntentBuilder.setBody(appVer+((EditText)findViewById(R.id.ed_feedback)).getText().toString());
                        emailIntentBuilder.send(context);
                    }
                    dismiss();
                });
            }
        };
    }

    /**
     * onCreate runs before the OnShowListener, so the cancel listener set here replaces the one
     * from onCreate, while send_mail keeps its email behaviour. Both listener arguments are called
     * without a null check, so both must be supplied.
     */
    public static Dialog createFeedbackDialog(Context context, View.OnClickListener onClickNoThanks, View.OnClickListener onClickRemindLater){
        Dialog dialog = createFeedbackDialog(context);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.findViewById(R.id.cancel_mail).setOnClickListener(v->{
                    onClickNoThanks.onClick(v);
                    dialog.dismiss();
                });

                // The link is shown again and underlined by OR-ing the underline flag into its
                // current paint flags, which keeps any flags already set.
                dialog.findViewById(R.id.remindMeLater).setVisibility(View.VISIBLE);
                ((TextView)dialog.findViewById(R.id.remindMeLater)).setPaintFlags(((TextView)dialog.findViewById(R.id.remindMeLater)).getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG );
                ((TextView)dialog.findViewById(R.id.remindMeLater)).setOnClickListener(v->{
                    onClickRemindLater.onClick(v);
                    dialog.dismiss();
                });
            }
        });
        return dialog;
    }
}
