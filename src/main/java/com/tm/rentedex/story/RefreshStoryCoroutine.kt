/*
 * Reports a click on the current story group, on the IO dispatcher.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryActivity.refreshStory() {
    withContext(Dispatchers.IO) {
        viewModel.sendStoryGroupClick(storyId)
    }
}
