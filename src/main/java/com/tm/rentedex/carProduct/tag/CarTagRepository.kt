/*
 * Loads car tag groups, using a cached file while the settings timestamp is under 24 hours old and
 * otherwise asking the API. loadCarTags drives the flow: it reads the cache, checks its age,
 * fetches, and falls back to the old cache if the fetch gives nothing. A response is written to
 * the file and the timestamp is updated only after it parses into at least one group. Cache reads
 * and fresh responses go through the same parser, which accepts an object of arrays or a bare
 * array.
 */
package com.tm.rentedex.carProduct.tag

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CarTagRepository(
    context: Context,
    private val settings: SettingsStore,
    private val apiClient: ApiRepository
) {
    /**
     * Keeping the application context means a long-lived repository does not hold on to an
     * Activity.
     */
    private val context = context.applicationContext

    /**
     * Builds one SettingsStore and passes it to the private constructor below.
     */
    constructor(context: Context) : this(context, SettingsStore(context))

    // Shares one settings instance between the repository and its API client
    private constructor(context: Context, settings: SettingsStore) : this(
        context = context,
        settings = settings,
        apiClient = ApiRepository(context, settings)
    )

    suspend fun loadCarTags(): List<CarTagGroup> {
        val cached = getCachedTags()

        // An empty cached list counts as a miss, whatever its age.
        if (!cached.isNullOrEmpty() && !isCacheStale()) {
            return cached
        }

        val fresh = fetchAndCacheTags()
        if (!fresh.isNullOrEmpty()) {
            return fresh
        }

        // A stale cache still beats nothing, for example when the cache is 30 hours old and the
        // network is down.
        if (cached != null) {
            return cached
        }

        return emptyList()
    }

    /**
     * Gives null when the file is missing or unreadable, and an empty list when its text does not
     * parse.
     */
    suspend fun getCachedTags(): List<CarTagGroup>? = withContext(Dispatchers.IO) {
        readCachedRaw()
            ?.let(::parseTagGroups)
    }

    /**
     * Gives null on any network error and on an empty or unusable response, and leaves the cache
     * untouched in those cases.
     */
    suspend fun fetchAndCacheTags(): List<CarTagGroup>? = withContext(Dispatchers.IO) {
        val response = try {
            apiClient.postRequest("path.list_car_tags")
        } catch (_: Exception) {
            return@withContext null
        }

        val trimmed = response.trim()
        val parsed = try {
            if (trimmed.isNotEmpty()) {
                val groups = parseTagGroups(trimmed)
                if (groups.isNotEmpty()) {
                    // The file is written before the timestamp. If writing throws, the catch
                    // returns null and the timestamp stays old.
                    writeCachedRaw(trimmed)
                    settings.markCarTagsUpdated(System.currentTimeMillis())
                    groups
                } else {
                    null
                }
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }

        parsed
    }

    /**
     * Any JSON error gives an empty list rather than an exception.
     */
    private fun parseTagGroups(raw: String): List<CarTagGroup> {
        val text = raw.trim()
        if (text.isEmpty()) return emptyList()

        return try {
            when {
                // Each key whose value is an array with at least one valid tag becomes a group.
                // The groups follow the order of keys().
                text.startsWith("{") -> {
                    val obj = JSONObject(text)
                    val groups = mutableListOf<CarTagGroup>()
                    val keys = obj.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // optJSONArray gives null for values that are not arrays, so those keys
                        // are skipped.
                        val arr = obj.optJSONArray(key) ?: continue
                        val tags = parseTags(arr)
                        if (tags.isNotEmpty()) {
                            groups += CarTagGroup(key = key, tags = tags)
                        }
                    }
                    groups
                }

                text.startsWith("[") -> {
                    val tags = parseTags(JSONArray(text))
                    if (tags.isNotEmpty()) {
                        // A bare array has no keys, so it becomes one group named "default".
                        listOf(CarTagGroup(key = "default", tags = tags))
                    } else {
                        emptyList()
                    }
                }

                else -> emptyList()
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * Entries that are not objects, or that lack a usable id, are dropped.
     */
    private fun parseTags(arr: JSONArray): List<CarTag> {
        val result = ArrayList<CarTag>(arr.length())
        for (i in 0 until arr.length()) {
            val obj = arr.optJSONObject(i) ?: continue
            val id = obj.optNonBlankString("id") ?: continue
            result += CarTag(
                id = id,
                name = obj.optNonBlankString("name"),
                nameRu = obj.optNonBlankString("nameRu")
            )
        }
        return result
    }

    /**
     * Absent keys, JSON null, blank text and the literal text "null" in any case all count as
     * missing. For example, {"name":"NULL"} gives null.
     */
    private fun JSONObject.optNonBlankString(key: String): String? {
        if (!has(key) || isNull(key)) return null
        val value = optString(key)
        if (value.isBlank() || value.equals("null", ignoreCase = true)) return null
        return value
    }

    private fun readCachedRaw(): String? {
        val file = cacheFile(context)
        // An empty file is treated as no cache, without reading it.
        if (!file.exists() || file.length() == 0L) return null

        return runCatching {
            file.readText(Charsets.UTF_8)
        }.getOrNull()?.takeIf { it.isNotBlank() }
    }

    private fun writeCachedRaw(raw: String) {
        val file = cacheFile(context)
        file.parentFile?.mkdirs()
        file.writeText(raw, Charsets.UTF_8)
    }

    fun isCacheStale(): Boolean {
        val lastUpdated = settings.getCarTagsLastUpdated() ?: return true
        // A missing timestamp means stale. With a 24-hour TTL, a cache updated 23 hours ago is
        // fresh, and one updated exactly 24 hours ago is stale.
        return System.currentTimeMillis() - lastUpdated >= CACHE_TTL_MILLIS
    }

    private fun cacheFile(context: Context): File =
        File(context.getDir("profile", Context.MODE_PRIVATE), "car_tags.json")

    private companion object {
        const val CACHE_VERSION = 0
        // This is 86,400,000 ms.
        val CACHE_TTL_MILLIS = TimeUnit.HOURS.toMillis(24)
    }
}
