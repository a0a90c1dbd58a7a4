/*
 * Shows a stored reminder's message in a one-button alert and closes when that button is pressed,
 * or closes at once if nothing is stored under the id.
 */
package com.nornevel.apps.reminders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ReminderAlertActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reminder's uuid is taken from the launching intent's action.
        Reminder reminder = Reminder.loadInsanceFromPrefs(getIntent().getAction());
        if (reminder == null) {
            finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Weave Reminder");
        builder.setMessage(reminder.message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                ReminderAlertActivity.this.finish();
            }
        });
        AlertDialog alert11 = builder.create();

        alert11.show();
    }
}
