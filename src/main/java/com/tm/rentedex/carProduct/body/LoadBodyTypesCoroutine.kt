/*
 * Loads the body-type list cache-first: a nonempty cached list is returned while the cache is
 * fresh, otherwise the list is fetched, written to the cache file with a new timestamp and
 * returned. If the fetch fails, the stale cache or an empty list is used.
 */
package com.tm.rentedex.carProduct.body

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBodyTypes(repository: BodyTypeRepository): List<CarBodyTypeItem> {
    val cached = withContext(Dispatchers.IO) { repository.readCachedBodyTypesCoroutine() }
    if (!cached.isNullOrEmpty() && !repository.isCacheExpired()) return cached
    val fresh = withContext(Dispatchers.IO) { repository.fetchBodyTypesCoroutine() }
    // A failed fetch falls back to the expired cache, e.g. 3 cached items and a null fetch return
    // those 3.
    return fresh ?: cached.orEmpty()
}

internal fun BodyTypeRepository.readCachedBodyTypesCoroutine(): List<CarBodyTypeItem>? {
    val file = cacheFile()
    // Missing, zero-length, unreadable or blank files all count as no cache.
    val cacheContent = if (file.exists() && file.length() != 0L) {
        runCatching { file.readText(Charsets.UTF_8) }
            .getOrNull()
            ?.takeIf { it.isNotBlank() }
    } else {
        null
    }
    return cacheContent?.let { parseBodyTypeList(it) }
}

internal suspend fun BodyTypeRepository.fetchBodyTypesCoroutine(): List<CarBodyTypeItem>? {
    return try {
        val response = apiClient.postRequest("path.list_car_body_types") as String
        val array = parseJsonArray(response)
        // A null or empty array returns null before the cache file or timestamp is touched.
        if (array == null || array.length() == 0) return null
        val content = array.toString()
        val file = cacheFile()
        file.parentFile?.mkdirs()
        file.writeText(content, Charsets.UTF_8)
        // The timestamp is set only after the write succeeds; if writeText throws, the catch
        // returns null.
        settings.setBodyTypesLastUpdated(System.currentTimeMillis())
        parseBodyTypeList(array.toString())
    } catch (e: Exception) {
        null
    }
}
