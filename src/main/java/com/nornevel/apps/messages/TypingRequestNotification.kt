/*
 * Serializable typing-state payload whose phone number, employee name and location ID may each be
 * null.
 */
package com.nornevel.apps.messages

import java.io.Serializable

data class TypingRequestNotification(
        val isTyping: Boolean,
        val phoneNum: String?,
        val employeeName: String?,
        val locationID: String?
) : Serializable
