package com.tm.rentedex.story

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

/**
 * Sends a story group click event. Fail-silent: errors are logged only.
 *
 * Request: path.story_group_click with groupId.
 *
 * @param groupId Story group ID, sent as groupId.
 */
suspend fun StoryRepository.sendStoryGroupClick(groupId: Long) {
    // Unlike the item-state call, there is no login or groupId check, so clicks are sent for
    // guests too.
    try {
        val params =
            mapOf(
                "groupId" to groupId.toString(),
            )
        val queries =
            ApiEndpoints.params(
                "query.dev_id" to settings.deviceId(),
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
            )
        apiClient.sendRequest("path.story_group_click", params + queries)
    } catch (e: Exception) {
        // Failures are only logged; callers never receive an exception.
        Log.w("StoriesRepository", "Failed to send story group click", e)
    }
}
