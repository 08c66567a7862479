/*
 * Fetches one story by id: it builds path and query parameters, posts them through the
 * repository's API client and parses the JSON reply into a StoryItem.
 */
package com.tm.rentedex.story

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject

internal suspend fun StoryRepository.loadStoryItem(storyId: Long): StoryItem? {
    // Ids of zero or below return null without any request.
    if (storyId <= 0L) return null
    val pathParams = mapOf("storyId" to storyId.toString())

    // The query language follows the language stored in the app settings.
    val queryParams = ApiEndpoints.params(
        "query.dev_id" to settings.deviceId(),
        "query.lang" to AppLanguage.fromStored(
            appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
        ).apiCode(),
        "query.app_version" to "4.0.7",
        "query.app_type" to "android",
    )
    val response = apiClient.postRequest(
        "path.story_item",
        params = pathParams + queryParams,
    )
    // A reply that is not a JSON object makes the JSONObject constructor throw JSONException,
    // which propagates to the caller.
    return StoryJson.parseStory(JSONObject(response))
}
