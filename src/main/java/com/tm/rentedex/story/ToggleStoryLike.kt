/*
 * Likes or unlikes a story on the server. Only when the response status is true does it write the
 * new LIKED flag to Realm and return it with likeCount; otherwise it returns null.
 */
package com.tm.rentedex.story

import android.util.Log
import com.tm.rentedex.realmModels.RealmProvider
import org.json.JSONObject

suspend fun StoryRepository.toggleStoryLike(storyId: Long, currentlyLiked: Boolean): StoryLikeResult? {
    if (!settings.isLoggedIn()) return null
    if (storyId <= 0L) return null
    return try {
        // With currentlyLiked true this chooses the unlike path, so the result's liked value is
        // always the inverse of the input.
        val path = if (currentlyLiked) "path.story_unlike" else "path.story_like"
        val params =
            mapOf(
                "storyId" to storyId.toString(),
            )
        val response = apiClient.sendRequest(path, params)
        val status = JSONObject(response)
        if (!status.optBoolean("status", false)) return null
        val likeCount = status.optString("likeCount").takeUnless { it.isBlank() || it.equals("null", true) }
        val active = !currentlyLiked
        RealmProvider.get().write(LikedSavedWriteBlock(storyId, "LIKED", active))
        StoryLikeResult(liked = active, likeCount = likeCount)
    } catch (e: Exception) {
        Log.w("StoriesRepository", "Failed to toggle story like", e)
        null
    }
}
