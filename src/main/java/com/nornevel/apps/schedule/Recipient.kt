package com.nornevel.apps.schedule

/**
 * One addressee of a mass text: the person and the mobile number the text goes to, under the same
 * names as on Person.
 */
class Recipient(
        var personID: String,
        var mobilePhone: String
)
