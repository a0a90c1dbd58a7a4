/*
 * Runs the phone porting terms screen. The submit button stays disabled until the terms box is
 * checked, and the email-updates box writes or clears the office email on the shared
 * PortingPayload. Earlier screens fill that payload. Submitting posts it through an Rx service
 * while a loading dialog shows. On success the porting status in CredentialPrefs is updated and
 * the success fragment is added; on failure a long toast appears. The subscription goes into
 * compositeDisposable, so that container controls its lifetime.
 */
package com.nornevel.apps.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast

import com.nornevel.R
import com.nornevel.apps.onboarding.api.OnboardingService
import com.nornevel.common.UiUtilities
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.restful.WeaveService

/**
 * Terms screen of the phone porting onboarding; submits the shared porting payload.
 */
class OnboardingTermsFragment: WeaveFragment() {

    private val submitInfoButton: TextView by bind(R.id.submitInfoButton)
    private val completeTermsLink: TextView by bind(R.id.completeTermsLink)
    private val cbTerms: CheckBox by bind(R.id.cbTerms)
    private val cbEmailUpdates: CheckBox by bind(R.id.cbEmailUpdates)



    /**
     * The layout must be set before onSetup, because the bound views come from this layout.
     */
    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_terms)
        onSetup()
    }

    fun onSetup() {
        // The checkbox listener fires only on changes, so the button is disabled up front to match
        // an unchecked terms box.
        UiUtilities.enableDisableButton(submitInfoButton, false)
        submitInfoButton onClick { submitInfo() }
        completeTermsLink onClick {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/portingloa")))
        }

        // Button state mirrors the terms box, so unchecking it disables submission again.
        cbTerms.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                UiUtilities.enableDisableButton(submitInfoButton, isChecked)
            }

        })

        cbEmailUpdates.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // Unchecking stores an empty string rather than null, matching the payload's
                // default for this field.
                if (isChecked) PortingPayload.sharedPayload.officeEmail = CredentialPrefs.getUsername()
                else PortingPayload.sharedPayload.officeEmail = ""
            }
        })
    }

    fun submitInfo() {
        // The non-null assertion throws if the fragment has no context when submit is tapped.
        val dialog = LoadingDialog(context!!)
        dialog.show()
        compositeDisposable.add(WeaveService
                .createRxService(OnboardingService::class.java)
                .postPortingPayload(PortingPayload.sharedPayload)
                .subscribe({
                    dialog.dismiss()
                    // The porting status is updated before navigating, so the next screen can read
                    // the new status.
                    CredentialPrefs.portingStatus.status = PortingStatus.WAITING_ON_WEAVE
                    weaveActivity.addFragment(OnboardingSuccessFragment())
                }, { throwable ->
                    dialog.dismiss()
                    Toast.makeText(context!!, "Unable to submit port request, if this error persists, please contact your onboarder", Toast.LENGTH_LONG).show()
                }))
    }

    override fun getTitle(): String {
        return "Phone Porting Setup"
    }

    /**
     * Nothing is reloaded here; the screen only reads and writes the shared payload.
     */
    override fun refreshData() {

    }
}
