/*
 * Posts a story view with its duration in seconds through postStoryView on the IO dispatcher.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryRepository.sendStoryView(storyId: Long, durationSec: Long, storyGroupId: Long?) {
    withContext(Dispatchers.IO) { postStoryView(storyId, durationSec, storyGroupId) }
}
