/*
 * Saves a search on the server and mirrors it locally. It builds the JSON body from the name,
 * notify flag and full params, posts it to the path for the search type, and parses the raw
 * response. Only when the parsed result is Saved does it insert a SavedSearch row holding the
 * server's id, the type name, the name, the params and the flag, so LoadSavedSearchesCoroutine
 * lists it afterwards. Any other parsed result is returned unchanged, and any exception becomes
 * the repository's error result with no local write.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.realmModels.RealmProvider
import com.tm.rentedex.realmModels.SavedSearch

internal class SaveSearchCoroutine(
    private val repository: SavedSearchRepository,
    private val type: SearchType,
    private val name: String,
    private val notify: Boolean,
    private val params: String
) {

    suspend fun invoke(): SearchPlaceholder {
        return try {
            val path = when (type) {
                SearchType.CAR -> "path.saved_search_car"
                SearchType.PART -> "path.saved_search_part"
                SearchType.OTHER -> "path.saved_search_other"
            }
            val payload = repository.buildSearchBody(
                searchName = name,
                isNotify = notify,
                fullParams = params
            ).toString()
            val rawResponse = repository.apiClient.postJson(path, body = payload)
            repository.parseSaveResponse(rawResponse).also { result ->
                if (result is Saved) {
                    RealmProvider.get().write {
                        copyToRealm(
                            SavedSearch().apply {
                                // The this@SaveSearchCoroutine qualifier is needed because
                                // SavedSearch has properties with the same names inside apply.
                                // Without it, type, name and params would be assigned to
                                // themselves.
                                this.type = this@SaveSearchCoroutine.type.name
                                searchId = result.id
                                this.name = this@SaveSearchCoroutine.name
                                this.params = this@SaveSearchCoroutine.params
                                notificationEnabled = this@SaveSearchCoroutine.notify
                            }
                        )
                    }
                }
            }
        } catch (e: Exception) {
            repository.toErrorResult(e)
        }
    }
}
