package com.tm.rentedex.story

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun StoryActivity.getStoryActionHandler(): (StoryItem, (Boolean) -> Unit) -> Unit =
    { item, onLoaded ->
        lifecycleScope.launch {
            performStoryAction(item, onLoaded)
        }
    }

fun StoryActivity.getStoryDurationPause(): (Long, Long) -> Unit = { currentMillis, totalMillis ->
    val repository = getViewModel()
    val storyId = getStoryId()
    StoryRepository.scope.launch { repository.updateStoryDuration(currentMillis, totalMillis, storyId) }
}

fun StoryActivity.getStoryLikeHandler(): (Long, Boolean) -> Unit = { _groupId, liked ->
    val repository = getViewModel()
    val storyId = getStoryId()
    StoryRepository.scope.launch { repository.setGroupLiked(storyId, _groupId, liked) }
}

fun StoryActivity.getStoryDetailHandler(): (StoryItem, (Boolean) -> Unit) -> Unit = { item, onLoaded ->
    lifecycleScope.launch {
        loadStoryDetail(item, onLoaded)
    }
}
