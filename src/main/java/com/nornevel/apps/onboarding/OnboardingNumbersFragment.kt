/*
 * Builds the editable list of numbers to port, then validates it and stores it in
 * PortingPayload.sharedPayload. If the payload already holds porting requests,
 * OnboardingPhoneOCRDialog runs first. The list is built only after that dialog is dismissed, so
 * it shows just the numbers the dialog kept. With no requests, the list starts with one blank row.
 * nextStep reads the lateinit adapter, so it depends on setAdapter having run.
 */
package com.nornevel.apps.onboarding

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ListView
import com.nornevel.R
import com.nornevel.common.view.TextView
import com.nornevel.common.view.Validator
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick

class OnboardingNumbersFragment : WeaveFragment() {
    override fun getTitle() = "Port My Numbers"

    private val nextStepButton by bind<TextView>(R.id.nextStepButton)
    private val phoneNumbersListView by bind<ListView>(R.id.phoneNumbersListView)
    lateinit var adapter: OnboardingNumbersAdapter

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_onboarding_numbers)

        onSetup()
    }

    fun onSetup() {
        nextStepButton.onClick {
            nextStep()
        }

        // setAdapter runs from the dismiss listener, not right after show, because the dialog
        // prunes sharedPayload.portingRequests when Next is pressed.
        if (PortingPayload.sharedPayload.portingRequests != null && !PortingPayload.sharedPayload.portingRequests.isNullOrEmpty()) {
            OnboardingPhoneOCRDialog(context!!).apply {
                setOnDismissListener {
                    setAdapter()
                }
                show()
            }
        } else {
            setAdapter()
        }

    }

    fun setAdapter() {
        val phoneRecords: MutableList<PhoneRecord> = mutableListOf()
        if (PortingPayload.sharedPayload.portingRequests != null && !PortingPayload.sharedPayload.portingRequests.isNullOrEmpty()) {
            for (portingRequest in PortingPayload.sharedPayload.portingRequests) {
                phoneRecords.add(portingRequest.toPhoneRecord())
            }
        } else {
            // One empty PHONE row gives the user a field to type the first number into.
            phoneRecords.add(PhoneRecord(PhoneRecord.PhoneRecordType.PHONE, ""))
        }

        adapter = OnboardingNumbersAdapter(weaveActivity, phoneRecords)
        phoneNumbersListView.adapter = adapter
    }

    /**
     * The loop stops at the first number that fails validation, so hasMain may stay false even
     * when a MAIN row exists. Because the invalid-number branch is checked first, that case shows
     * only the phone-number warning. For example, [MAIN valid, PHONE ""] gives the valid-number
     * warning, and [PHONE valid, PHONE valid] gives the Main office warning.
     */
    fun nextStep() {
        var hasMain = false
        var hasValid = true
        for (phoneRecord in adapter.phoneNumbers) {
            if (!Validator().validatePhone(phoneRecord.number)) {
                hasValid = false
                break
            }

            if (phoneRecord.type == PhoneRecord.PhoneRecordType.MAIN) {
                hasMain = true
            }
        }

        if (hasMain && hasValid) {
            // The request list is rebuilt from the adapter, so requests from before this screen
            // are replaced, not merged. If several rows are MAIN, billingPhoneNumber ends up as
            // the last one's number.
            PortingPayload.sharedPayload.portingRequests = arrayListOf()
            for (phoneRecord in adapter.phoneNumbers) {
                val portingRequest = phoneRecord.toPortingRequest()

                if (phoneRecord.type == PhoneRecord.PhoneRecordType.MAIN) {
                    PortingPayload.sharedPayload.billingPhoneNumber = portingRequest.phoneNumber
                }

                PortingPayload.sharedPayload.portingRequests.add(portingRequest)
            }
            weaveActivity.addFragment(OnboardingTermsFragment())
        } else if (!hasValid) {
            showWarning("Please enter a valid phone number.")
        } else if (!hasMain) {
            showWarning("Please select a phone number as your Main office number.")
        }
    }

    /**
     * This uses a one-button alert whose Okay button only dismisses it, leaving the list as
     * entered so the user can correct it.
     */
    private fun showWarning(message: String) {
        AlertDialog.Builder(context).create().apply {
            setTitle("Warning")
            setMessage(message)
            setButton(AlertDialog.BUTTON_POSITIVE, "Okay") { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
            }
        }.show()
    }

    override fun refreshData() {}
}
