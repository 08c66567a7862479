/*
 * Fetches the list of business types from the API and turns each JSON entry into a
 * BusinessAccountType. The request language is read from shared preferences, and the first 40
 * types are requested along with the device id and app details. The reply is parsed as a JSON
 * array, and entries that are not objects or lack an id are skipped. Names fall back between the
 * Russian and Turkmen fields, and the count accepts either a number or numeric text.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONArray
import com.tm.rentedex.utils.JsonAndGlideHelper

internal class LoadBusinessTypesCoroutine(
    private val repository: BusinessRepository,
) {
    suspend operator fun invoke(): List<BusinessAccountType> {
        // Only a stored value equal to the Russian code selects Russian; a missing value or any
        // other value gives Turkmen.
        val language =
            if (repository.appContext.getSharedPreferences(
                    "app_settings",
                    Context.MODE_PRIVATE,
                ).getString("app_language", null) == AppLanguage.RUSSIAN.code
            ) {
                AppLanguage.RUSSIAN
            } else {
                AppLanguage.TURKMEN
            }
        val isRussian = language == AppLanguage.RUSSIAN
        val params =
            ApiEndpoints.params(
                "query.max" to "40",
                "query.offset" to "0",
                "query.dev_id" to repository.settingsStore.androidId,
                "query.lang" to language.apiCode(),
                "query.app_version" to "4.0.7",
                "query.app_type" to "android",
            )
        val json = repository.apiClient.postRequest("path.list_business_types", params = params)
        // A reply that is not a String, or is not the text of a JSON array, throws here and ends
        // the call.
        val data = JSONArray(json as String)
        return buildList {
            for (index in 0 until data.length()) {
                val obj = data.optJSONObject(index) ?: continue
                // An entry whose id the helper yields as null is dropped rather than built with an
                // empty id.
                val id = JsonAndGlideHelper.optStringOrNull("id", obj) ?: continue
                add(
                    BusinessAccountType(
                        id = id,
                        name =
                            if (isRussian) {
                                // The chosen language's field comes first, then the other one, and
                                // the name is empty when both are null.
                                JsonAndGlideHelper.optStringOrNull("categoryNameRu", obj)
                                    ?: JsonAndGlideHelper.optStringOrNull("categoryName", obj)
                            } else {
                                JsonAndGlideHelper.optStringOrNull("categoryName", obj)
                                    ?: JsonAndGlideHelper.optStringOrNull("categoryNameRu", obj)
                            }.orEmpty(),
                        imageUrl = JsonAndGlideHelper.optStringOrNull("imgUrl", obj) ?: JsonAndGlideHelper.optStringOrNull("imageUrl", obj),
                        subCategories = JsonAndGlideHelper.optStringOrNull("subCategories", obj),
                        count =
                            if (obj.has("bCount") && !obj.isNull("bCount")) {
                                when (val countValue = obj.opt("bCount")) {
                                    is Number -> countValue.toInt()
                                    is String -> countValue.trim().toIntOrNull()
                                    else -> null
                                }
                            } else {
                                null
                            },
                    ),
                )
            }
        }
    }
}
