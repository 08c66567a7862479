/*
 * Flips a story's favorite state on the server, then records the new SAVED flag in Realm and
 * returns it with the server's count. Null means a check failed, the status was false or an
 * exception occurred.
 */
package com.tm.rentedex.story

import android.util.Log
import com.tm.rentedex.realmModels.RealmProvider
import org.json.JSONObject

suspend fun StoryRepository.toggleStoryFavorite(item: StoryItem, currentlySaved: Boolean): StoryFavoriteResult? {
    val type = item.type?.takeIf { !it.isBlank() } ?: return null
    val entityId = item.itemId?.takeIf { it > 0L } ?: return null
    if (!settings.isLoggedIn()) return null
    val storyId = item.id
    if (storyId <= 0L) return null
    return try {
        val path = if (currentlySaved) "path.story_favorite_remove" else "path.story_favorite_add"
        val params =
            mapOf(
                "type" to type,
                "storyId" to storyId.toString(),
                "itemId" to entityId.toString(),
            )
        val response = apiClient.sendRequest(path, params)
        val status = JSONObject(response)
        if (!status.optBoolean("status", false)) return null
        // A favCount that is missing, blank or the text "null" in any case becomes null rather
        // than a string.
        val favCount = status.optString("favCount").takeUnless { it.isBlank() || it.equals("null", true) }
        // Example: currentlySaved true calls the remove path, then stores and returns saved as
        // false.
        val active = !currentlySaved
        RealmProvider.get().write(LikedSavedWriteBlock(storyId, "SAVED", active))
        StoryFavoriteResult(saved = active, favCount = favCount)
    } catch (e: Exception) {
        Log.w("StoriesRepository", "Failed to toggle story favorite", e)
        null
    }
}
