/*
 * Posts one page request for business profiles, using max and offset for paging, and parses the
 * reply into a BusinessAccountsPage. The saved app language decides the query language and whether
 * profiles are parsed as Russian. Search parameters are added only when a non-blank mask is given.
 */
package com.tm.rentedex.businessAccount

import com.tm.rentedex.network.ApiEndpoints
import language.AppLanguage
import org.json.JSONArray
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

suspend fun loadProfileList(
    repository: BusinessRepository,
    mask: String?,
    max: Int,
    offset: Int,
    homePage: Boolean,
    categoryId: String? = null,
    searchParams: Map<String, String> = emptyMap()
): BusinessAccountsPage {
    val prefs = repository.appContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
    val language = AppLanguage.fromCode(prefs.getString("app_language", null)).queryValue()
    // Blank or whitespace-only values for mask and category become null here.
    val normalizedMask = mask?.trim()?.ifEmpty { null }
    val normalizedCategory = categoryId?.trim()?.ifEmpty { null }
    val queryParams = ApiEndpoints.params(
        "query.max" to max.toString(),
        "query.offset" to offset.toString(),
        "query.dev_id" to repository.settingsStore.deviceId(),
        "query.lang" to language,
        "query.app_version" to "4.0.7",
        "query.app_type" to "android",
        "query.home_page" to if (homePage) "true" else null,
        "query.mask" to normalizedMask,
        "query.category_id" to normalizedCategory
    )
    val allParams = buildMap {
        putAll(queryParams)
        // searchParams is dropped when there is no mask, even if the caller passed some.
        if (normalizedMask != null) putAll(searchParams)
    }
    val response = repository.apiClient.postRequest(
        "path.list_business_profiles",
        params = allParams
    )
    val isRussian = AppLanguage.fromCode(prefs.getString("app_language", null)) == AppLanguage.RUSSIAN
    val trimmed = response.trimStart()
    // The body is either an object holding "profiles" or a bare array.
    val root = if (trimmed.startsWith("{")) JSONObject(trimmed) else null
    // An object with "profiles" uses that array, an object without it gives an empty list, and
    // anything else is parsed as a bare array, which throws if it is not valid.
    val array = root?.optJSONArray("profiles") ?: if (root == null) JSONArray(trimmed) else JSONArray()
    val items = ArrayList<BusinessAccountItem>(array.length()).apply {
        val len = array.length()
        for (index in 0 until len) {
            // Entries that are not objects are skipped, so items can be shorter than the array.
            val item = array.optJSONObject(index) ?: continue
            add(BusinessProfileJson.parseProfile(item, isRussian))
        }
    }
    return BusinessAccountsPage(
        items = items,
        hasMore = items.size >= max,
        searchId = root?.let { JsonAndGlideHelper.optStringOrNull("searchId", it) }
    )
}
