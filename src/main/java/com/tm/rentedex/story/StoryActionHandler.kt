/*
 * Builds the callbacks the story screen hands out. Detail and item fetches run in the activity's
 * lifecycleScope, so they stop with the activity. View and seen reports run in the shared
 * StoryRepository.scope, so they can finish after the activity is gone.
 */
package com.tm.rentedex.story

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun StoryActivity.getStoryActionHandler(): (StoryItem, (StoryLikeResult?) -> Unit) -> Unit =
    { item, onLoaded ->
        lifecycleScope.launch {
            fetchDetail(item, onLoaded)
        }
    }

fun StoryActivity.getStoryDurationPause(): (Long, Long) -> Unit = { currentMillis, totalMillis ->
    val repository = viewModel
    StoryRepository.scope.launch { repository.sendStoryView(currentMillis, totalMillis, storyId) }
}

fun StoryActivity.getStoryLikeHandler(): (Long, Boolean) -> Unit = { _groupId, liked ->
    val repository = viewModel
    StoryRepository.scope.launch { repository.markGroupSeen(storyId, _groupId, liked) }
}

fun StoryActivity.getStoryDetailHandler(): (StoryItem, (StoryFavoriteResult?) -> Unit) -> Unit = { item, onLoaded ->
    lifecycleScope.launch {
        fetchItem(item, onLoaded)
    }
}
