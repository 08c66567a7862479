package com.tm.rentedex.myProducts.cars.form

import org.json.JSONArray

/**
 * Returns the trims cached on disk for `(brandId, year, modelId)` when the cache file holds a
 * readable list, else fetches them; a failed fetch yields an empty list.
 */
suspend fun CarTrimsRepository.loadCachedTrims(brandId: String, modelId: String, year: Int): List<CarProductTrim> {
    // cacheFile takes year before modelId, unlike this function.
    val cacheFile = cacheFile(brandId, year, modelId)

    val cachedBody = if (cacheFile.exists() && cacheFile.length() > 0) {
        runCatching { cacheFile.readText() }.getOrNull()?.takeIf { it.isNotBlank() }
    } else null

    val cached = cachedBody?.let { body ->
        try {
            // Malformed cache content leads to a fetch rather than an error.
            CarTrimsRepository.parseTrims(JSONArray(body))
        } catch (e: Exception) {
            null
        }
    }

    // A cached empty list counts as a hit and skips the fetch.
    if (cached != null) return cached
    return fetchTrims(brandId, modelId, year) ?: emptyList()
}
