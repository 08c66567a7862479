package com.tm.rentedex.story

import android.util.Log
import com.tm.rentedex.realmModels.RealmProvider

/**
 * Persists the last viewed story item of a group; failures are only logged.
 */
suspend fun saveLastViewedStory(
    groupId: Long,
    sortItemId: Long,
    markFullySeen: Boolean,
): Any? = try {
    // Any exception from the write is logged and swallowed, and the caller then gets Log.w's
    // return value.
    RealmProvider.get().write(LastViewedStoryWriter(groupId, sortItemId, markFullySeen))
} catch (error: Exception) {
    Log.w("StoriesRepository", "Failed to save last viewed story", error)
}
