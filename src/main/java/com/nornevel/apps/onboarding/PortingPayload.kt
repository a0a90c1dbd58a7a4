/*
 * Holds the porting form as mutable fields with empty defaults. Onboarding screens fill the single
 * shared instance, and the terms screen posts it whole.
 */
package com.nornevel.apps.onboarding

class PortingPayload {
    companion object {
        /**
         * Reassignable, so a fresh PortingPayload() can replace the instance; callers read it
         * through this property.
         */
        var sharedPayload : PortingPayload = PortingPayload()
    }

    var requiresPin = false
    var providerName: String = ""
    var accountNumber: String = ""
    var authorizedUserFirstName: String = ""
    var authorizedUserLastName: String = ""
    var businessName: String = ""
    var street: String = ""
    var city: String = ""
    var state: String = ""
    var zip: String = ""
    var billingPhoneNumber: String = ""
    var portingRequests: ArrayList<PortingRequest> = ArrayList<PortingRequest>()
    var mediaId: String = ""
    var agreementId: String = ""
    var officeEmail: String = ""
    var accountPin: String = ""

}
