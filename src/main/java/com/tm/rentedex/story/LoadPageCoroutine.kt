package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryActivity.loadPage(direction: FooterState, anchor: StoryItem) {
    try {
        // A non-empty slug pages that profile's stories; otherwise the group feed for storyId is
        // paged.
        val page = if (slug.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                // The anchor's sortItem and id mark where the next page continues from.
                loadProfileStories(
                    slug, direction, viewModel,
                    anchor.sortItem, anchor.id
                )
            }
        } else {
            withContext(Dispatchers.IO) {
                loadGroupStories(
                    direction, viewModel,
                    storyId, anchor.sortItem, anchor.id
                )
            }
        }

        if (page.isEmpty()) {
            // Empty page = end of the feed in this direction → remove the
            // loading items and stop asking.
            when (direction) {
                FooterState.FORWARD -> {
                    verticalAdapter.removeFirstLoadingItem()
                    verticalAdapter.removeLastLoadingItem()
                    hasNewItems = true
                }
                // Only flags the end; backward loading items are left in place here.
                FooterState.BACKWARD -> endReached = true
                else -> Unit
            }
        } else {
            when (direction) {
                // FORWARD pages go after the current items, BACKWARD pages before them.
                FooterState.FORWARD -> verticalAdapter.appendItems(page)
                FooterState.BACKWARD -> verticalAdapter.prependItems(page)
                else -> Unit
            }
        }
    } catch (e: Exception) {
        // Load failed — remove the loading items.
        if (direction == FooterState.FORWARD) {
            verticalAdapter.removeFirstLoadingItem()
            verticalAdapter.removeLastLoadingItem()
        }
    } finally {
        // Cleared after success, empty page or failure, so the next load can be requested.
        loadRequested = false
    }
}

/** A page of the business profile [profileId]'s stories, read in [direction] from the cursor. */
suspend fun loadProfileStories(profileId: String, direction: FooterState, repository: StoryRepository, sortItem: Long?, id: Long?): List<StoryItem> =
    ProfileStoriesLoader(profileId, direction.loaderDirection(), repository, sortItem, id).load()

/** A page of the story group [groupId], read in [direction] from the cursor. */
suspend fun loadGroupStories(direction: FooterState, repository: StoryRepository, groupId: Long, sortItem: Long?, id: Long?): List<StoryItem> =
    GroupStoriesLoader(direction.loaderDirection(), repository, groupId, sortItem, id).load()
