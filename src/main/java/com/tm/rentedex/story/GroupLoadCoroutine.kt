/*
 * Runs the repository's restoreLastViewed for the group on Dispatchers.IO and suspends the caller
 * until it returns.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadGroup(
    groupId: Long,
    storyRepository: StoryRepository
) {
    withContext(Dispatchers.IO) { storyRepository.restoreLastViewed(groupId) }
}
