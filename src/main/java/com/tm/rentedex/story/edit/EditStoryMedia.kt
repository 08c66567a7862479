/*
 * One story media entry, whose duration stays null until it is known.
 */
package com.tm.rentedex.story.edit

internal data class EditStoryMedia(
    val url: String,
    val isVideo: Boolean,
    val previewUrl: String,
    var durationMs: Long?,
)
