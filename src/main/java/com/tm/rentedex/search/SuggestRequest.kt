/*
 * Fetches suggestions for a query of at least two characters after trimming, clipped to 64
 * characters, and parses the response. When a section is given, only the items for which
 * SearchSection.y of their type equals that section are kept. Any failure other than cancellation
 * gives the empty response.
 */
package com.tm.rentedex.search

import com.tm.rentedex.network.ApiEndpoints
import java.util.concurrent.CancellationException

// On-screen suggestions for the typed query, optionally limited to one section.
suspend fun SearchRepository.suggestRequest(query: String, scope: SearchSection?): SuggestResponse {
    val q = query.trim()
    // A one-letter query such as " a " returns the empty response without a network call.
    if (q.length < 2) return SuggestResponse.EMPTY
    return try {
        val clippedQuery = q.take(64)
        val queryParams = ApiEndpoints.params(
            "query.q" to clippedQuery,
            "query.lang" to currentLanguage(),
            "query.types" to scope?.typesParam(),
            "query.limit" to "10",
            "query.dev_id" to settings.getAndroidId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android"
        )
        val raw = apiClient.postRequest("path.listing_suggest", params = queryParams)
        val response = SuggestResponseParser.parse(raw)
        val tab = scope ?: return response
        // Keep only the items of the requested section.
        SuggestResponse(response.suggestId, response.items.filter { SearchSection.y(it.type) == tab })
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        SuggestResponse.EMPTY
    }
}
