/*
 * Fetches the part filter list on the IO dispatcher and turns the JSON array reply into
 * CarProductPartFilterItem values, picking each display name by the app language stored in shared
 * preferences. The request carries fixed type and app fields plus the device id from
 * SettingsStore.
 */
package com.tm.rentedex.carProductPart

import android.app.Application
import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import kotlin.Pair as QueryParam

class CarProductPartRepository(application: Application) {

    private val settings = SettingsStore(application)
    private val apiClient = ApiRepository(application, settings)
    private val context = application.applicationContext

    suspend fun fetchFilters(): List<CarProductPartFilterItem> =
        withContext(Dispatchers.IO) {
            val params = ApiEndpoints.params(
                QueryParam("query.type", "PART"),
                QueryParam("query.app_type", "android"),
                QueryParam("query.app_version", "4.0.7"),
                QueryParam("query.dev_id", settings.getAndroidId())
            )

            val payload = apiClient.postRequest(
                "path.list_car_product_filters",
                params = params
            )
            // Only Russian puts filterNameRu first; an unset or unknown language code falls back
            // to Turkmen, which puts filterName first.
            val language = context
                .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
                ?.let { code -> AppLanguage.entries.firstOrNull { it.code == code } }
                ?: AppLanguage.TURKMEN
            val useRussian = language == AppLanguage.RUSSIAN

            val array = JSONArray(payload)
            buildList {
                for (i in 0 until array.length()) {
                    // Entries that are not objects, or that parseFilterItem rejects for lack of an
                    // id, are skipped rather than failing the whole list.
                    val obj = array.optJSONObject(i) ?: continue
                    parseFilterItem(obj, useRussian)?.let(::add)
                }
            }
        }

    private fun parseFilterItem(obj: JSONObject, ru: Boolean): CarProductPartFilterItem? {
        val id = obj.optId() ?: return null
        val en = obj.optNonBlankString("filterName")
        val ruVal = obj.optNonBlankString("filterNameRu")
        // Each language falls back to the other name and then to an empty string; for example,
        // Russian with a blank filterNameRu and a filterName of "Brakes" gives "Brakes".
        val name = if (ru) ruVal ?: en ?: "" else en ?: ruVal ?: ""
        val count = when {
            !obj.has("productCount") || obj.isNull("productCount") -> 0L
            // optLong returns 0 both for a real zero and for text it cannot read, so zero falls
            // through to parsing the string; "abc" ends as 0.
            !obj.optLong("productCount").equals(0L) -> obj.optLong("productCount")
            else -> obj.optString("productCount").toLongOrNull() ?: 0L
        }
        return CarProductPartFilterItem(
            productCount = count,
            id = id,
            name = name,
            imageUrl = obj.optNonBlankString("imgUrl")
        )
    }

    companion object {
        private fun JSONObject.optNonBlankString(key: String): String? {
            if (!has(key) || isNull(key)) return null
            val v = optString(key)
            // Blank text and the word null in any letter case count as missing.
            return v.takeIf { it.isNotBlank() && !it.equals("null", ignoreCase = true) }
        }

        // Falls back to the numeric value when the id is not usable as text
        private fun JSONObject.optId(): String? {
            if (!has("id") || isNull("id")) return null
            val v = optString("id")
            // Unlike optNonBlankString, only lowercase "null" is rejected here; if the id is also
            // 0 as a number, the result is null and the entry is dropped.
            return v.takeIf { it.isNotBlank() && it != "null" }
                ?: optLong("id").takeIf { it != 0L }?.toString()
        }
    }
}
