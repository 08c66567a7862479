/*
 * Loads products near a given product, together with business profiles, and turns the JSON reply
 * into an OtherNearestResult. fetchNearestProducts switches to the IO dispatcher and delegates to
 * NearestProductsFetcher, which uses this repository's settings and apiClient for the request and
 * then calls back into parseResponse. The display language is read from shared preferences on
 * every parse, so a language change applies from the next response onward.
 */
package com.tm.rentedex.otherProduct.detail

import android.app.Application
import android.content.Context
import com.tm.rentedex.businessAccount.BusinessProfileJson
import language.AppLanguage
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class NearestProductsRepository(application: Application) {
    internal val settings = SettingsStore(application)
    internal val apiClient = ApiRepository(application, settings)
    private val appContext = application.applicationContext

    suspend fun fetchNearestProducts(productId: String): Result<OtherNearestResult> {
        // The whole request and parse run on Dispatchers.IO, and the Result from fetch is returned
        // unchanged.
        return withContext(Dispatchers.IO) {
            NearestProductsFetcher(productId, this@NearestProductsRepository).fetch()
        }
    }

    internal fun parseResponse(body: String): OtherNearestResult {
        // A body that is not a JSON object throws JSONException here; when reached through the
        // fetcher, this becomes a failed Result.
        val json = JSONObject(body)
        // Russian only when the stored language code matches it; anything else falls back to Turkmen.
        val languageCode = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        val language = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        val isRussian = language == AppLanguage.RUSSIAN

        val productsArray = json.optJSONArray("products")
        val products = if (productsArray == null) emptyList() else {
            val list = ArrayList<OtherProductItem2>(productsArray.length())
            for (index in 0 until productsArray.length()) {
                // Non-object entries are skipped and products that parseProduct returns as null
                // are dropped, so the list can be shorter than the array.
                val item = productsArray.optJSONObject(index) ?: continue
                val parsed = OtherProductHelper.parseProduct(item, isRussian)
                if (parsed != null) list.add(parsed)
            }
            list
        }

        val profilesArray = json.optJSONArray("profiles")
        // A missing profiles key gives an empty list rather than a failure.
        val profiles = if (profilesArray != null) BusinessProfileJson.parseProfiles(profilesArray, isRussian) else emptyList()

        return OtherNearestResult(products, profiles)
    }
}
