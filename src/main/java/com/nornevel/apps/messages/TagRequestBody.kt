/*
 * Carries only a tag name and assigned user ids, with no tag id or employee list.
 */
package com.nornevel.apps.messages

data class TagRequestBody(val tagName: String, val assignedUserIds: MutableList<String>)
