package com.tm.rentedex.story

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

/**
 * Sends story view event to the server.
 *
 * @param storyId Story item ID.
 * @param durationSec Time (in seconds) the story was displayed.
 * @param storyGroupId Story group ID, sent as `query.story_group_id` when positive.
 */
suspend fun StoryRepository.postStoryView(storyId: Long, durationSec: Long, storyGroupId: Long?) {
    // storyId goes in the params; duration and group id go in the query.
    try {
        val params =
            mapOf(
                "storyId" to storyId.toString(),
            )
        // A null or non-positive storyGroupId is passed as null rather than as a number, e.g. 0
        // gives null.
        val queries =
            ApiEndpoints.params(
                "query.dev_id" to settings.deviceId(),
                "query.sec" to durationSec.toString(),
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
                "query.story_group_id" to storyGroupId?.takeIf { it > 0 }?.toString(),
            )

        apiClient.sendRequest("path.story_view", params + queries)
    } catch (e: Exception) {
        Log.w("StoriesRepository", "Failed to send story view", e)
    }
}
