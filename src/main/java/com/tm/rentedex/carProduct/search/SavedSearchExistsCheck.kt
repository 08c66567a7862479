/*
 * Tells whether Realm already holds a saved search with the given type and exact name. It leaves
 * out the record whose searchId is excludeSearchId, so an entry being renamed does not count
 * against itself; a null or blank id excludes nothing.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch
import io.realm.kotlin.ext.query

class SavedSearchExistsCheck(
    private val excludeSearchId: String?,
    private val type: SearchType,
    private val name: String,
) {
    fun check(): Boolean {
        val realm = RealmProvider.get()
        val query = if (excludeSearchId.isNullOrBlank()) {
            realm.query<SavedSearch>("type == $0 AND name == $1", type.name, name)
        } else {
            realm.query<SavedSearch>(
                "type == $0 AND name == $1 AND searchId != $2",
                type.name,
                name,
                excludeSearchId
            )
        }

        return query.first().find() != null
    }
}
