/*
 * Records how far the user has viewed a story group, as a block run inside a Realm write
 * transaction. saveLastViewedStory hands an instance to the realm's write call, which invokes it
 * with the mutable realm. The first LastViewedStoryItem matching the group is either created or
 * updated in place.
 */
package com.tm.rentedex.story

import com.tm.rentedex.realmModels.LastViewedStoryItem
import io.realm.kotlin.MutableRealm

class LastViewedStoryWriter(
    val groupId: Long,
    val sortItemId: Long,
    val markFullySeen: Boolean
) : (MutableRealm) -> Any {

    override fun invoke(realm: MutableRealm): Any {
        val realm1 = realm
        val query = realm1.query(LastViewedStoryItem::class, "storyGroupId == $0", groupId)
        val realmModel = query.first().find()
        if (realmModel == null) {
            val realmModel1 = LastViewedStoryItem().apply {
                storyGroupId = groupId
                sortItemId = this@LastViewedStoryWriter.sortItemId
                checkGroupForNewItems = true
            }
            return realm1.copyToRealm(realmModel1)
        } else {
            realmModel.run {
                // Keeps the stored position from moving backwards: writing 5 over a stored 8
                // leaves 8, while 9 replaces it.
                if (this@LastViewedStoryWriter.sortItemId > sortItemId) {
                    sortItemId = this@LastViewedStoryWriter.sortItemId
                }

                if (markFullySeen) {
                    checkGroupForNewItems = true
                }
                return Unit
            }
        }
    }
}
