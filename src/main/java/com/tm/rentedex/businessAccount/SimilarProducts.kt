/*
 * Requests one page of 20 business profiles from the business_follows endpoint, using an offset,
 * an optional search mask, and language and device parameters. It parses the response's data array
 * into BusinessAccountItem values, choosing Russian text when that language is set.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject

class SimilarProducts(
    private val owner: BusinessRepository,
    private val offset: Int,
    private val mask: String?
) {
    suspend fun load(): List<BusinessAccountItem> {
        val lang = owner.appContext
            .getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { if (it == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }
        // A mask made only of spaces is sent as null, the same as no mask.
        val queryParams = ApiEndpoints.params(
            "query.max" to "20",
            "query.offset" to offset.toString(),
            "query.mask" to mask?.trim()?.takeIf { it.isNotEmpty() },
            "query.lang" to lang.queryValue(),
            "query.dev_id" to owner.settingsStore.deviceId(),
            "query.app_version" to "4.0.7",
            "query.app_type" to "android"
        )
        val response = owner.apiClient.postRequest(
            apiEndPoint = "path.business_follows",
            params = queryParams
        )
        val isRu = lang == AppLanguage.RUSSIAN
        // A response without a data array parses as an empty list instead of failing.
        return BusinessProfileJson.parseProfiles(JSONObject(response).optJSONArray("data") ?: JSONArray(), isRu)
    }
}
