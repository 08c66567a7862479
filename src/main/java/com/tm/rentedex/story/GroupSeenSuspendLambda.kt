/*
 * Runs the repository's saveLastViewedStory on the IO dispatcher, suspending the caller until it
 * returns.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryRepository.markGroupSeen(groupId: Long, sortItemId: Long, markFullySeen: Boolean) {
    withContext(Dispatchers.IO) { saveLastViewedStory(groupId, sortItemId, markFullySeen) }
}
