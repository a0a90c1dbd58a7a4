/*
 * Request body for putSetting: the chosen media ID and the enabled flag.
 */
package com.nornevel.apps.settings.phone

class VoicemailOverrideSettingPlayload( var mediaID: String?, var enabled: Boolean)
