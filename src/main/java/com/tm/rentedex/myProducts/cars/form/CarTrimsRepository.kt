/*
 * Requests the trims available for one brand, model and year and writes any non-empty reply to a
 * file for that combination in app-private storage. It then converts the JSON into CarProductTrim
 * objects. The companion's parsers accept either a bare array or an object wrapping it, and they
 * skip entries that lack a trim name.
 */
package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the trims of a car brand, model and year and caches non-empty results on disk.
 */
class CarTrimsRepository(context: Context) {
    private val appContext: Context = context.applicationContext
    private val apiClient = ApiRepository(context, SettingsStore(context))

    /**
     * Builds the name from brand, model and year in that order, though the parameters come as
     * brand, year, model; brand b1, model m2 and year 2020 give trims_b1_m2_2020.json.
     */
    internal fun cacheFile(brandId: String, year: Int, modelId: String): File {
        val dir = appContext.getDir("car_product_trims", Context.MODE_PRIVATE)
        return File(dir, "trims_${brandId}_${modelId}_$year.json")
    }

    /**
     * Returns null on any exception or unreadable reply, and an empty list when the server sends
     * no trims.
     */
    suspend fun fetchTrims(brandId: String, modelId: String, year: Int): List<CarProductTrim>? {
        return try {
            val params = mapOf(
                "brandId" to brandId,
                "modelId" to modelId,
                "year" to year.toString()
            )
            val response = apiClient.postRequest("path.list_car_trims", params)
            val arr = parseTrimsJson(response) ?: return null
            // Empty results are not written, so an earlier cached file for the same key stays in
            // place.
            if (arr.length() > 0) {
                val f = cacheFile(brandId, year, modelId)
                f.parentFile?.mkdirs()
                f.writeText(arr.toString())
            }
            parseTrims(arr)
        } catch (_: Exception) {
            null
        }
    }

    internal companion object {
        private fun optNonBlankString(key: String, json: JSONObject): String? {
            if (!json.has(key) || json.isNull(key)) return null
            val s = json.optString(key)
            if (s.isBlank() || s.equals("null", ignoreCase = true)) return null
            return s
        }

        /**
         * A reply starting with [ is parsed as the array itself; otherwise the trims key is tried
         * before data. Null is returned for blank or malformed replies and for objects that have
         * neither key.
         */
        private fun parseTrimsJson(s: String): JSONArray? {
            val t = s.trim()
            if (t.isEmpty()) return null
            return try {
                when {
                    t.startsWith("[") -> JSONArray(t)
                    else -> {
                        val obj = JSONObject(t)
                        obj.optJSONArray("trims")
                            ?: obj.optJSONArray("data")
                            ?: return null
                    }
                }
            } catch (_: Exception) {
                null
            }
        }

        internal fun parseTrims(array: JSONArray): List<CarProductTrim> {
            val list = ArrayList<CarProductTrim>(array.length())
            for (i in 0 until array.length()) {
                val o = array.optJSONObject(i) ?: continue
                val trim = optNonBlankString("trim", o) ?: continue
                val attrsArr = o.optJSONArray("attrs")
                val attrs = ArrayList<CarProductTrimAttribute>()
                // When attrs is missing the range is empty, so the non-null assertion below only
                // runs when an array is present.
                for (j in 0 until (attrsArr?.length() ?: 0)) {
                    val ao = attrsArr!!.optJSONObject(j) ?: continue
                    // engine is read with optDouble, so a number or numeric text like "2.0"
                    // becomes 2.0, while other text gives NaN and then null.
                    attrs.add(
                        CarProductTrimAttribute(
                            driveType = optNonBlankString("driveType", ao),
                            engine = if (ao.has("engine") && !ao.isNull("engine")) ao.optDouble("engine").takeIf { !it.isNaN() } else null,
                            transmission = optNonBlankString("transmission", ao)
                        )
                    )
                }
                list.add(CarProductTrim(name = trim, attributes = attrs))
            }
            return list
        }
    }
}
