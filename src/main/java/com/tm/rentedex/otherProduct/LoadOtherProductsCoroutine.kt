/*
 * Loads one page of other users' products. invoke first normalises every optional filter, turning
 * blanks, "0" ids and values outside their allowed sets into null. It then assembles the query map
 * in a fixed precedence: base fields first, then "opts." options, then extras that may not
 * override anything already set, and finally search parameters, which are added only when a mask
 * is present. The body returned by the POST is parsed into an OtherProductsPage.
 */
package com.tm.rentedex.otherProduct

import android.content.Context
import com.tm.rentedex.network.ApiEndpoints
import com.tm.rentedex.search.ListMeta
import language.AppLanguage
import org.json.JSONObject
import com.tm.rentedex.utils.JsonAndGlideHelper

class LoadOtherProductsCoroutine(
    private val repository: OtherProductRepository,
    private val mask: String?,
    private val max: Int?,
    private val filterId: String?,
    private val categoryId: String?,
    private val subCategoryId: String?,
    private val cityId: String?,
    private val subCityIds: String?,
    private val lastItemDate: String?,
    private val businessAd: String?,
    private val sort: String?,
    private val order: String?,
    private val priceStart: String?,
    private val priceEnd: String?,
    private val publishedDateRange: String?,
    private val offset: Int,
    private val loadTime: String?,
    private val includePhoto: Boolean,
    private val includeNewProducts: Boolean,
    private val optionParams: Map<String, String>,
    private val extraParams: Map<String, String>,
    private val searchParams: Map<String, String>
) {
    suspend fun invoke(): OtherProductsPage {
        // The language saved under "app_language" in "app_settings" (null if never saved) is
        // converted to its API code for query.lang.
        val language = AppLanguage.fromCode(
            repository.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
        ).apiCode()
        // A blank or whitespace-only mask becomes null, so for example "  " is treated as no
        // search: force_max does not come from it and searchParams are not added.
        val trimmedMask = mask?.trim()?.takeIf { it.isNotEmpty() }
        val resolvedMax = max ?: 40
        // "0" counts as no selection: " 0 " trims to "0" and becomes null, the same as an empty
        // id.
        val resolvedFilterId = filterId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val resolvedCategoryId = categoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val resolvedSubCategoryId = subCategoryId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val resolvedCityId = cityId?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val resolvedSubCityIds = subCityIds?.trim()?.takeIf { it.isNotEmpty() && it != "0" }
        val resolvedLastItemDate = lastItemDate?.trim()?.takeIf { it.isNotEmpty() }
        // Only the exact strings "true" or "false" survive after trimming; "TRUE" or "yes" become
        // null.
        val resolvedBusinessAd = businessAd?.trim()?.takeIf { it == "true" || it == "false" }
        val resolvedSort = sort?.trim()?.takeIf { it.isNotEmpty() }
        val resolvedOrder = order?.trim()?.takeIf { it.isNotEmpty() }
        val resolvedPriceStart = priceStart?.trim()?.takeIf { it.isNotEmpty() }
        val resolvedPriceEnd = priceEnd?.trim()?.takeIf { it.isNotEmpty() }
        // Only values in publishedDateRanges ("1" to "4") are kept; "5" or "all" become null.
        val resolvedPublishedDateRange = publishedDateRange
            ?.trim()
            ?.takeIf { it in OtherProductRepository.publishedDateRanges }
        // force_max is "true" when searching or when the page size is 40. Example: max=null
        // resolves to 40 and gives "true"; max=20 with no mask gives null.
        val forceMaxValue = if (trimmedMask != null || resolvedMax == 40) {
            "true"
        } else {
            null
        }
        val params = ApiEndpoints.params(
            "query.max" to resolvedMax.toString(),
            "query.force_max" to forceMaxValue,
            "query.offset" to offset.toString(),
            "query.dev_id" to repository.settings.deviceId(),
            "query.lang" to language,
            "query.app_version" to "4.0.7",
            "query.app_type" to "android",
            "query.load_time" to loadTime,
            "query.mask" to trimmedMask,
            "query.filter_id" to resolvedFilterId,
            "query.category_id" to resolvedCategoryId,
            "query.sub_category_id" to resolvedSubCategoryId,
            "query.city_id" to resolvedCityId,
            "query.sub_city_ids" to resolvedSubCityIds,
            "query.last_item_date" to resolvedLastItemDate,
            "query.include_photo" to if (includePhoto) "true" else null,
            "query.is_new_products" to if (includeNewProducts) "true" else null,
            "query.business_ad" to resolvedBusinessAd,
            "query.sort" to resolvedSort,
            "query.order" to resolvedOrder,
            "query.price_start" to resolvedPriceStart,
            "query.price_end" to resolvedPriceEnd,
            "query.published_date_range" to resolvedPublishedDateRange
        ).toMutableMap()
        // Only keys starting with "opts." and having a non-blank value are copied, and they
        // overwrite any base key of the same name.
        optionParams.forEach { (key, value) ->
            val trimmedKey = key.trim()
            val trimmedValue = value.trim()
            if (trimmedKey.startsWith("opts.") && trimmedValue.isNotEmpty()) {
                params[trimmedKey] = trimmedValue
            }
        }
        // Extras run after the options, so they can never replace a base or "opts." key that is
        // already in the map.
        extraParams.forEach { (key, value) ->
            val trimmedKey = key.trim()
            val trimmedValue = value.trim()
            if (trimmedKey.isNotEmpty() && trimmedValue.isNotEmpty() && !params.containsKey(trimmedKey)) {
                params[trimmedKey] = trimmedValue
            }
        }
        // searchParams are put in untrimmed and last, so on a search they override every earlier
        // entry with the same key.
        if (trimmedMask != null) {
            params.putAll(searchParams)
        }
        val responseBody = repository.network.postRequest("path.list_other_products", params = params)
        // The language is read again here only to decide whether products are parsed in their
        // Russian form.
        val appLanguage = AppLanguage.fromCode(
            repository.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("app_language", null)
        )
        val isRussian = appLanguage == AppLanguage.RUSSIAN
        val json = JSONObject(responseBody)
        val productsJson = json.optJSONArray("products")
        // Array entries that are not objects, or that parseProduct returns null for, are skipped,
        // so the list can be shorter than the array.
        val products = buildList(productsJson?.length() ?: 0) {
            if (productsJson != null) {
                for (index in 0 until productsJson.length()) {
                    productsJson.optJSONObject(index)?.let { productJson ->
                        OtherProductHelper.parseProduct(productJson, isRussian)?.let { add(it) }
                    }
                }
            }
        }
        // finishedLoad is true once at least one product was parsed, and false for an empty or
        // missing "products" array; skippedItems is false when the key is absent.
        return OtherProductsPage(
            products = products,
            loadTime = with(OtherProductHelper) { json.optNonEmptyString("loadTime") },
            finishedLoad = products.isNotEmpty(),
            skippedItems = json.optBoolean("skippedItems", false),
            listMeta = ListMeta(searchId = JsonAndGlideHelper.optStringOrNull("searchId", json))
        )
    }
}
