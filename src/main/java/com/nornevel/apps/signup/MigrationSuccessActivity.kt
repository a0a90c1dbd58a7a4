/*
 * Shows the screen that follows a finished migration; its only exit is a Continue button that
 * opens LoginActivity, and the back button is swallowed.
 */
package com.nornevel.apps.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nornevel.R
import com.nornevel.main.LoginActivity
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick

class MigrationSuccessActivity : AppCompatActivity() {
    /**
     * This field is public, unlike the intro screen's private button, and is resolved through the
     * same bind delegate using the btnContinue id.
     */
    val btnContinue by bind<View>(R.id.btnContinue)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_migration_success)

        // The Intent carries no flags, so this screen remains in the task under LoginActivity.
        btnContinue.onClick {
            startActivity(
                Intent(
                    this,
                    LoginActivity::class.java
                )
            )
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }
}
