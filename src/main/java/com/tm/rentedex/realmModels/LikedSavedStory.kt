/*
 * Realm-persisted record pairing a story id with a type string.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject

class LikedSavedStory : RealmObject {
    var storyId: Long = 0
    var type: String = ""
}
