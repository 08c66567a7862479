/*
 * Builds the car list request from paging, cursor, search and filter inputs, posts it, and parses
 * the JSON reply into a CarProductsPage. Filter parameters that hold more than city parameters
 * take over from the separate filter, brand, city and body type inputs. Otherwise the map returned
 * by CityHelper.filterCityParams is used together with those separate values. Array entries that
 * are not objects, and cars that parseCarProductItem returns null for, are skipped.
 */
package com.tm.rentedex.carProduct

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.search.ListMeta
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

suspend fun fetchCarList(
    repo: CarProductRepository,
    loadTime: String?,
    lastItemDate: String?,
    mask: String?,
    filterParams: Map<String, String>,
    filterId: String?,
    brandId: String?,
    cityId: String?,
    max: Int,
    offset: Int,
    bodyTypes: String?,
    sortParams: Map<String, String>,
    searchParams: Map<String, String>,
): CarProductsPage {
    val appContext = repo.appContext
    // Any stored code other than the Russian one selects Turkmen, and so does a missing code.
    val lang = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null).let { code ->
            if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        }
    val langCode = lang.queryValue()
    // Trimming first means that empty and whitespace-only values both become null, just as a
    // missing value does.
    val sanitizedLoadTime = loadTime?.trim().takeUnless { it.isNullOrEmpty() }
    val sanitizedCursor = lastItemDate?.trim().takeUnless { it.isNullOrEmpty() }
    val normalizedSearch = mask?.trim().takeUnless { it.isNullOrEmpty() }
    // Applied filter parameters replace the filter, brand, city and body type values.
    val useAppliedFilters = filterParams.isNotEmpty() &&
        !CityHelper.hasOnlyCityParams(filterParams)
    val otherFilters = if (useAppliedFilters) {
        emptyMap()
    } else {
        CityHelper.filterCityParams(filterParams)
    }
    val queryFilterId = if (useAppliedFilters) {
        null
    } else {
        // A zero id counts as unset, so " 0 " trims to "0" and gives null.
        filterId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
    }
    val brandIdParam = if (useAppliedFilters) {
        null
    } else {
        brandId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
    }
    // The city id is dropped under applied filters, and also whenever the filtered map is not
    // empty.
    val resolvedCityId = if (useAppliedFilters || otherFilters.isNotEmpty()) {
        null
    } else {
        cityId?.trim().takeUnless { it.isNullOrEmpty() || it == "0" }
    }
    val params = ApiEndpoints.params(
        "query.max" to max.toString(),
        "query.offset" to offset.toString(),
        "query.dev_id" to repo.settings.getAndroidId(),
        "query.lang" to langCode,
        "query.app_version" to "4.0.7",
        "query.app_type" to "android",
        "query.load_time" to sanitizedLoadTime,
        "query.last_item_date" to sanitizedCursor,
        "query.city_id" to resolvedCityId,
        // The filter id is only sent when no brand is selected.
        "query.filter_id" to queryFilterId?.takeIf { brandIdParam == null },
        "query.brand0" to brandIdParam,
        "query.brand_count" to brandIdParam?.let { "1" },
        "query.mask" to normalizedSearch,
    ).toMutableMap().apply {
        // These entries go in after the base parameters, so a filter key equal to a base key
        // overwrites it.
        if (useAppliedFilters) {
            putAll(filterParams)
        } else {
            bodyTypes?.trim()?.takeIf(String::isNotEmpty)?.let { put("bodyTypes", it) }
            putAll(otherFilters)
        }
        if (sortParams.isNotEmpty()) {
            putAll(sortParams)
        }
        // Search parameters are added only when the mask is non-blank after trimming.
        if (normalizedSearch != null) {
            putAll(searchParams)
        }
    }
    val responseJson = repo.apiClient.postRequest("path.list_car_products", params)
    // The stored language is read again, with the same Russian-or-Turkmen rule, to choose the
    // parsing language.
    val isRus = appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .getString("app_language", null).let { code ->
            if (code == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
        } == AppLanguage.RUSSIAN
    val root = JSONObject(responseJson)
    val cars = root.optJSONArray("cars")
    val items = ArrayList<Any>(cars?.length() ?: 0)
    if (cars != null) {
        for (i in 0 until cars.length()) {
            val obj = cars.optJSONObject(i) ?: continue
            parseCarProductItem(obj, isRus)?.let(items::add)
        }
    }
    val meta = ListMeta(JsonAndGlideHelper.optStringOrNull("searchId", root))
    // The third argument is true when at least one car parsed, so an empty or missing cars array
    // gives false.
    return CarProductsPage(
        items,
        JsonAndGlideHelper.optStringOrNull("loadTime", root),
        items.isNotEmpty(),
        root.optBoolean("skippedItems", false),
        meta,
    )
}
