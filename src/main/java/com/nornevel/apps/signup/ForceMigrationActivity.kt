/*
 * A screen that makes the user re-enter profile details, checks that the email is free, then
 * submits the profile and clears stored credentials. The update button validates the field group.
 * submitUpdate looks up the email as a username, and only a 404 answer leads on to submitProfile;
 * an existing user shows an in-use alert. Job titles are fetched into a multi-select dialog, and
 * that dialog fills selectedJobTitleIDs, which submitProfile sends. Every subscription goes into
 * compositeDisposable, which onDestroy disposes, and back presses are ignored.
 */
package com.nornevel.apps.signup

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.nornevel.R
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.StringSelectionDialog
import com.nornevel.common.view.ValidationButton
import com.nornevel.common.view.ValidationField
import com.nornevel.common.view.ValidationViewGroup
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.restful.InfoService
import com.nornevel.utils.restful.UserService
import com.nornevel.utils.restful.WeaveService

import io.reactivex.disposables.CompositeDisposable

import retrofit2.HttpException

class ForceMigrationActivity : Activity() {

    /**
     * Holds every network subscription of this screen so that onDestroy can cancel them together.
     * Anything added after dispose is disposed at once.
     */
    val compositeDisposable = CompositeDisposable()

    private val vvgProfile: ValidationViewGroup by bind(R.id.vvgProfile)
    private val vfFirstName: ValidationField by bind(R.id.vfFirstName)
    private val vfLastName: ValidationField by bind(R.id.vfLastName)
    private val vfEmail: ValidationField by bind(R.id.vfEmail)


    internal val vbJobTitle: ValidationButton by bind(R.id.vbJobTitle)
    private val vfPassword: ValidationField by bind(R.id.vfPassword)
    private val vfConfirmPassword: ValidationField by bind(R.id.vfConfirmPassword)

    private val btnUpdateProfile: View by bind(R.id.btnUpdateProfile)

