/*
 * Names the media library events for uploading, editing and deleting media.
 */
package com.nornevel.common

@Suppress("unused")
enum class AnalyticEventsMediaLibrary(val event: String) {
    NewMediaUploaded("media_library_new_media_uploaded"),
    MediaEdited("media_library_media_edited"),
    MediaDeleted("media_library_media_deleted")
}
