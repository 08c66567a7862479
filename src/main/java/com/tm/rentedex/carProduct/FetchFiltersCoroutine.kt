/*
 * Loads car product filters from the backend and turns the JSON array response into
 * CarProductFilterItem objects. The request sends the onlyBrand flag, app type, version and device
 * id, and the display name is picked by the language saved in app_settings. Entries that are not
 * objects or lack an id are skipped.
 */
package com.tm.rentedex.carProduct

import android.content.Context
import com.tm.rentedex.utils.JsonAndCheckBoxHelper
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONArray
import com.tm.rentedex.utils.JsonAndGlideHelper

class FetchFiltersCoroutine(
    private val repository: CarProductRepository2,
    private val onlyBrand: Boolean
) {
    suspend fun fetch(): ArrayList<CarProductFilterItem> {
        val response = repository.network.postRequest(
            apiEndPoint = "path.list_car_product_filters",
            params = ApiEndpoints.params(
                Pair("query.only_brand", if (onlyBrand) "true" else null),
                Pair("query.app_type", "android"),
                Pair("query.app_version", "4.0.7"),
                Pair("query.dev_id", repository.settings.deviceId())
            )
        )

        val prefs = repository.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val lang = prefs.getString("app_language", null)
        // Any other saved language, or none saved, uses the non-Russian name order.
        val isRussian = lang == AppLanguage.RUSSIAN.code
        // A response that is not a JSON array makes this constructor throw JSONException.
        val array = JSONArray(response)
        return ArrayList<CarProductFilterItem>(array.length()).apply {
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                val id = JsonAndGlideHelper.optStringOrNull("id", item) ?: continue
                val filterName = JsonAndGlideHelper.optStringOrNull("filterName", item)
                val filterNameRu = JsonAndGlideHelper.optStringOrNull("filterNameRu", item)
                val brandName = JsonAndGlideHelper.optStringOrNull("brandName", item)
                // Prefer the name in the app language, then the other language, then the brand name
                val name = if (isRussian) {
                    // For example, with only filterName and brandName present, a Russian user sees
                    // filterName; with none of the three, the name is empty.
                    filterNameRu ?: filterName ?: brandName ?: ""
                } else {
                    filterName ?: filterNameRu ?: brandName ?: ""
                }
                add(
                    CarProductFilterItem(
                        id,
                        name,
                        JsonAndCheckBoxHelper.productCount(item),
                        JsonAndGlideHelper.optStringOrNull("imgUrl", item),
                        JsonAndGlideHelper.optStringOrNull("brandId", item)
                    )
                )
            }
        }
    }

}
