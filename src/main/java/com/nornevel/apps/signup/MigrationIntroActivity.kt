/*
 * Shows a migration intro screen whose only button opens ForceMigrationActivity, while the back
 * button is ignored, so the user can leave only by moving forward.
 */
package com.nornevel.apps.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nornevel.R
import com.nornevel.scheduling.utils.bind

class MigrationIntroActivity : AppCompatActivity() {
    private val btnUpdateProfile by bind<View>(R.id.btnUpdateProfile)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_migration_intro)

        // This activity is not finished here, so it stays in the task beneath
        // ForceMigrationActivity and is shown again if that screen finishes.
        btnUpdateProfile.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ForceMigrationActivity::class.java
                )
            )
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
