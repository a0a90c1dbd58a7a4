/*
 * Keeps, per phone number, the typing notifications currently marked as typing. A typing
 * notification is added to that number's set, and a stop notification removes the first entry with
 * the same employee name and location.
 */
package com.nornevel.apps.messages

object IsTypingDataHolder {
    private val isTypingMap = hashMapOf<String, MutableSet<TypingRequestNotification>>()

    fun updateIsTypingMap(typingRequestNotification: TypingRequestNotification) {
        // Notifications without a phone number are ignored.
        val phoneNum = typingRequestNotification.phoneNum ?: return
        val isTypingSet = isTypingMap[phoneNum]?: mutableSetOf()
        if (!typingRequestNotification.isTyping) {
            isTypingSet.firstOrNull {
                it.employeeName == typingRequestNotification.employeeName && it.locationID == typingRequestNotification.locationID
            }?.let {
                isTypingSet.remove(it)
            }
        } else {
            isTypingSet.add(typingRequestNotification)
        }
        isTypingMap[phoneNum] = isTypingSet
    }

    /**
     * Null for a number never updated; once every typist has stopped, it is an empty set instead.
     */
    fun getIsTypingSet(phoneNum: String): Set<TypingRequestNotification>? = isTypingMap[phoneNum]
}
