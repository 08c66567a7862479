/*
 * Realm-persisted record holding a sortItemId and a boolean flag for each storyGroupId.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class LastViewedStoryItem: RealmObject {

    /**
     * As primary key, each storyGroupId can map to at most one stored record.
     */
    @PrimaryKey
    var storyGroupId: Long = 0L

    var sortItemId: Long = 0L

    var checkGroupForNewItems = false
}
