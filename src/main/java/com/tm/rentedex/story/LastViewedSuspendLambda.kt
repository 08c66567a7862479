/*
 * Sends a story group's stored last viewed item back through sendStoryGroupItemState, skipping
 * logged-out users and group ids of zero or less.
 */
package com.tm.rentedex.story

import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoryRepository.restoreLastViewed(groupId: Long) {
    if (!settings.isLoggedIn() || groupId <= 0L) return
    // The Realm lookup runs on the caller's context, and only the send moves to IO; a group with
    // no stored item ends the call without sending.
    val last = RealmProvider.get().query<LastViewedStoryItem>("storyGroupId == $0", groupId).first().find() ?: return
    val sortItemId = last.sortItemId
    withContext(Dispatchers.IO) { sendStoryGroupItemState(groupId, sortItemId) }
}
