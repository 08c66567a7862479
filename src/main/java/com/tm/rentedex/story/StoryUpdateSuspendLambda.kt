/*
 * Runs syncStoryGroupsState on the IO dispatcher, suspending until it finishes.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryRepository.syncStoryGroups() {
    withContext(Dispatchers.IO) { syncStoryGroupsState() }
}
