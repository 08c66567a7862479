/*
 * Fetches the car brand filter groups from the server and turns the JSON reply into
 * CarProductBrandGroup values. load posts the request through the repository's network client and
 * reads the saved language from the app_settings preferences to choose Russian or the Turkmen
 * default. It then walks the groups array, building each group's localized name, body-type list
 * and brand items. Malformed entries are skipped instead of failing the whole list.
 */
package com.tm.rentedex.carProduct

import android.content.Context
import com.tm.rentedex.utils.JsonAndCheckBoxHelper
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

internal class CarBrandFiltersLoader(
    private val repository: CarProductRepository2,
) {
    /**
     * Suspends while the request runs. A reply that is not a JSON object makes the JSONObject
     * constructor throw, and a reply with no groups array returns an empty list.
     */
    suspend fun load(): List<CarProductBrandGroup> {
        val body = repository.network.postRequest(
            apiEndPoint = "path.list_car_product_brand_filters",
            params = ApiEndpoints.params("query.type" to "CAR"),
        )

        val prefs = repository.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // Any other stored code, or no stored value at all, falls back to Turkmen.
        val language = if (prefs.getString("app_language", null) == AppLanguage.RUSSIAN.code) {
            AppLanguage.RUSSIAN
        } else {
            AppLanguage.TURKMEN
        }
        val preferRussian = language == AppLanguage.RUSSIAN

        val root = JSONObject(body)
        val groups = root.optJSONArray("groups") ?: return emptyList()
        // The group count is only an upper bound for the capacity, since groups without a key are
        // dropped.
        val result = ArrayList<CarProductBrandGroup>(groups.length())
        for (index in 0 until groups.length()) {
            val groupJson = groups.optJSONObject(index) ?: continue
            // Groups without a group key are left out, and the key is also the final fallback for
            // the display name.
            val groupName = JsonAndGlideHelper.optStringOrNull("group", groupJson) ?: continue
            val name = JsonAndGlideHelper.optStringOrNull("name", groupJson)
            val nameRu = JsonAndGlideHelper.optStringOrNull("nameRu", groupJson)
            // Russian prefers nameRu, otherwise name comes first; the group key is the last fallback.
            val localizedGroupName = (if (preferRussian) nameRu ?: name else name ?: nameRu) ?: groupName
            val brandsArray = groupJson.optJSONArray("brands")
            val brands = buildList<CarProductFilterItem> {
                if (brandsArray != null) {
                    for (brandIndex in 0 until brandsArray.length()) {
                        val brandJson = brandsArray.optJSONObject(brandIndex) ?: continue
                        // A brand is listed only if it has both an id and a name, and the id is
                        // also copied into brandId.
                        val brandId = JsonAndGlideHelper.optStringOrNull("id", brandJson) ?: continue
                        val brandName = JsonAndGlideHelper.optStringOrNull("name", brandJson) ?: continue
                        add(
                            CarProductFilterItem(
                                id = brandId,
                                name = brandName,
                                productCount = JsonAndCheckBoxHelper.productCount(brandJson),
                                imageUrl = JsonAndGlideHelper.optStringOrNull("imgUrl", brandJson),
                                brandId = brandId,
                            ),
                        )
                    }
                }
            }
            val bodyTypesArray = groupJson.optJSONArray("bodyTypes")
            val bodyTypes = if (bodyTypesArray == null) {
                emptyList()
            } else {
                buildList<String> {
                    for (bodyTypeIndex in 0 until bodyTypesArray.length()) {
                        // Entries are trimmed, and blank ones or the literal text null in any case
                        // are dropped. For example, ["SUV ", "", null] becomes ["SUV"], because
                        // optString turns a JSON null into "null".
                        bodyTypesArray.optString(bodyTypeIndex)
                            .trim()
                            .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                            ?.let { add(it) }
                    }
                }
            }
            result.add(
                CarProductBrandGroup(
                    group = groupName,
                    name = localizedGroupName,
                    bodyTypes = bodyTypes,
                    brands = brands,
                ),
            )
        }
        return result
    }
}
