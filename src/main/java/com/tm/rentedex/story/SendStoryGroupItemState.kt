package com.tm.rentedex.story

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

/**
 * Sends story group item state to the server.
 *
 * @param groupId Story group id.
 * @param sortItemId Story position in the group, sent as sortItem.
 */
suspend fun StoryRepository.sendStoryGroupItemState(groupId: Long, sortItemId: Long) {
    // Skipped for guests and for group ids of zero or below, so nothing is sent without a real
    // group.
    if (!settings.isLoggedIn() || groupId <= 0L) return
    try {
        // sortItemId goes out under the key sortItem.
        val params = mapOf(
            "groupId" to groupId.toString(),
            "sortItem" to sortItemId.toString(),
        )
        val queries = ApiEndpoints.params(
            "query.dev_id" to settings.deviceId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
        )
        apiClient.sendRequest("path.story_groups_state_item", params + queries)
    } catch (e: Exception) {
        Log.w("StoriesRepository", "Failed to send story group state", e)
    }
}
