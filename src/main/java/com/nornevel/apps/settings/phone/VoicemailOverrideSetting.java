/*
 * Holds whether the voicemail override is switched on.
 */
package com.nornevel.apps.settings.phone;

public class VoicemailOverrideSetting {
    public boolean enabled;
}
