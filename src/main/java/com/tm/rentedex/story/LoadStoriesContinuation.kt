/*
 * Loads the first page of stories: it looks up a sort item unless a slug is set, fetches a page,
 * retries once when that page is empty, then shows the stories or an error. Every exit,
 * cancellation included, clears loadRequested.
 */
package com.tm.rentedex.story

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun StoryActivity.loadInitialStories() {
    try {
        // A non-empty slug skips the stored sort item lookup and rules out the business-profile
        // path.
        val slugMode = getSlug().isNotEmpty()
        val businessProfile = !slugMode && "Business_Profile".equals(getStoryCategory(), ignoreCase = true)
        val groupId = getStoryId()
        val sortItem = if (slugMode)
            null
        else
            withContext(Dispatchers.IO) { findSortItem(groupId) }
        val json = GroupLikeCheckCoroutine(sortItem)
        val wasSingleItem = json.size == 1
        val hasSecondRequest: Boolean
        // An empty first page triggers a second request; business profiles restart without a sort item
        val firstJson = if (json.isNotEmpty()) {
            hasSecondRequest = false
            json
        } else {
            hasSecondRequest = !businessProfile
            val retrySortItem = if (businessProfile) {
                if (getViewModel().loadStoryState(groupId))
                    endReached = true
                null
            } else {
                sortItem
            }
            GroupLikeCheckCoroutine(retrySortItem)
        }
        if (firstJson.isNotEmpty()) {
            // wasSingleItem describes only the first request, so a single item that comes from the
            // retry does not set hasNextPage.
            if (wasSingleItem) hasNextPage = true
            showStories(firstJson, hasSecondRequest)
            if (firstJson.size == 1) {
                loadStories(firstJson.first())
            }
        } else {
            showError()
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        showError()
    } finally {
        loadRequested = false
    }
}
