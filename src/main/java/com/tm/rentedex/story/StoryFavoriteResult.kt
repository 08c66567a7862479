/*
 * Holds a story's saved flag and an optional favourite count text.
 */
package com.tm.rentedex.story

data class StoryFavoriteResult(
    val saved: Boolean,
    val favCount: String?
)
