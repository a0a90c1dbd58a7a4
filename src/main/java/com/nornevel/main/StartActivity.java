/*
 * Launch screen that requests the phone-state, audio-recording and storage permissions on API 23
 * and later, then hands off to LoginActivity and closes itself. A progress dialog stays up during
 * the wait, and an explanation dialog comes before the runtime request. Whatever the request
 * returns, the flow ends in the same hand-off.
 */
package com.nornevel.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class StartActivity extends Activity {
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.show();

        handlePermissons();
    }

    private void startupLogic() {
        progressDialog.dismiss();

        startActivity(new Intent(this, LoginActivity.class));
        // finish removes this screen from the back stack, so pressing Back from login does not
        // return here.
        finish();
    }

    private void handlePermissons() {
        if(!isNewPermissionModel()) {
            startupLogic();
            return;
        }
        // The order of these entries is the order of grantResults in the callback, and request
        // code 200 links the request to that callback.
        final String[] perms = { "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if(missingAnyPermissions(perms)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Dismissing the dialog without pressing OK still triggers the request, so the system
            // prompts follow either way.
            builder.setOnCancelListener(dialog -> requestPermissions(perms, 200));
            builder.setMessage("Because Weave is a communications app, certain permissions are required in order for this application to function. These include the following:\n\n-Access to the state of your phone in order to manage phone calls\n\n-Audio recording in order to manage voicemail and phone calls\n\n-Writing to your phone storage in order to save images, files, and other information this app needs to store.\n\nPlease grant each of the permission requests that will follow this dialog.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(perms, 200);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            startupLogic();
        }
    }


    /**
     * Stops at the first permission not granted; an empty array counts as nothing missing.
     */
    private boolean missingAnyPermissions(String[] perms) {
        boolean missingAny = false;

        for(String perm : perms) {
            if(checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)  {
                missingAny = true;
                break;
            }
        }

        return missingAny;
    }

    private boolean isNewPermissionModel() {
        // LOLLIPOP_MR1 is API 22, so this returns true from API 23, where permissions are granted
        // at runtime.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Startup continues whatever was granted. Any exception while reading grantResults, for
        // example from an empty array after an interrupted request, is swallowed before
        // startupLogic runs.
        if(requestCode == 200) {
            try {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                }
                if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {

                }
                if (grantResults[3] == PackageManager.PERMISSION_GRANTED) {

                }
                if (grantResults[4] == PackageManager.PERMISSION_GRANTED) {

                }
            } catch (Exception ignored) {

            }
            startupLogic();
            return;
        }
    }
}
