/*
 * Deletes a saved search remotely and then locally. It picks the path for the search type and
 * calls the API with the searchId in the headers. Then, in one Realm write, it deletes every
 * stored SavedSearch with that searchId and returns Saved(searchId). Local rows are removed only
 * if the request did not throw, and any exception becomes the repository's error result.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch

internal class DeleteSearchCoroutine(
    private val repository: SavedSearchRepository,
    private val type: SearchType,
    private val searchId: String
) {

    suspend fun invoke(): SearchPlaceholder {
        return try {
            val path = when (type) {
                SearchType.CAR -> "path.saved_search_car_item"
                SearchType.PART -> "path.saved_search_part_item"
                SearchType.OTHER -> "path.saved_search_other_item"
            }
            repository.apiClient.getWithHeaders(path, mapOf("searchId" to searchId))
            RealmProvider.get().write {
                query(SavedSearch::class, "searchId == $0", searchId).find().forEach {
                    delete(it)
                }
            }
            Saved(searchId)
        } catch (e: Exception) {
            repository.toErrorResult(e)
        }
    }
}
