/*
 * Loads one story by id on the IO dispatcher and shows it as the adapter's only item. A null story
 * or any exception shows the error state instead.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryActivity.loadStory(storyId: Long) {
    try {
        val story = withContext(Dispatchers.IO) {
            viewModel.loadStoryItem(storyId)
        }
        if (story == null) {
            showError()
        } else {
            verticalAdapter.setItems(listOf(story))
            showContent()
        }
    } catch (e: Exception) {
        showError()
    } finally {
        // Cleared on success, null and failure alike, so a later load can be requested.
        loadRequested = false
    }
}
