/*
 * Confirms that porting setup is finished and offers one button that goes to the dashboard. The
 * layout is set in onFragmentSetup before onSetup attaches the click handler.
 */
package com.nornevel.apps.onboarding

import android.os.Bundle
import com.nornevel.R
import com.nornevel.apps.dashboard.DashboardFragment
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick

class OnboardingSuccessFragment : WeaveFragment() {

    private val soundsGoodButton: TextView by bind(R.id.soundsGoodButton)

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_success)
        onSetup()
    }

    fun onSetup() {
        soundsGoodButton.onClick {

            // This uses switchFragment rather than the addFragment calls of the earlier onboarding
            // steps.
            weaveActivity.switchFragment(DashboardFragment())

        }
    }

    override fun refreshData() {

    }

    override fun getTitle(): String {
        return "Phone Porting Setup"
    }
}
