/*
 * Holds the id and location id returned for a created tag; either may be null.
 */
package com.nornevel.apps.messages

data class CreateTagResponse(
        val id: String?,
        val locationID: String?
)
