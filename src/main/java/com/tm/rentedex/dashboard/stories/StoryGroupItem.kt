/*
 * Holds one story group's display fields and its new-story flag; the flag changes only through
 * copies.
 */
package com.tm.rentedex.dashboard.stories

data class StoryGroupItem(
    val id: Long,
    val imageUrl: String?,
    val name: String?,
    val nameRu: String?,
    val code: String?,
    val type: String?,
    val hasNewStory: Boolean
) {
    fun withHasNewStory(value: Boolean): StoryGroupItem = copy(hasNewStory = value)
}
