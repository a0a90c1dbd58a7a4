/*
 * Declares an empty, unused placeholder class for an appointment list.
 */
package com.nornevel.apps.lists.fragment

class AppointmentListFragment {
}
