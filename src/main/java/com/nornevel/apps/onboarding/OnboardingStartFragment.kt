/*
 * Opens the quick-start flow with two choices, starting the bill-copy step or being reminded
 * later. Each choice is added on top of this screen with addFragment.
 */
package com.nornevel.apps.onboarding

import android.os.Bundle
import android.view.View
import com.nornevel.R
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment

class OnboardingStartFragment: WeaveFragment() {

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_start)
    }

    /**
     * The click handlers are set here rather than in onFragmentSetup, because onSetup finds the
     * buttons through view, which is non-null once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onSetup()
    }

    /**
     * This runs on each resume, so the action bar is shown again whenever this screen comes back
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        weaveActivity.showActionbar()
    }

    fun onSetup() {
        view!!.findViewById<TextView>(R.id.getStartedButton).setOnClickListener {
            weaveActivity.addFragment(OnboardingCopyBillFragment())
        }

        view!!.findViewById<TextView>(R.id.remindMeButton).setOnClickListener {
            weaveActivity.addFragment(OnboardingRemindFragment())
        }
    }

    override fun refreshData() {

    }

    override fun getTitle(): String {
        return "Weave Quick Start"
    }
}
