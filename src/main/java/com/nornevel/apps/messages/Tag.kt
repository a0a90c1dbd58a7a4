/*
 * Holds a named tag with its id, assigned user ids and employees, where employee entries may be
 * null.
 */
package com.nornevel.apps.messages

import com.nornevel.common.data.Employee

data class Tag(var employeeList: MutableList<Employee?>, val tagName: String, val id: String, val assignedUserIds: MutableList<String>)
