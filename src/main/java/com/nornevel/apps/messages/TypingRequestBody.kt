/*
 * Gson writes phoneNum under the JSON key "phoneNumber", fixed by SerializedName.
 */
package com.nornevel.apps.messages

import com.google.gson.annotations.SerializedName

data class TypingRequestBody(@SerializedName("isTyping") val isTyping: Boolean, @SerializedName("phoneNumber") val phoneNum: String)
