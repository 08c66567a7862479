/*
 * Persists one search as a Realm object keyed by searchId, with its parameters held in a single
 * string.
 */
package com.tm.rentedex.realmModels

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class SavedSearch : RealmObject {
    @PrimaryKey
    var searchId: String? = null
    var type: String = ""
    var name: String = ""
    var params: String = ""
    var notificationEnabled: Boolean = false
}
