/*
 * Voicemail-override state read from the server: an enabled flag and an optional greeting.
 */
package com.nornevel.apps.settings.phone

class VoicemailOverrideStatus{
    var enabled: Boolean = false
    var voicemail: Greeting? = null
}
