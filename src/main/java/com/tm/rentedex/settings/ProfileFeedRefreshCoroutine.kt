/*
 * Fetches new feeds and then updates both badges, but only if the activity outlived the fetch with
 * its layout bound.
 */
package com.tm.rentedex.settings

import com.tm.rentedex.feeds.FeedsRepository

suspend fun profileFeedRefreshCoroutine(repository: FeedsRepository, activity: ProfileAndSettingsActivity) {
    repository.fetchNewFeeds()
    if (activity.isDestroyed || !activity.hasBinding) return
    activity.updateEventsBadge()
    activity.updateUnreadBadge()
}
