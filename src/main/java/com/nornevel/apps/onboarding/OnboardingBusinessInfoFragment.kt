/*
 * Collects the business name and address for phone porting: it prefills the form from
 * PortingPayload.sharedPayload and writes it back there when the user continues. onFragmentSetup
 * sets the layout, then onSetup fills the fields and wires the button. Values are copied into the
 * shared payload only after vvgBusinessInfo accepts every field, and only then is
 * OnboardingNumbersFragment added. The payload therefore carries the address forward and restores
 * it if this screen is built again.
 */
package com.nornevel.apps.onboarding

import android.os.Bundle
import com.nornevel.R
import com.nornevel.common.view.TextView
import com.nornevel.common.view.ValidationField
import com.nornevel.common.view.ValidationViewGroup
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick

class OnboardingBusinessInfoFragment : WeaveFragment() {
    override fun getTitle() = "Phone Porting Setup"

    private val vvgBusinessInfo by bind<ValidationViewGroup>(R.id.vvgBusinessInfo)
    private val nextStepButton by bind<TextView>(R.id.nextStepButton)

    private val vfBusinessName by bind<ValidationField>(R.id.vfBusinessName)
    private val vfStreet by bind<ValidationField>(R.id.vfStreet)
    private val vfCity by bind<ValidationField>(R.id.vfCity)
    private val vfState by bind<ValidationField>(R.id.vfState)
    private val vfZip by bind<ValidationField>(R.id.vfZip)

    /**
     * onSetup reads and writes the bound views, so the layout is set before it runs.
     */
    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_business_info)

        onSetup()
    }

    fun onSetup() {
        // Blank stored values are skipped, so an empty or whitespace-only payload field leaves the
        // layout's own contents in place instead of writing blanks.
        if (!PortingPayload.sharedPayload.businessName.isBlank()) {
            vfBusinessName.setText(PortingPayload.sharedPayload.businessName)
        }

        if (!PortingPayload.sharedPayload.street.isBlank()) {
            vfStreet.setText(PortingPayload.sharedPayload.street)
        }

        if (!PortingPayload.sharedPayload.state.isBlank()) {
            vfState.setText(PortingPayload.sharedPayload.state)
        }

        if (!PortingPayload.sharedPayload.city.isBlank()) {
            vfCity.setText(PortingPayload.sharedPayload.city)
        }
        if (!PortingPayload.sharedPayload.zip.isBlank()) {
            vfZip.setText(PortingPayload.sharedPayload.zip)
        }

        // A failed validation leaves the payload untouched, so earlier saved values stay until a
        // fully valid form is submitted. All five fields are then overwritten together.
        nextStepButton.onClick {
            if (vvgBusinessInfo.validateAllFields()) {
                PortingPayload.sharedPayload.businessName = vfBusinessName.text.toString()
                PortingPayload.sharedPayload.street = vfStreet.text.toString()
                PortingPayload.sharedPayload.city = vfCity.text.toString()
                PortingPayload.sharedPayload.state = vfState.text.toString()
                PortingPayload.sharedPayload.zip = vfZip.text.toString()
                weaveActivity.addFragment(OnboardingNumbersFragment())
            }
        }
    }

    override fun refreshData() {}
}
