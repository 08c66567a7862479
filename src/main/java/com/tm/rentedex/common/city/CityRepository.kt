/*
 * Keeps a city list cached as a JSON file and parses it into CityItem trees, with names chosen by
 * the stored app language. saveCities writes the file, and loadCachedCities reads and parses it on
 * the IO dispatcher. isCacheStale compares settings.citiesLastUpdated with a 24-hour limit. A
 * cache that fails to parse is deleted and its timestamp cleared, so the next staleness check
 * reports true. fetchCities hands its work to LoadCitiesContinuation.
 */
package com.tm.rentedex.common.city

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class CityRepository(context: Context) {
    val settings = SettingsStore(context)
    val apiClient = ApiRepository(context, settings)
    val appContext = context.applicationContext

    /**
     * Runs LoadCitiesContinuation with this repository and the current scope on the IO dispatcher,
     * and returns its result as is.
     */
    suspend fun fetchCities(): List<CityItem>? = withContext(Dispatchers.IO) {
        LoadCitiesContinuation(this@CityRepository)(this)
    }

    suspend fun loadCachedCities(): ArrayList<CityItem>? = withContext(Dispatchers.IO) {
        val path = appContext.getDir("profile", Context.MODE_PRIVATE)
        val file = File(path, "cities.json")
        // A missing, empty, unreadable or blank file yields null before any parsing is tried.
        val payload = file.takeIf { it.exists() && it.length() != 0L }
            ?.let { runCatching { it.readText() }.getOrNull() }
            ?.takeIf { it.isNotBlank() }
            ?: return@withContext null

        val languageCode = appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Any stored code other than Russian's, including none at all, selects Turkmen names.
        val language = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        runCatching {
            parseCities(payload, preferRussian = language == AppLanguage.RUSSIAN)
        }.getOrElse {
            // A cache that cannot be parsed is dropped so that it gets fetched again
            appContext.getDir("profile", Context.MODE_PRIVATE)
                .resolve("cities.json")
                .delete()
            // With no timestamp, isCacheStale returns true.
            settings.citiesLastUpdated = null
            null
        }
    }

    fun saveCities(payload: String) {
        val outFile = File(
            appContext.getDir("profile", Context.MODE_PRIVATE),
            "cities.json",
        )
        outFile.parentFile?.mkdirs()
        // Written to a temporary file first; falls back to a direct write if the rename fails
        val tempFile = File(outFile.parentFile, "${outFile.name}.tmp")
        tempFile.writeText(payload)
        // When the rename fails, the temp file is removed and the payload is written straight to
        // the target, so the cache still gets the content.
        if (!tempFile.renameTo(outFile)) {
            tempFile.delete()
            outFile.writeText(payload)
        }
    }

    /**
     * Expects a top-level JSON array, and JSONArray throws on malformed text, which
     * loadCachedCities catches. Entries that are not objects, or whose id is unusable, are
     * skipped.
     */
    fun parseCities(payload: String, preferRussian: Boolean): ArrayList<CityItem> {
        val array = JSONArray(payload)
        val result = ArrayList<CityItem>(array.length())
        for (index in 0 until array.length()) {
            array.optJSONObject(index)?.let { json ->
                parseCity(json, preferRussian)?.let(result::add)
            }
        }
        return result
    }

    private fun parseCity(json: JSONObject, preferRussian: Boolean): CityItem? {
        // A string id is kept unless it is blank or the text "null". Otherwise a nonzero numeric
        // reading is used. If neither applies, the entry and all its children are dropped.
        val id = if (json.has("id") && !json.isNull("id")) {
            val explicitId = json.optString("id").takeIf { it.isNotBlank() && it != "null" }
            val fallbackId = json.optLong("id").takeIf { it != 0L }?.toString()
            explicitId ?: fallbackId
        } else {
            null
        } ?: return null

        val ruName = optNonBlankString("name_ru", json)
        val tmName = optNonBlankString("name", json)
        // With preferRussian and only "name" present, the Turkmen name is used. With neither name
        // present, the name is the empty string.
        val name = if (preferRussian) ruName ?: tmName.orEmpty() else tmName ?: ruName.orEmpty()

        val children = ArrayList<CityItem>()
        // Children under "cities" are parsed recursively by the same rules.
        val childrenArray = json.optJSONArray("cities")
        if (childrenArray != null) {
            for (idx in 0 until childrenArray.length()) {
                childrenArray.optJSONObject(idx)?.let { child ->
                    parseCity(child, preferRussian)?.let(children::add)
                }
            }
        }

        return CityItem(
            id = id,
            name = name,
            children = children,
            code = optNonBlankString("code", json),
            displayCode = optNonBlankString("displayCode", json),
        )
    }

    private fun optNonBlankString(key: String, json: JSONObject): String? {
        if (!json.has(key) || json.isNull(key)) return null
        val value = json.optString(key)
        // Missing keys, JSON null, blank values and "null" in any case all give null.
        return value.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    fun isCacheStale(): Boolean {
        val lastModified = settings.citiesLastUpdated ?: return true
        // Updated 25 hours ago gives 25h ≥ 24h, so the cache is stale. Exactly 24 hours also
        // counts as stale.
        return System.currentTimeMillis() - lastModified >= CACHE_TTL_MILLIS
    }

    private companion object {
        val CACHE_TTL_MILLIS = TimeUnit.HOURS.toMillis(24)
    }
}
