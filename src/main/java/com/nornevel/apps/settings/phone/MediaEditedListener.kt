/*
 * Declares a single callback for reporting that media was edited.
 */
package com.nornevel.apps.settings.phone

interface MediaEditedListener{
    fun mediaEdited()
}
