/*
 * Forwards to the repository's applyNewStoryFlags and returns its list as is.
 */
package com.tm.rentedex.dashboard.stories

suspend fun StoryGroupRepository.applyNewStoryFlagsCoroutine(groups: List<StoryGroupItem>): List<StoryGroupItem> =
    applyNewStoryFlags(groups)
