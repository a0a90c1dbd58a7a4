/*
 * Lets a user request a password reset. Tapping submit validates the form, sends the entered email
 * to the reset service and shows a loading dialog until the call ends. Success shows a dialog
 * whose button returns to the login screen, and failure shows a dialog with a support message. The
 * pending request is disposed when the activity is destroyed.
 */
package com.nornevel.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.nornevel.R
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.ValidationField
import com.nornevel.common.view.ValidationViewGroup
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.restful.UserService
import com.nornevel.utils.restful.WeaveService
import io.reactivex.disposables.Disposable

/**
 *
 * Screen to reset an user's password
 *
 */

class ForgotPasswordActivity : Activity() {

    /**
     * Holds the reset request's subscription so onDestroy can dispose it. If submit is tapped
     * again, only the latest request is kept.
     */
    private var disposable : Disposable? = null
    private val vvgProfile : ValidationViewGroup by bind(R.id.vvgProfile)
    private val vfEmail : ValidationField by bind(R.id.vfEmail)
    private val btnSubmit : View by bind(R.id.btnSubmit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        btnSubmit.onClick {
            if (vvgProfile.validateAllFields()) {
                submitUpdate()
            }
        }
    }

    fun submitUpdate() {
        if (vvgProfile.validateAllFields()) {
            // The dialog is dismissed in both the success and the error callback, so it does not
            // stay up after the call ends either way.
            var loadingDialog = LoadingDialog(this)
            loadingDialog.show()
            val email = vfEmail.text.toString()
            // The service receives a map with the single key email, holding the field text as
            // typed.
            val params = hashMapOf("email" to email)

            disposable = WeaveService.createRxService(UserService::class.java).resetPassword(params).subscribe({
                loadingDialog.dismiss()
                showSuccessMessage()
            },{
                loadingDialog.dismiss()
                showErrorMessage()
            })
        }
    }

    fun showSuccessMessage() {
        // Pressing Okay opens the login screen and finishes this activity, so pressing back does
        // not return to the reset form.
        AlertDialog.Builder(this).setTitle("Email Sent").setMessage("An email has been sent to the address you provided. Please follow the instruction in that email to reset your password").setPositiveButton("Okay", { dialog, which ->
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }).create().show()
    }

    fun showErrorMessage() {
        // A null listener means Okay only closes the dialog, leaving the user on this screen to
        // try again.
        AlertDialog.Builder(this).setTitle("Reset Failed").setMessage("Please call support to reset your password: 555-0100").setPositiveButton("Okay", null).create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops the callbacks, so they cannot show dialogs on an activity that is
        // already destroyed.
        disposable?.dispose()
    }
}