    /**
     * Each fetch replaces availableJobTitles. selectedJobTitleIDs keeps the ids from the latest
     * dialog choice and stays empty if the user never picks any.
     */
    var availableJobTitles = ArrayList<JobTitle>()
    var selectedJobTitleIDs = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_migration)

        // Validation runs here and again inside submitUpdate, so an invalid form never reaches the
        // network.
        btnUpdateProfile.onClick {
            if( vvgProfile.validateAllFields() ){
                submitUpdate()
            }
        }


        // Each tap fetches the job titles again rather than reusing the earlier list.
        vbJobTitle.onClick {

            val loadingDialog =
                LoadingDialog(this@ForceMigrationActivity)
            loadingDialog.show()

            // doAfterTerminate dismisses the loading dialog on both success and error.
            val disposable = WeaveService.createRxService(InfoService::class.java)
                .jobTitles
                .doAfterTerminate { loadingDialog.dismiss() }
                .subscribe (
                    {
                        if( it != null ){

                            availableJobTitles = it.data!!

                            val jobTitleNames = ArrayList<String>()

                            for( jobTitle in availableJobTitles ){
                                jobTitleNames.add(jobTitle.name)
                            }


                            val dlg =
                                StringSelectionDialog(
                                    this@ForceMigrationActivity,
                                    "Job Titles",
                                    jobTitleNames
                                )


                            var selectionString = ""


                            dlg.stringSelectionDialogCallback = object : StringSelectionDialog.StringSelectionDialogCallback{

                                // Selections come back as names, so they are matched to titles by
                                // name in server order. For example, picking "Aide" then "Nurse"
                                // from a list ordered Nurse, Aide gives the text "Nurse, Aide".
                                // Titles that share a name are all selected.
                                override fun stringsSelected(selectedStrings: ArrayList<String>) {

                                    // Clearing first makes the id list reflect only this choice.
                                    selectedJobTitleIDs.clear()
                                    val selectedJobTitles = ArrayList<JobTitle>()

                                    for( jobTitle in availableJobTitles ){

                                        if( selectedStrings.contains(jobTitle.name) ) {
                                            selectedJobTitles.add(jobTitle)
                                            // The separator is added only between names, never
                                            // before the first one.
                                            if (selectionString.isNotBlank()) {
                                                selectionString += ", "
                                            }
                                            selectionString += jobTitle.name
                                            selectedJobTitleIDs.add(jobTitle.id)
                                        }

                                    }


                                    // When no title matched, the button shows its defaultText
                                    // again.
                                    if( selectionString.isBlank() ){
                                        vbJobTitle.text = vbJobTitle.defaultText
                                    } else {
                                        vbJobTitle.text = selectionString
                                    }


                                }
                            }

                            dlg.show()

                        }
                    },
                    {
                        showErrorMessage()
                    }
                )
            compositeDisposable.add(disposable)

        }

        vfPassword.firstNameField = vfFirstName
        vfPassword.lastNameField = vfLastName

    }

    /**
     * This runs the availability check first, and that check decides whether the profile is
     * submitted at all.
     */
    fun submitUpdate(){

        if( !vvgProfile.validateAllFields() ){
            return
        }


        val dialog =
            LoadingDialog(this)
        dialog.show()

        val username = vfEmail.text.toString()

        val fields = HashMap<String, String>()

        // The email is sent as the username lookup field.
        fields["username"] = username


        // A successful lookup means an account already uses this email, so the user gets the
        // in-use alert and no submit happens.
        val disposable = WeaveService.createRxService(InfoService::class.java)
            .getUser(fields)
            .doAfterTerminate { dialog.dismiss() }
            .subscribe(

                {
                    //username already exists

                    AlertDialog.Builder(this)
                        .setTitle("Email in use")
                        .setMessage("Email address already in use. Please enter a different email or call support to update your profile: 800-555-0199")
                        .setPositiveButton("Okay", null)
                        .create()
                        .show()


                }, //success

                {
                    // Only HTTP 404 means the email is free. Network failures and other statuses
                    // go to the generic error dialog.
                    if( it is HttpException && it.code() == 404 ){
                        submitProfile()
                    } else {

                        showErrorMessage()

                    }
                }


            )
        compositeDisposable.add(disposable)


    }


    fun submitProfile(){
        // LinkedHashMap keeps the fields in insertion order. jobTitleIDs is the live selection
        // list, which may be empty.
        val fields = LinkedHashMap<String, Any>()

        fields["username"] = vfEmail.text.toString()
        fields["firstName"] = vfFirstName.text.toString()
        fields["lastName"] = vfLastName.text.toString()
        fields["password"] = vfPassword.text.toString()
        fields["jobTitleIDs"] = selectedJobTitleIDs

        val dialog =
            LoadingDialog(this)
        dialog.show()


        // There is no doAfterTerminate here, so each callback dismisses the dialog itself.
        val disposable = WeaveService.createRxService(UserService::class.java)
            .updateUserProfile(fields)
            .subscribe(
                {
                    dialog.dismiss()

                    // The stored token and usernames are wiped once the update succeeds.
                    CredentialPrefs.setAuthToken(null)
                    CredentialPrefs.setUsername("")
                    CredentialPrefs.setUsernameDisplay("")

                    // The activity is not finished here, so it stays on the back stack under the
                    // success screen.
                    startActivity( Intent(this, MigrationSuccessActivity::class.java))

                },
                {

                    dialog.dismiss()

                    showErrorMessage()

                }
            )
        compositeDisposable.add(disposable)


    }


    /**
     * This is the shared failure alert for the job-title fetch, the lookup and the profile update.
     */
    fun showErrorMessage(){
        AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("There was an error updating your profile. We apologize for the inconvenience. Please try again or call support to update your profile: 800-555-0199")
                .setPositiveButton("Okay", null)
                .create()
                .show()


    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels in-flight requests, so their callbacks do not run after the activity is gone.
        compositeDisposable.dispose()
    }

    /**
     * The empty override swallows back presses, so the user cannot back out of this screen.
     */
    override fun onBackPressed() {
        //disable back button
    }


}
