/*
 * Moves product list fetching and ad statistics onto the IO dispatcher, and reads optional strings
 * from JSON. Each instance carries a settings store and an API client, which are built from the
 * context unless they are passed in. The companion functions take an instance or an ad row and run
 * the blocking work off the main thread.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import com.tm.rentedex.network.ApiRepository
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OtherProductRepository2 @JvmOverloads constructor(context: Context, val settingsPrefs: SettingsStore = SettingsStore(context), val apiClient: ApiRepository = ApiRepository(context, settingsPrefs)) {

    /**
     * The application context is kept rather than the context passed in.
     */
    val appContext: Context = context.applicationContext

    // Returns the value stored under the key, or null when it is missing, blank or the literal "null"
    fun getNonBlankString(jsonObject: JSONObject, key: String): String? {
        // A missing key and a JSON null both return null before optString is called.
        if (!jsonObject.has(key) || jsonObject.isNull(key)) return null
        val value = jsonObject.optString(key)
        // For example, "  " gives null, "NULL" gives null and "abc" gives "abc".
        return if (value.isBlank() || value.equals("null", ignoreCase = true)) {
            null
        } else {
            value
        }
    }

    companion object {

        suspend fun fetchProducts(
            favoriteImageView: OtherProductRepository2,
            generationType: Int,
            residenceType: String? = null,
            adTypeName: String? = null,
            conditionalValue: Int,
            vehicleFilterType: String = "OTHER",
            targetFilterable: String = "PRODUCTS"
        ): BusinessProfileListAdsPage = withContext(Dispatchers.IO) {
            // The page size is fixed at 20, and the other arguments pass straight through to
            // FetchProfilesListJob.
            FetchProfilesListJob(favoriteImageView, conditionalValue, 20, targetFilterable, generationType, vehicleFilterType, residenceType, adTypeName).fetch()
        }

        suspend fun hideFilter(advRow: BusinessProfileListAd, selldirect: String) {
            // Records a click for the ad row on the IO dispatcher.
            withContext(Dispatchers.IO) { recordClick(advRow, selldirect) }
        }

        suspend fun showFilter(advRow: BusinessProfileListAd, selldirect: String) {
            // Records a view of the ad row on the IO dispatcher.
            withContext(Dispatchers.IO) { recordView(advRow, selldirect) }
        }
    }
}
