/*
 * Builds and sends one paged request for the car parts list and turns the JSON reply into a
 * CarProductPartsPage. load first normalizes its inputs: blank strings become null and ids of "0"
 * are dropped. It then decides which filters reach the API. Detailed filter params win over every
 * id, a filter id wins over category and type ids, and city params win over the city id. The
 * language query value and the Russian flag used for parsing both come from the saved app language
 * preference.
 */
package com.tm.rentedex.carProductPart

import android.content.Context
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.search.ListMeta
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

class CarPartsLoader(
    private val dependencies: CarPartsDependencies,
    private val loadTime: String?,
    private val lastItemDate: String?,
    private val mask: String?,
    private val filterParams: Map<String, String>,
    private val filterId: String?,
    private val categoryId: String?,
    private val typeId: String?,
    private val cityId: String?,
    private val max: Int,
    private val offset: Int,
    private val searchParams: Map<String, String>
) {
    suspend fun load(): CarProductPartsPage {
        val languageQueryValue = savedAppLanguageFromPrefs().queryValue()
        val normalizedLoadTime = loadTime?.trim()?.takeIf { it.isNotEmpty() }
        val normalizedLastItemDate = lastItemDate?.trim()?.takeIf { it.isNotEmpty() }
        val normalizedMask = mask?.trim()?.takeIf { it.isNotEmpty() }
        // Filter params beyond the city ones replace the id-based query parameters
        val hasDetailedFilters = filterParams.isNotEmpty() && !CityHelper.hasOnlyCityParams(filterParams)
        val apiFilterParams = if (hasDetailedFilters) {
            emptyMap<String, String>()
        } else {
            CityHelper.filterCityParams(filterParams)
        }
        // Example: with no detailed filters and filterId " 12 ", the query gets filter_id 12 and
        // leaves out the category and type ids. A filterId of "0" becomes null, so the category
        // and type ids are sent instead.
        val normalizedFilterId = filterId?.takeUnless { hasDetailedFilters }
            ?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val normalizedCategoryId = categoryId?.takeUnless { hasDetailedFilters || normalizedFilterId != null }
            ?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val normalizedTypeId = typeId?.takeUnless { hasDetailedFilters || normalizedFilterId != null }
            ?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        // cityId is dropped whenever detailed filters apply or filterCityParams returned any
        // entries.
        val normalizedCityId = cityId.takeUnless { hasDetailedFilters || apiFilterParams.isNotEmpty() }
            ?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val params = ApiEndpoints.params(
            "query.max" to max.toString(),
            "query.offset" to offset.toString(),
            "query.dev_id" to dependencies.settings.getAndroidId(),
            "query.lang" to languageQueryValue,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.load_time" to normalizedLoadTime,
            "query.last_item_date" to normalizedLastItemDate,
            "query.city_id" to normalizedCityId,
            "query.filter_id" to normalizedFilterId,
            "query.part_category_id" to normalizedCategoryId,
            "query.part_type_id" to normalizedTypeId,
            "query.mask" to normalizedMask
        ).toMutableMap().apply {
            // Detailed filters are added whole; otherwise only the city subset from
            // filterCityParams is added. These puts come after the built params, so matching keys
            // overwrite them.
            when {
                hasDetailedFilters -> putAll(filterParams)
                else -> putAll(apiFilterParams)
            }
            // searchParams reach the request only when a non-blank mask is set.
            if (normalizedMask != null) {
                putAll(searchParams)
            }
        }

        val body = dependencies.network.postRequest("path.list_car_parts", params = params)
        val parsed = parseResponse(body, savedAppLanguageFromPrefs() == AppLanguage.RUSSIAN)
        return CarProductPartsPage(
            items = parsed.items,
            loadTime = parsed.loadTime,
            hasMore = parsed.items.isNotEmpty(),
            skippedItems = parsed.skippedItems,
            meta = parsed.meta
        )
    }

    /**
     * Only the stored Russian preference value maps to RUSSIAN; a missing value or any other value
     * gives TURKMEN.
     */
    private fun savedAppLanguageFromPrefs(): AppLanguage {
        val saved = dependencies.appContext
            .getSharedPreferences(SETTINGS_PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_APP_LANGUAGE, null)
        return if (saved == AppLanguage.RUSSIAN.prefValue()) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
    }

    private data class ParsedCarPartsResponse(
        val loadTime: String?,
        val items: List<CarProductPartItem>,
        val skippedItems: Boolean,
        val meta: ListMeta
    )

    private fun parseResponse(body: String, isRussian: Boolean): ParsedCarPartsResponse {
        val root = JSONObject(body)
        val array = root.optJSONArray("parts")
        val items = if (array == null) {
            emptyList()
        } else {
            // Entries that are not JSON objects become null and are removed by filterNotNull, so
            // items can be shorter than the array.
            List(array.length()) { index ->
                array.optJSONObject(index)?.let { CarProductPartJson.parse(it, isRussian) }
            }
        }.filterNotNull()
        /**
         * A missing skippedItems key reads as false.
         */
        val rawSkippedItems = root.optBoolean("skippedItems", false)

        return ParsedCarPartsResponse(
            loadTime = JsonAndGlideHelper.optStringOrNull("loadTime", root),
            items = items,
            skippedItems = rawSkippedItems,
            meta = ListMeta(searchId = JsonAndGlideHelper.optStringOrNull("searchId", root))
        )
    }

    private companion object {
        private const val SETTINGS_PREFS_NAME = "app_settings"
        private const val KEY_APP_LANGUAGE = "app_language"
    }
}
