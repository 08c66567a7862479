/*
 * Fetches the saved-search list from the server and, for each search type, stores its searches and
 * its notification rules through the repository, returning whether the whole sync finished.
 */
package com.tm.rentedex.carProduct.search

import com.tm.rentedex.network.ApiEndpoints
import org.json.JSONObject

/**
 * Coroutine wrapper that syncs saved searches using the repository.
 */
class SyncSavedSearchesCoroutine(
    private val repository: SavedSearchRepository,
) {
    suspend fun sync(): Boolean {
        // When the user is not logged in, no request is made and the result is false.
        if (!repository.settings.isLoggedIn()) return false

        return try {
            val response = repository.apiClient.postRequest(
                "path.saved_search_list",
                params = ApiEndpoints.params(
                    "query.dev_id" to repository.settings.getDeviceId(),
                    "query.app_version" to "4.0.7",
                    "query.app_type" to "android"
                ),
            )
            val root = JSONObject(response)
            val notifyRules = root.optJSONObject("notifyRules")

            SearchType.entries.forEach { type ->
                val key = when (type) {
                    SearchType.CAR -> "car"
                    SearchType.PART -> "part"
                    SearchType.OTHER -> "other"
                }
                // A type absent from the response keeps its stored searches; if the key is present
                // but its value is not an array, null is passed on.
                if (root.has(key)) {
                    val array = root.optJSONArray(key)
                    repository.saveSearches(type, array)
                }

                val ruleKey = when (type) {
                    SearchType.CAR -> "carSavedSearch"
                    SearchType.PART -> "partSavedSearch"
                    SearchType.OTHER -> "otherSavedSearch"
                }
                // Rules are saved for every type, with null when notifyRules or its entry for the
                // type is missing.
                repository.saveRules(type, notifyRules?.optJSONObject(ruleKey))
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
