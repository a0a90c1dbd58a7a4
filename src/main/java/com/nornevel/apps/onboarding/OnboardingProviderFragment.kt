/*
 * Collects the phone provider details for a porting request. It fills the fields from the shared
 * PortingPayload and writes them back once the validation group passes. onSetup restores any
 * non-blank saved values. It hides the PIN field and drops it from validation when the payload
 * says no PIN is needed, then wires the next button. Because the payload is one shared object, the
 * values stored here are the ones any later reader of PortingPayload.sharedPayload sees.
 */
package com.nornevel.apps.onboarding

import android.os.Bundle
import android.view.View
import com.nornevel.R
import com.nornevel.common.view.TextView
import com.nornevel.common.view.ValidationField
import com.nornevel.common.view.ValidationViewGroup
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick

class OnboardingProviderFragment : WeaveFragment() {

    private val vvgProviderInfo: ValidationViewGroup by bind(R.id.vvgProviderInfo)
    private val vfProviderName: ValidationField by bind(R.id.vfProviderName)
    private val vfAccountNumber: ValidationField by bind(R.id.vfAccountNumber)
    private val vfPin: ValidationField by bind(R.id.vfPin)
    private val vfAuthUserFirst: ValidationField by bind(R.id.vfAuthUserFirst)
    private val vfAuthUserLast: ValidationField by bind(R.id.vfAuthUserLast)
    private val llSavedTimeMessage: View by bind(R.id.llSavedTimeMessage)
    private val tvPinLabel: TextView by bind(R.id.tvPinLabel)
    private val nextStepButton: TextView by bind(R.id.nextStepButton)

    /**
     * onSetup reads the bound views declared above, so it is called only after the layout is set.
     */
    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_provider)

        onSetup()
    }

    fun onSetup() {
        // Becomes true if any of the five saved values is non-blank. At the end of onSetup it
        // decides whether the saved-progress note is shown.
        var preFilledSomething = false

        if (PortingPayload.sharedPayload.providerName.isNotBlank()) {
            vfProviderName.setText(PortingPayload.sharedPayload.providerName)
            preFilledSomething = true
        }

        if (PortingPayload.sharedPayload.accountNumber.isNotBlank()) {
            vfAccountNumber.setText(PortingPayload.sharedPayload.accountNumber)
            preFilledSomething = true
        }

        if (PortingPayload.sharedPayload.authorizedUserFirstName.isNotBlank()) {
            vfAuthUserFirst.setText(PortingPayload.sharedPayload.authorizedUserFirstName)
            preFilledSomething = true
        }

        if (PortingPayload.sharedPayload.authorizedUserLastName.isNotBlank()) {
            vfAuthUserLast.setText(PortingPayload.sharedPayload.authorizedUserLastName)
            preFilledSomething = true
        }

        if (PortingPayload.sharedPayload.accountPin.isNotBlank()) {
            vfPin.setText(PortingPayload.sharedPayload.accountPin)
            preFilledSomething = true
        }

        if (!PortingPayload.sharedPayload.requiresPin) {
            vfPin.visibility = View.GONE
            tvPinLabel.visibility = View.GONE
            // A hidden PIN is not asked for, so the group doesn't validate it.
            vvgProviderInfo.removeView(vfPin)
        }

        // If validateAllFields fails, nothing is stored and the screen stays as it is. On success,
        // all five field texts are copied into the payload and then the business-info screen is
        // added.
        nextStepButton.onClick {

            val providerInfoValidated = vvgProviderInfo.validateAllFields()
            if (providerInfoValidated) {
                PortingPayload.sharedPayload.providerName = vfProviderName.text.toString()
                PortingPayload.sharedPayload.accountNumber = vfAccountNumber.text.toString()
                PortingPayload.sharedPayload.authorizedUserFirstName = vfAuthUserFirst.text.toString()
                PortingPayload.sharedPayload.authorizedUserLastName = vfAuthUserLast.text.toString()
                // When the PIN field is hidden, this writes back whatever was restored into it,
                // which is either the earlier PIN or an empty string.
                PortingPayload.sharedPayload.accountPin = vfPin.text.toString()

                weaveActivity.addFragment(OnboardingBusinessInfoFragment())
            }
        }

        // Show the saved-progress note only when earlier input was restored
        llSavedTimeMessage.visibility = if (preFilledSomething) View.VISIBLE else View.GONE
    }


    /**
     * There is nothing to reload here, because the fields are filled only once, in onSetup.
     */
    override fun refreshData() {

    }

    override fun getTitle(): String {
        return "Phone Porting Setup"
    }
}
