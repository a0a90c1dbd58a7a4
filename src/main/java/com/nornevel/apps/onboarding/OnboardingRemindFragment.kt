/*
 * Shows a closing message with one button that switches to the dashboard. The message and button
 * text come from two mutable fields that are read once in onSetup. So setLabelStyle only takes
 * effect if it is called before the fragment's setup runs.
 */
package com.nornevel.apps.onboarding

import android.os.Bundle
import com.nornevel.R
import com.nornevel.apps.dashboard.DashboardFragment
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick

class OnboardingRemindFragment : WeaveFragment() {

    private val soundsGoodButton: TextView by bind(R.id.soundsGoodButton)
    private val remindText: TextView by bind(R.id.remindText)


    var bodyText = "Okay - you can come back to the app when you are ready"
    var buttonText = "Sounds Good"

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_remind)
        onSetup()
    }

    fun onSetup() {

        remindText.text = bodyText
        soundsGoodButton.text = buttonText

        soundsGoodButton.onClick {

            weaveActivity.switchFragment(DashboardFragment())

        }
    }

    /**
     * Swaps in the reminder wording. This has no effect on text already shown, because onSetup
     * copies the fields only once.
     */
    fun setLabelStyle() {
        bodyText = "Ok — We’ll remind you to add your phone bill in a few days."
        buttonText = "Awesome"
    }

    override fun refreshData() {

    }

    override fun getTitle(): String {
        return "Weave Quick Start"
    }
}
