/*
 * Supplies car brand and model lists from a JSON cache file per body-type group or from the
 * network layer, and parses that JSON into CarBrandItem lists. The cache read and the fetch both
 * run on the IO dispatcher. Staleness is judged from a per-group timestamp in the settings
 * preferences against a 24-hour limit. A body-type group is trimmed, and a blank one counts as no
 * group for both the file name and the timestamp key.
 */
package com.tm.rentedex.carProduct.brand

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.TimeUnit

class CarBrandRepository(context: Context) {
    /**
     * cacheFile uses the application context to reach the private profile directory.
     */
    private val appContext = context.applicationContext
    val settings = SettingsStore(context)
    val network = ApiRepository(context, settings)

    suspend fun readCachedBrands(bodyTypeGroup: String? = null): List<CarBrandItem>? =
        withContext(Dispatchers.IO) { readCacheFile(bodyTypeGroup) }

    suspend fun fetchBrands(bodyTypeGroup: String? = null): List<CarBrandItem>? =
        withContext(Dispatchers.IO) {
            fetchCarBrandsSuspend(bodyTypeGroup)
        }

    /**
     * Group " SUV " uses key carBrandsLastUpdated.SUV and no group uses carBrandsLastUpdated; a
     * missing or non-positive timestamp counts as stale, as does one 24 hours old or older.
     */
    fun isCacheStale(bodyTypeGroup: String?): Boolean {
        val trimmed = bodyTypeGroup?.trim()
        val bodyType = if (trimmed.isNullOrEmpty()){
            KEY_LAST_UPDATED_CARS
        } else("$KEY_LAST_UPDATED_CARS.$trimmed")
        // An absent key and a stored 0 both end as null here.
        val lastUpdated = settings.prefs.takeIf { it.contains(bodyType) }?.getLong(bodyType, 0L).takeIf { (it ?: 0L) > 0L }
        return lastUpdated == null || (System.currentTimeMillis() - lastUpdated) >= CACHE_TTL_MS
    }

    /**
     * Malformed JSON gives an empty list. A brand needs an id and a non-blank brand name, and a
     * model needs an id and a non-blank name; entries failing this are skipped, and a brand
     * without a models array gets an empty model list.
     */
    fun parseBrands(json: String): List<CarBrandItem> {
        val brandsArray = try {
            JSONArray(json)
        } catch (e: Exception) {
            return emptyList()
        }

        val brands = ArrayList<CarBrandItem>(brandsArray.length())
        for (i in 0 until brandsArray.length()) {
            val brand = brandsArray.optJSONObject(i) ?: continue
            val brandId = parseId(brand) ?: continue
            val brandName = optNonBlankString("brand", brand) ?: ""
            if (brandName.isBlank()) continue
            val modelsArray = brand.optJSONArray("models")
            val models = ArrayList<CarModelItem>()
            if (modelsArray != null) {
                for (j in 0 until modelsArray.length()) {
                    val model = modelsArray.optJSONObject(j) ?: continue
                    val modelId = parseId(model) ?: continue
                    val modelName = optNonBlankString("name", model) ?: ""
                    if (modelName.isBlank()) continue
                    models.add(
                        CarModelItem(
                            id = modelId,
                            name = modelName,
                            yearStart = optNonBlankString("yearStart", model),
                            yearEnd = optNonBlankString("yearEnd", model)
                        )
                    )
                }
            }
            brands.add(
                CarBrandItem(
                    id = brandId,
                    name = brandName,
                    imageUrl = optNonBlankString("imgUrl", brand),
                    models = models
                )
            )
        }
        return brands
    }

    /**
     * Null for a missing key, a JSON null, blank text or the word null in any letter case.
     */
    private fun optNonBlankString(key: String, obj: JSONObject): String? {
        if (!obj.has(key) || obj.isNull(key)) return null
        val v = obj.optString(key)
        return v.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
    }

    /**
     * The string form is preferred when it is non-blank and not "null"; the optLong fallback
     * returns null when it reads 0.
     */
    private fun parseId(obj: JSONObject): String? {
        if (!obj.has("id") || obj.isNull("id")) return null
        val str = obj.optString("id").takeIf { it.isNotBlank() && it != "null" }
        if (str != null) return str
        return obj.optLong("id").takeIf { it != 0L }?.toString()
    }

    /**
     * Group " SUV " maps to cars_SUV.json, and a null or blank group maps to cars.json, both in
     * the directory returned by getDir.
     */
    fun cacheFile(bodyTypeGroup: String? = null): File {
        val profileFolder = appContext.getDir("profile", 0)

        val normalized = bodyTypeGroup
            ?.trim()
            ?.takeIf { it.isNotEmpty() }

        val suffix = normalized?.let { "_$it" } ?: ""
        return File(profileFolder, "cars$suffix.json")
    }

    companion object {
        /**
         * Cached brands at least this old count as stale in isCacheStale.
         */
        private val CACHE_TTL_MS = TimeUnit.HOURS.toMillis(24L)
        private const val KEY_LAST_UPDATED_CARS = "carBrandsLastUpdated"
    }
}
