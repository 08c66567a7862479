/*
 * Fetches one page of favorite products of a given type and turns each JSON entry into an app
 * object through the caller's transform. It returns null without sending a request when no auth
 * header is stored; otherwise it returns a FavoritePage whose hasMore is true whenever the
 * server's array was non-empty.
 */
package com.tm.rentedex.favorite

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class FavoritesRepository(context: Context) {
    val appContext = context.applicationContext
    val settings: SettingsStore = SettingsStore(appContext)
    val apiClient: ApiRepository = ApiRepository(this.appContext, this.settings)

    suspend fun fetchFavorites(
        productType: String,
        resultsKey: String,
        offsetPage: Int,
        transform: (JSONObject, Boolean) -> Any?
    ): FavoritePage? {
        val authHeader = this.settings.getAuthHeader()
        if (authHeader.isNullOrBlank()) {
            return null
        }

        // offset counts items, not pages: page 2 with a page size of 50 gives offset 100.
        val queryParams = mapOf(
            "max" to FavoritesRepository.PAGE_SIZE.toString(),
            "offset" to (offsetPage * FavoritesRepository.PAGE_SIZE).toString(),
            "devId" to this.settings.getAndroidId(),
            "type" to productType,
            "appVersion" to "4.0.7",
            "appType" to "android"
        )

        val response = this.apiClient.postRequest("path.favorite_products", multiPartParams = queryParams)
        val languageCode = this.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
        val isRussian = languageCode == AppLanguage.RUSSIAN.code
        // A missing or non-array key yields an empty array, and therefore a page with hasMore
        // false.
        val array = JSONObject(response).optJSONArray(resultsKey) ?: JSONArray()
        val collection = buildList<Any> {
            for (index in 0 until array.length()) {
                val obj = array.optJSONObject(index)
                if (obj != null) {
                    // Entries that are not objects, and those the transform maps to null, are
                    // skipped, but they still count toward hasMore below.
                    val transformed = transform(obj, isRussian)
                    if (transformed != null) {
                        add(transformed)
                    }
                }
            }
        }

        return FavoritePage(collection, array.length() > 0)
    }

    companion object {
        private const val PAGE_SIZE: Int = 50
    }
}
