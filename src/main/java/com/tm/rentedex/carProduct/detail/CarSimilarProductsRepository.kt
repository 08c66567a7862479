/*
 * Loads the listings similar to one car product, along with the business profiles that come with
 * them, through a POST to the nearest-cars endpoint. The request and parsing run on the IO
 * dispatcher, and any failure comes back as a failed Result instead of being thrown. Parsing reads
 * the app language from shared preferences and uses it to pick Russian or Turkmen labels for both
 * cars and profiles.
 */
package com.tm.rentedex.carProduct.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.businessAccount.BusinessProfileJson
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.carProduct.parseCarProductItem
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage
import org.json.JSONObject

internal class CarSimilarProductsRepository(
    application: Application,
) {
    private val appContext = application.applicationContext
    private val settings = SettingsStore(application)
    private val apiClient = ApiRepository(application, settings)

    suspend fun fetchSimilarProducts(productId: String): Result<NearestCarsResult> {
        return withContext(Dispatchers.IO) {
            // Every throw inside this block becomes Result.failure, including the blank-id check,
            // network errors, the cast below and JSON parse errors.
            runCatching {
                // Because the id is trimmed first, an id of only spaces also fails here and no
                // request is sent.
                val trimmed = productId.trim()
                if (trimmed.isEmpty()) {
                    throw IllegalArgumentException("Product id is required")
                }

                val deviceId = settings.getAndroidId()
                val result = apiClient.postRequest(
                    apiEndPoint = NEAREST_CARS_ENDPOINT,
                    params = ApiEndpoints.params(
                        "query.dev_id" to deviceId,
                        "query.source_product_id" to trimmed,
                        "query.profiles" to "true",
                    ),
                )
                // The response is assumed to be the raw body as a String; any other type throws
                // ClassCastException, which ends up in the Result.
                parseSimilarProducts(result as String)
            }
        }
    }

    private fun parseSimilarProducts(payload: String): NearestCarsResult {
        val json = JSONObject(payload)
        // If the key was never written this is null, which falls through to Turkmen below.
        val languageCode = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        // Any stored code other than Russian falls back to Turkmen
        val language = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val useRussianLabels = language == AppLanguage.RUSSIAN
        // A missing "cars" array gives an empty list, not an error. Entries that are not objects,
        // or that parseCarProductItem rejects with null, are skipped, so for example 10 array
        // entries can yield fewer than 10 items.
        val items = json.optJSONArray("cars")?.let { array ->
            buildList<CarProductItem>(array.length()) {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    parseCarProductItem(item, useRussianLabels)?.let { add(it) }
                }
            }
        } ?: emptyList()
        // A missing "profiles" array likewise gives an empty list.
        val profiles = json.optJSONArray("profiles")
            ?.let { BusinessProfileJson.parseProfiles(it, useRussianLabels) }
            .orEmpty()
        return NearestCarsResult(
            items,
            profiles,
        )
    }

    private companion object {
        private const val NEAREST_CARS_ENDPOINT = "path.nearest_cars"
    }
}
