/*
 * Fetches parts near a given product from the server and turns the JSON reply into lists of part
 * items and business profiles. fetchNearestParts checks the id, builds the request parameters with
 * the device id from the settings store, posts on the IO dispatcher and passes the raw reply to
 * parseNearestParts. The parser reads the app language from shared preferences to choose Russian
 * or non-Russian fields.
 */
package com.tm.rentedex.carProductPart.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.carProductPart.CarProductPartJson
import com.tm.rentedex.businessAccount.BusinessProfileJson
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONObject

internal class CarProductPartRepository(application: Application) {
    private val settings = SettingsStore(application)
    /**
     * The API client is given the same SettingsStore instance that this class reads the device id
     * from.
     */
    private val api = ApiRepository(application, settings = settings)
    private val appContext = application.applicationContext

    // Any failure is returned as a failed Result instead of being thrown.
    internal suspend fun fetchNearestParts(productId: String): Result<CarProductPartNearestResult> =
        withContext(Dispatchers.IO) {
            runCatching {
                val cleanId = productId.trim()
                // A blank id fails before any network call: for example, "  " trims to empty and
                // yields a failed Result holding IllegalArgumentException.
                if (cleanId.isEmpty()) {
                    throw IllegalArgumentException("Product id is required")
                }
                val params = ApiEndpoints.params(
                    "query.dev_id" to settings.androidId,
                    "query.source_product_id" to cleanId,
                    "query.profiles" to "true"
                )
                val response = api.postRequest(
                    apiEndPoint = "path.nearest_parts",
                    params = params
                )
                // Malformed JSON makes JSONObject throw inside runCatching, so it also ends as a
                // failed Result.
                parseNearestParts(response)
            }
        }

    private fun parseNearestParts(json: String): CarProductPartNearestResult {
        val root = JSONObject(json)
        val storedLanguage = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Any stored value other than the Russian code, including no value at all, falls back to
        // Turkmen.
        val language = if (storedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val isRussian = language == AppLanguage.RUSSIAN
        val partsArray = root.optJSONArray("parts")
        // A missing "parts" key, or one that is not an array, gives an empty list rather than an
        // error.
        val parts = if (partsArray == null) {
            emptyList()
        } else {
            ArrayList<CarProductPartItem>(partsArray.length()).apply {
                for (i in 0 until partsArray.length()) {
                    // Entries that are not objects are skipped, and entries for which CarProductPartJson.parse
                    // returns null are dropped, so parts may be shorter than the array.
                    val item = partsArray.optJSONObject(i) ?: continue
                    CarProductPartJson.parse(item, isRussian)?.let(::add)
                }
            }
        }
        val profilesArray = root.optJSONArray("profiles")
        // Profiles likewise default to an empty list when the key is missing or not an array.
        val profiles = profilesArray?.let { BusinessProfileJson.parseProfiles(it, isRussian) }.orEmpty()
        return CarProductPartNearestResult(parts, profiles)
    }
}
