/*
 * Builds a JSON body from the trimmed query, the origin fields and the saved city filter, posts
 * it, and parses the grouped response into a found item. Cancellation is rethrown so coroutine
 * cancellation still propagates. An HTTP 503 yields the unavailable result, and any other failure
 * yields the default result.
 */
package com.tm.rentedex.search

import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.network.ApiEndpoints
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.util.concurrent.CancellationException

// Free-text listing search; a 503 response is reported as unavailable.
suspend fun SearchRepository.searchRequest(query: String, origin: SearchOrigin?): SearchHeaderItem {
    val body = JSONObject()
    body.put("query", query.trim())
    body.put("limit", 8)

    // suggestPosition is stored as a number again, because toMap turned it into a string.
    origin?.toMap()?.forEach { (key, value) ->
        if (key == "suggestPosition") body.put(key, value.toInt()) else body.put(key, value)
    }

    val savedCity = settings.getCommonSearchCity()
    CityHelper.normalizeCityId(savedCity.cityId)?.let { cityId ->
        val filters = JSONObject().apply { put("cityId", cityId) }
        // A null list becomes "", and ids that fail to normalize are dropped; if none remain,
        // subCityIds is left out of the filters.
        val subCityIds = (savedCity.subCityIds ?: "")
            .split(',')
            .mapNotNull { CityHelper.normalizeCityId(it) }
        if (subCityIds.isNotEmpty()) {
            filters.put("subCityIds", JSONArray(subCityIds))
        }
        body.put("filters", filters)
    }

    return try {
        val queryParams = ApiEndpoints.params(
            "query.lang" to currentLanguage(),
            "query.dev_id" to settings.getAndroidId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android"
        )

        val raw = apiClient.postJson(
            "path.listing_search",
            params = queryParams,
            body = body.toString()
        )
        FoundItem(GroupedSearchParser.parse(raw))
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        if (e.code() == 503) UnavailableResult else ResultDefaults
    } catch (_: Exception) {
        ResultDefaults
    }
}
