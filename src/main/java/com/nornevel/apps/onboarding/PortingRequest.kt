/*
 * Inverse of toPortingRequest: type 1 becomes FAX, any other value PHONE, so MAIN returns as
 * PHONE.
 */
package com.nornevel.apps.onboarding

class PortingRequest (var phoneNumber: String, var numberType: Int) {
    fun toPhoneRecord() : PhoneRecord {
        return (if (numberType == 1) PhoneRecord(PhoneRecord.PhoneRecordType.FAX, phoneNumber)
         else PhoneRecord(PhoneRecord.PhoneRecordType.PHONE, phoneNumber))
    }
}
