/*
 * Builds one profile story request from the footer direction, using the profile id with
 * surrounding whitespace trimmed. A blank id returns an empty list with no repository call.
 */
package com.tm.rentedex.story

class ProfileStoriesLoader(
    private val profileId: String,
    private val direction: FooterState,
    private val repository: StoryRepository,
    private val cursorSortItem: Long?,
    private val cursorId: Long?
) {
    suspend fun load(): List<StoryItem> {
        val id = profileId.trim()
        if (id.isEmpty()) return emptyList()
        return when (direction) {
            // Continuous mode sends no cursor at all, unlike the group loader, which starts from
            // the group's last viewed item.
            FooterState.CONTINUOUS -> repository.loadStories(
                profileId = id,
                sortItem = null,
                uid = null,
                searchBefore = false
            )
            // Expanded and collapsed differ only in searchBefore, sending the same stored cursor
            // pair.
            FooterState.EXPANDED -> repository.loadStories(
                profileId = id,
                sortItem = cursorSortItem,
                uid = cursorId,
                searchBefore = false
            )
            FooterState.COLLAPSED -> repository.loadStories(
                profileId = id,
                sortItem = cursorSortItem,
                uid = cursorId,
                searchBefore = true
            )
            else -> emptyList()
        }
    }
}
