/*
 * Shows a not-authorized screen. backToLogin overwrites the stored auth token with an empty string
 * and then closes the activity.
 */
package com.nornevel.common.authorization

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.nornevel.R
import com.nornevel.prefs.CredentialPrefs

class NotAuthorizedActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_not_authorized)
    }

    fun backToLogin(view:View){
        CredentialPrefs.setAuthToken("")
        finish()
    }
}
