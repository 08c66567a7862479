/*
 * Holds the editable state of a search form as an immutable, serializable value. toQueryMap calls
 * toOtherProductSearch first, so the price and sort rules applied there also shape the query map.
 * Category option selections go through CategoryOptionParams.toQueryParams and are merged into the
 * map last. Changes are made through copy, as normalizeCategoryOptions does.
 */
package com.tm.rentedex.otherProduct.search

import com.tm.rentedex.otherProduct.OtherProductDetailedCriteria
import java.io.Serializable

/**
 * Every field defaults to null, false or empty, so a no-argument instance is an empty draft.
 */
data class OtherProductSearchDraft(
    val categoryId: String? = null,
    val subCategoryId: String? = null,
    val categoryName: String? = null,
    val cityId: String? = null,
    val subCityIds: String? = null,
    val cityName: String? = null,
    val priceStart: String? = null,
    val priceEnd: String? = null,
    val showPrice: Boolean = false,
    val sort: String? = null,
    val order: String? = null,
    val sortLabel: String? = null,
    val publishedDateRange: String? = null,
    val dateLabel: String? = null,
    val businessAd: String? = null,
    val sellerLabel: String? = null,
    val includePhoto: Boolean = false,
    val includeNewProducts: Boolean = false,
    val categoryOptions: List<CategoryOptionUiState> = emptyList(),
    val optionParams: Map<String, String> = emptyMap()
) : Serializable {
    // Options that offer values lose their current selection.
    fun normalizeCategoryOptions(): OtherProductSearchDraft {
        val safe = categoryOptions.map { option ->
            if (option.values.isNotEmpty()) {
                // Only the selection fields are cleared; the option and its values list stay.
                option.copy(selectedValueIds = null, selectedLabel = null)
            } else {
                option
            }
        }
        return copy(categoryOptions = safe)
    }

    /**
     * The showPrice flag gates both price bounds and also sort, order and sortLabel; when it is
     * false, all five become null. Prices are trimmed, so " 100 " gives "100" and "  " gives null.
     */
    fun toOtherProductSearch(): OtherProductDetailedCriteria {
        return OtherProductDetailedCriteria(
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            categoryName = categoryName,
            cityId = cityId,
            subCityIds = subCityIds,
            cityName = cityName,
            priceStart = priceStart.takeIf { showPrice }?.trim()?.takeIf { it.isNotEmpty() },
            priceEnd = priceEnd.takeIf { showPrice }?.trim()?.takeIf { it.isNotEmpty() },
            sort = sort.takeIf { showPrice },
            order = order.takeIf { showPrice },
            sortLabel = sortLabel.takeIf { showPrice },
            publishedDateRange = publishedDateRange,
            dateLabel = dateLabel,
            businessAd = businessAd,
            sellerLabel = sellerLabel,
            includePhoto = includePhoto,
            includeNewProducts = includeNewProducts,
            optionParams = CategoryOptionParams.toQueryParams(categoryOptions)
        )
    }

    // Blank values are skipped; ids equal to "0" are skipped as well.
    fun toQueryMap(): LinkedHashMap<String, String> {
        // Names and labels (categoryName, cityName, sortLabel, dateLabel, sellerLabel) reach the
        // criteria but are never written to the map.
        val search = toOtherProductSearch()
        val map = LinkedHashMap<String, String>()
        // For example, a categoryId of "0" or "" is left out, and "12" is stored under
        // "categoryId". Price fields get no "0" check, so a priceStart of "0" is kept.
        search.categoryId?.takeUnless { it.isBlank() || it == "0" }?.let { map["categoryId"] = it }
        search.subCategoryId?.takeUnless { it.isBlank() || it == "0" }?.let { map["subCategoryId"] = it }
        search.cityId?.takeUnless { it.isBlank() || it == "0" }?.let { map["cityId"] = it }
        search.subCityIds?.takeUnless { it.isBlank() || it == "0" }?.let { map["subCityIds"] = it }
        search.priceStart?.takeUnless { it.isBlank() }?.let { map["priceStart"] = it }
        search.priceEnd?.takeUnless { it.isBlank() }?.let { map["priceEnd"] = it }
        search.sort?.takeUnless { it.isBlank() }?.let { map["sort"] = it }
        search.order?.takeUnless { it.isBlank() }?.let { map["order"] = it }
        search.publishedDateRange?.takeUnless { it.isBlank() }?.let { map["publishedDateRange"] = it }
        search.businessAd?.takeUnless { it.isBlank() }?.let { map["businessAd"] = it }
        if (search.includePhoto) {
            map["includePhoto"] = "true"
        }
        // This field goes out under the key isNewProducts, not under its field name.
        if (search.includeNewProducts) {
            map["isNewProducts"] = "true"
        }
        // An option key equal to a fixed key overwrites that value but keeps its earlier place in
        // the LinkedHashMap order.
        for ((key, value) in search.optionParams) {
            if (!key.isBlank() && !value.isBlank()) {
                map[key] = value
            }
        }
        return map
    }

    companion object {
        /**
         * The fixed id keeps stored drafts readable as long as their fields stay compatible.
         */
        private const val serialVersionUID: Long = 1L
    }
}
