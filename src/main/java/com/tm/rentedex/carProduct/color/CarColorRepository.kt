/*
 * Loads the list of car colours and keeps a copy in colors.json in the app's private "profile"
 * directory, treating that copy as fresh for 24 hours from the millisecond timestamp checked by
 * isCacheExpired. loadCarColorsCoroutine returns the file's list when it is non-empty and fresh.
 * Otherwise it posts to the server, sending the stored server token "colorLastUpdated" when there
 * is one. A non-empty reply array is written to the file, the time is stamped, the new token is
 * stored and the array is parsed. On a failed request, bad JSON, a false status or an empty array,
 * it falls back to the cached list, even an expired one, and then to an empty list. The file read
 * and the server reply both go through parseColors.
 */
package com.tm.rentedex.carProduct.color

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CarColorRepository(context: Context) {

    /**
     * The network repository is built on this same settings store, so both use one set of
     * preferences.
     */
    private val settings = SettingsStore(context)
    private val network = ApiRepository(context, settings)

    /**
     * File paths are taken from the application context, not from the context passed in.
     */
    private val appContext: Context = context.applicationContext

    // =========================================================
    // CACHE TTL — 24 сағат
    // =========================================================
    private val cacheTtlMillis = TimeUnit.HOURS.toMillis(24)

    /**
     * Returns true when the "colorsLastUpdated" key is missing or holds zero or less; otherwise
     * true once 24 hours have passed. Example: a stamp from 25 hours ago gives 25h ≥ 24h, so it is
     * expired, and exactly 24 hours also counts as expired.
     */
    fun isCacheExpired(): Boolean {
        val last = if (settings.prefs.contains("colorsLastUpdated"))
            settings.prefs.getLong("colorsLastUpdated", 0L).takeIf { it > 0 }
        else null
        if (last == null) return true
        return System.currentTimeMillis() - last >= cacheTtlMillis
    }

    // =========================================================
    // READ CACHED
    // =========================================================
    suspend fun readCachedColors(): List<CarColorItem>? =
        withContext(Dispatchers.IO) {
            // getDir creates the "profile" directory if it does not exist, so only the file itself
            // can be missing.
            val filesDir = appContext.getDir("profile", Context.MODE_PRIVATE)
            val file = File(filesDir, "colors.json")
            // A missing file, a zero-length file, a failed read or blank text all count as "no
            // cache" (null), which is not the same as an empty list.
            val json = if (file.exists() && file.length() != 0L) {
                runCatching { file.readText(Charsets.UTF_8) }.getOrNull()
                    ?.takeIf { it.isNotBlank() }
            } else null

            if (json == null) return@withContext null
            // Text that is not a valid array gives an empty list here, not null.
            parseColors(json)
        }

    // =========================================================
    // FILE WRITE
    // =========================================================
    private fun CarColorRepository.writeCacheFile(array: JSONArray) {
        // Uses the same directory and file name as readCachedColors, so a written array is what
        // the next read sees.
        val filesDir = appContext.getDir("profile", Context.MODE_PRIVATE)
        val file = File(filesDir, "colors.json")
        file.parentFile?.mkdirs()
        // Write failures throw; the caller runs this inside its parsing try, so a failed write
        // makes the fetch result null.
        file.writeText(array.toString(), Charsets.UTF_8)
    }

    // =========================================================
    // PUBLIC API — COROUTINE
    // =========================================================
    suspend fun loadCarColorsCoroutine(): List<CarColorItem> {
        // The cache is read first because it is both the fast path and the fallback used at the
        // end.
        val cached = readCachedColors()
        // Both conditions are needed, so an empty cached list forces a fetch even when the
        // timestamp is fresh.
        if (!cached.isNullOrEmpty() && !isCacheExpired()) {
            return cached
        }

        val result = withContext(Dispatchers.IO) {
            val bodyResult = try {
                val params = HashMap<String, String>()

                // This is the server's own token under "colorLastUpdated", which is a different
                // key from the local millisecond stamp "colorsLastUpdated"; it is sent only when
                // it is stored and non-blank.
                settings.prefs.getString("colorLastUpdated", null)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { params["colorLastUpdated"] = it }

                network.postRequest("path.list_car_colors", params = params)
            } catch (e: Exception) {
                // Any request exception turns into a null result, which leads to the cached
                // fallback.
                return@withContext null
            }

            try {
                val root = JSONObject(bodyResult)

                if (root.optBoolean("status", false)) {
                    val carColorsJson = root.optJSONArray("carColors")

                    // The file is written before parsing, so the cache holds the raw server array.
                    if (carColorsJson != null && carColorsJson.length() > 0) {
                        writeCacheFile(carColorsJson)
                        settings.setColorsLastUpdated(System.currentTimeMillis())

                        // optString gives "" for a missing key, and the text "null" for a JSON
                        // null is filtered too, so a stored token is never overwritten with
                        // either.
                        root.optString("carColorLastUpdated")
                            .takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
                            ?.let { settings.setOrRemovePref("colorLastUpdated", it) }

                        parseColors(carColorsJson.toString())
                    } else if (carColorsJson != null) {
                        settings.setColorsLastUpdated(System.currentTimeMillis())
                        null
                    } else {
                        null
                    }
                } else {
                    settings.setColorsLastUpdated(System.currentTimeMillis())
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

        // Example: the request fails and the expired cache holds 5 colours, so those 5 are
        // returned; with no cache the result is an empty list.
        return result ?: cached ?: emptyList()
    }

    /** The cached list as it is, even when expired; null without a cache. */
    suspend fun getCachedColors(): List<CarColorItem>? = readCachedColors()

    /**
     * Like fetchColorsFromServer, this only delegates to loadCarColorsCoroutine, so neither one
     * bypasses a fresh cache.
     */
    suspend fun fetchColors(): List<CarColorItem> = loadCarColorsCoroutine()

    suspend fun fetchColorsFromServer(): List<CarColorItem> = loadCarColorsCoroutine()

    // =========================================================
    // PARSING HELPER
    // =========================================================
    companion object {
        // Returns null for a missing key, a JSON null, blank text or the literal text "null".
        private fun JSONObject.optNonBlankString(key: String): String? {
            if (!has(key) || isNull(key)) return null
            val value = optString(key)
            if (value.isBlank() || value.equals("null", ignoreCase = true)) return null
            return value
        }

        // Invalid JSON gives an empty list; entries that are not objects, or that have no usable
        // id, are skipped.
        private fun parseColors(json: String): List<CarColorItem> {
            val arr = try {
                JSONArray(json)
            } catch (e: Exception) {
                return emptyList()
            }

            val list = ArrayList<CarColorItem>(arr.length())

            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue

                // The id is read as a string first; if that is blank or "null", the numeric value
                // is used, with 0 treated as absent. Example: "id": 42 gives "42", and "id": ""
                // gives 0 and the entry is dropped.
                val rawId = if (o.has("id") && !o.isNull("id"))
                    (o.optString("id").takeIf { it.isNotBlank() && it != "null" }
                        ?: o.optLong("id").takeIf { it != 0L }?.toString())
                else null

                // nameRu falls back from "name_ru" to "nameRu"; both names may end up null.
                val item = rawId?.let {
                    CarColorItem(
                        id    = it,
                        name  = o.optNonBlankString("name"),
                        nameRu = o.optNonBlankString("name_ru") ?: o.optNonBlankString("nameRu")
                    )
                }

                if (item != null) {
                    list.add(item)
                }
            }

            return list
        }
    }
}
