/*
 * A dialog that lists the numbers of the current porting requests, formatted with FormatUtils, so
 * the user can pick which ones to keep. When Next is pressed, every request whose formatted number
 * is not among the adapter's selected strings is removed from sharedPayload.portingRequests in
 * place, and then the dialog dismisses. The list is built once in init from the payload as it
 * stands when the dialog is constructed.
 */
package com.nornevel.apps.onboarding

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ListView
import com.nornevel.R
import com.nornevel.common.view.StringSelectionAdapter
import com.nornevel.utils.FormatUtils

class OnboardingPhoneOCRDialog(context: Context) : Dialog(context) {
    lateinit var lvPhoneNumbers: ListView

    var stringSelectionAdapter: StringSelectionAdapter = StringSelectionAdapter(context)

    init {
        setContentView(R.layout.dialog_onboarding_phone_ocr)

        findViewById<View>(R.id.btnNext).setOnClickListener {
            // The loop walks the indexes from last to first, so removing an entry does not shift
            // the indexes still to be visited.
            for (i in PortingPayload.sharedPayload.portingRequests.size - 1 downTo 0) {
                // The match is on the formatted string because the adapter's strings are built
                // with the same formatPhoneNumber call below.
                if (!stringSelectionAdapter.selectedStrings.contains(FormatUtils.formatPhoneNumber(
                        PortingPayload.sharedPayload.portingRequests[i].phoneNumber))) {
                    PortingPayload.sharedPayload.portingRequests.remove(PortingPayload.sharedPayload.portingRequests[i])
                }
            }
            dismiss()
        }

        lvPhoneNumbers = findViewById<View>(R.id.lvPhoneNumbers) as ListView

        var phoneNumberStrings = arrayListOf<String>()
        for (portingRequest in PortingPayload.sharedPayload.portingRequests) {
            phoneNumberStrings.add(FormatUtils.formatPhoneNumber(portingRequest.phoneNumber))
        }

        stringSelectionAdapter.strings = phoneNumberStrings
        lvPhoneNumbers.adapter = stringSelectionAdapter

    }
}
