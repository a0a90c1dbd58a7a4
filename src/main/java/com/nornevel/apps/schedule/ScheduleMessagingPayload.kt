/*
 * Holds a message's text together with the recipients it is addressed to.
 */
package com.nornevel.apps.schedule

import java.util.ArrayList

class ScheduleMessagingPayload(
        var text: String,
        var recipients: ArrayList<Recipient>
)
