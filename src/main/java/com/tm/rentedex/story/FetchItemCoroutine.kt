/*
 * Toggles a story's saved state on the IO dispatcher using the whole item and isSaved, then passes
 * the nullable result on.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Favorite (saved) toggle.

suspend fun StoryActivity.fetchItem(item: StoryItem, done: (StoryFavoriteResult?) -> Unit) {
    val result = withContext(Dispatchers.IO) {
        viewModel.toggleStoryFavorite(item, item.isSaved)
    }
    done(result)
}
