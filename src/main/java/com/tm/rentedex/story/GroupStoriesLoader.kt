/*
 * Picks which page of a group's stories to request, based on the footer direction. Continuous
 * starts from the group's last viewed sort item, which is looked up first. Expanded and collapsed
 * both page from the stored cursor, with searchBefore false and true respectively.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupStoriesLoader(
    private val direction: FooterState,
    private val repository: StoryRepository,
    private val groupId: Long,
    private val cursorSortItem: Long?,
    private val cursorId: Long?
) {
    suspend fun load(): List<StoryItem> {
        return when (direction) {
            FooterState.CONTINUOUS -> {
                // The Realm query runs synchronously, so it is moved to the IO dispatcher. A null
                // result (no stored record, or a groupId of zero or less) is passed on as a null
                // sortItem.
                val lastViewedItemId = withContext(Dispatchers.IO) {
                    LastViewedSortItemFetcher(groupId).fetch()
                }
                // uid is null here, so only the last viewed sort item positions the request, and
                // the cursor fields are ignored in this mode.
                repository.loadStories(
                    groupId = groupId,
                    sortItem = lastViewedItemId,
                    uid = null,
                    searchBefore = false
                )
            }
            FooterState.EXPANDED -> {
                repository.loadStories(
                    groupId = groupId,
                    sortItem = cursorSortItem,
                    uid = cursorId,
                    searchBefore = false
                )
            }
            FooterState.COLLAPSED -> {
                repository.loadStories(
                    groupId = groupId,
                    sortItem = cursorSortItem,
                    uid = cursorId,
                    searchBefore = true
                )
            }
            else -> emptyList()
        }
    }
}
