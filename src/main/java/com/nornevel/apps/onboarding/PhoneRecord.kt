/*
 * Pairs a number with its kind and converts it into a PortingRequest.
 */
package com.nornevel.apps.onboarding

class PhoneRecord (var type: PhoneRecordType, var number: String) {
    fun toPortingRequest() : PortingRequest {
        // Strips every non-digit, so "(801) 555-0100" becomes "8015550100"; only FAX changes the
        // type from 3 to 1.
        val portingRequest = PortingRequest(number.replace("[^\\d]".toRegex(), ""), 3)
        if (type == PhoneRecordType.FAX) portingRequest.numberType = 1
        return portingRequest
    }

    enum class PhoneRecordType(val label: String) {
        PHONE("Phone"), FAX("Fax"), MAIN("Main")
    }
}
