/*
 * Toggles the like on a story off the main dispatcher using its id and current liked flag, then
 * hands back the result.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryActivity.fetchDetail(item: StoryItem, done: (StoryLikeResult?) -> Unit) {
    val result = withContext(Dispatchers.IO) {
        viewModel.toggleStoryLike(item.id, item.isLiked)
    }
    done(result)
}
