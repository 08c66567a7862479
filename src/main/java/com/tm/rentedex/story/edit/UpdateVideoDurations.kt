/*
 * Looks up each video's duration on the IO dispatcher. It writes the duration into both the
 * activity's media list and the adapter's list, then redraws that row.
 */
package com.tm.rentedex.story.edit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditStoryActivity.updateVideoDurations(videos: List<EditStoryMedia>) {
    videos.forEach { item ->
        val duration = withContext(Dispatchers.IO) { fetchVideoDuration(item.url) }
        // An unknown or non-positive duration, or a closing activity, skips only this item.
        if (duration == null || duration <= 0L || isFinishing || isDestroyed) return@forEach

        // Matched by URL after the lookup; if no entry has that URL, that list is left unchanged.
        val itemIndex = mediaItems.indexOfFirst { it.url == item.url }
        if (itemIndex >= 0) mediaItems[itemIndex] = mediaItems[itemIndex].copy(durationMs = duration)

        val adapterIndex = mediaAdapter.items.indexOfFirst { it.url == item.url }
        if (adapterIndex >= 0) {
            mediaAdapter.items[adapterIndex] = mediaAdapter.items[adapterIndex].copy(durationMs = duration)
            mediaAdapter.notifyItemChanged(adapterIndex)
        }
    }
}
