/*
 * Bundles four template strings into one immutable value object.
 */
package com.nornevel.apps.lists

data class TemplateResponse(
    val textAppointmentTemplate: String,
    val textBirthdayTemplate: String,
    val textCollectionsTemplate: String,
    val textRecallTemplate: String
)
