/*
 * Call-forwarding state: the active number plus a list of named forwarding numbers, each with an
 * optional uuid.
 */
package com.nornevel.apps.settings.phone.call_forwarding

class CallForwardingSetting{

    var activeNumber: String? = null

    var forwardingNumbers = ArrayList<ForwardingNumber>()

    class ForwardingNumber{
        var uuid: String? = null
        lateinit var name: String
        lateinit var number: String
    }
}
