/*
 * Returns the stored last viewed sort item id for a group from Realm, or null when the group id is
 * not positive or no record matches.
 */
package com.tm.rentedex.story

import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.realmModels.RealmProvider
import io.realm.kotlin.ext.query

class LastViewedSortItemFetcher(
    private val groupId: Long
) {
    fun fetch(): Long? {
        if (groupId <= 0L) return null
        val realm = RealmProvider.get()
        return realm.query<LastViewedStoryItem>("storyGroupId == $0", groupId)
            .first()
            .find()
            ?.sortItemId
    }
}
