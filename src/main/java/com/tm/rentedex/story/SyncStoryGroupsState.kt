/*
 * Fetches the logged-in user's story group state from the server and passes the raw response to
 * saveSortItems. Any exception from the request or from saving is only logged.
 */
package com.tm.rentedex.story

import android.util.Log
import com.tm.rentedex.network.ApiEndpoints

/**
 * Fetches story groups state and saves the sort items from the response.
 */
suspend fun StoryRepository.syncStoryGroupsState() {
    // Logged-out users skip the request entirely, so nothing is saved.
    if (!settings.isLoggedIn()) return
    try {
        val queries = ApiEndpoints.params(
            "query.dev_id" to settings.deviceId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
        )
        val response = apiClient.postRequest(
            "path.story_groups_state",
            params = queries,
        )
        saveSortItems(response)
    } catch (e: Exception) {
        Log.w("StoriesRepository", "Failed to sync story groups state", e)
    }
}
