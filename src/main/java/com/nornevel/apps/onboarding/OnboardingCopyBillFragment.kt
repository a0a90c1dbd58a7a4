/*
 * Lets the user choose how to supply a copy of the phone bill. One button adds
 * OnboardingPhotoSelectFragment. The other builds an OnboardingRemindFragment, calls setLabelStyle
 * on it before adding it, and then adds it.
 */
package com.nornevel.apps.onboarding

import android.os.Bundle
import com.nornevel.R
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick

class OnboardingCopyBillFragment : WeaveFragment() {
    override fun getTitle() = "Phone Porting Setup"

    private val onTakePictureClick by bind<TextView>(R.id.takePictureButton)
    private val onDontHaveClick by bind<TextView>(R.id.dontHaveButton)

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_copy_bill)

        onSetup()
    }

    fun onSetup() {
        onTakePictureClick.onClick {
            weaveActivity.addFragment(OnboardingPhotoSelectFragment())
        }
        onDontHaveClick.onClick {
            OnboardingRemindFragment().apply {
                setLabelStyle()
                // This is qualified with the outer label because inside apply the receiver is the
                // new remind fragment. The qualifier makes this fragment's weaveActivity add it.
                this@OnboardingCopyBillFragment.weaveActivity.addFragment(this)
            }
        }
    }

    override fun refreshData() {}
}
