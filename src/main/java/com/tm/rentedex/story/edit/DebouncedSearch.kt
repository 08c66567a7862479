/*
 * Waits 800 ms, then empties the list, resets the load state and fetches the first page for the
 * query.
 */
package com.tm.rentedex.story.edit

import kotlinx.coroutines.delay

internal suspend fun StoryAudioPickerFragment.debouncedSearch(query: String) {
    delay(800)
    // Skips the reload if the view is gone after the wait.
    if (binding == null) return
    searchQuery = query
    loadJob?.cancel()
    loadStarted = false
    items.clear()
    adapter.notifyDataSetChanged()
    pendingRefresh = false
    loadPage(0)
}
