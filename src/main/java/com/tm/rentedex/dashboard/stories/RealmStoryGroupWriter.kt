package com.tm.rentedex.dashboard.stories

import com.tm.rentedex.realmModels.LastViewedStoryItem

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.ext.query

// Mode 0 clears the new-items flag of the given groups; any other mode deletes rows of groups not in the set.
class RealmStoryGroupWriter(
    val mode: Int,
    val storyGroupIds: Set<Long>
) : (MutableRealm) -> Unit {
    override fun invoke(load: MutableRealm) {
        when (mode) {
            0 -> {
                for (id in storyGroupIds) {
                    // Only the first matching row per group is cleared; any duplicate rows keep
                    // their flag.
                    val row = load.query<LastViewedStoryItem>(
                        "storyGroupId == $0",
                        id
                    ).first().find()
                    row?.checkGroupForNewItems = false
                }
            }
            else -> {
                // Loads every row and filters in memory; an empty id set deletes all rows.
                val stale = load.query<LastViewedStoryItem>("TRUEPREDICATE").find()
                    .filter { it.storyGroupId !in storyGroupIds }
                for (row in stale) {
                    load.delete(row)
                }
            }
        }
    }
}
