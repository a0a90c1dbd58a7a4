/*
 * Holds a porting status record. Each check lower-cases status before comparing it with a
 * constant, so "Completed" counts as completed, and a null status makes every check false.
 */
package com.nornevel.apps.onboarding

class PortingStatus {
    companion object {
        val WAITING_ON_WEAVE = "waitingonweave"
        val WAITING_ON_CUSTOMER = "waitingoncustomer"
        val COMPLETED = "completed"
    }

    var title: String? = null
    var id: String? = null
    var status: String? = null
    var taskID: String? = null

    fun isWaitingOnCustomer() : Boolean {
        return (status?.toLowerCase() == WAITING_ON_CUSTOMER)
    }

    fun isWaitingOnWeave() : Boolean {
        return (status?.toLowerCase() == WAITING_ON_WEAVE)
    }

    fun isCompleted() : Boolean {
        return (status?.toLowerCase() == COMPLETED)
    }
}
