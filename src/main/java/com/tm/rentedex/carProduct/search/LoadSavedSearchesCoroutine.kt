/*
 * Reads the stored SavedSearch rows whose type equals the enum name, which is the same form
 * SaveSearchCoroutine writes, and maps them to CarSavedSearch. Rows with a null or blank searchId,
 * or with a blank name, are dropped. Nothing here catches exceptions, so Realm failures reach the
 * caller.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch

internal class LoadSavedSearchesCoroutine(
    private val type: SearchType,
    private val repository: SavedSearchRepository
) {

    suspend fun invoke(): List<CarSavedSearch> {
        return RealmProvider.get()
            .query(SavedSearch::class, "type == $0", type.name)
            .find()
            .mapNotNull { item ->
                val id = item.searchId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                val name = item.name.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                CarSavedSearch(
                    searchId = id,
                    name = name,
                    params = item.params,
                    notificationEnabled = item.notificationEnabled
                )
            }
    }
}
