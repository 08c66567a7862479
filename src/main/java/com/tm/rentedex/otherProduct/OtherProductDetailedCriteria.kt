/*
 * Holds one search filter for other products as a Serializable value. Each raw filter value (ids,
 * price bounds, sort, date range, seller type, flags, extra option parameters) can be paired with
 * an optional display label. isEmpty decides whether any filter is active by checking only the raw
 * values. summaryLabel uses that check before picking a single label to show, and copyWithoutCity
 * returns the same filter with every city field cleared.
 */
package com.tm.rentedex.otherProduct

import java.io.Serializable

data class OtherProductDetailedCriteria(
    val categoryId: String? = null,
    val subCategoryId: String? = null,
    val categoryName: String? = null,
    val cityId: String? = null,
    val subCityIds: String? = null,
    val cityName: String? = null,
    val priceStart: String? = null,
    val priceEnd: String? = null,
    val sort: String? = null,
    val order: String? = null,
    val sortLabel: String? = null,
    val publishedDateRange: String? = null,
    val dateLabel: String? = null,
    val businessAd: String? = null,
    val sellerLabel: String? = null,
    val includePhoto: Boolean = false,
    val includeNewProducts: Boolean = false,
    val optionParams: Map<String, String> = emptyMap()
) : Serializable {

    /**
     * The label fields (categoryName, cityName, sortLabel, dateLabel, sellerLabel) and order are
     * ignored here, so a criteria that carries only a category name still counts as empty.
     */
    fun isEmpty(): Boolean {
        return categoryId.isNullOrBlank() &&
            subCategoryId.isNullOrBlank() &&
            cityId.isNullOrBlank() &&
            subCityIds.isNullOrBlank() &&
            priceStart.isNullOrBlank() &&
            priceEnd.isNullOrBlank() &&
            sort.isNullOrBlank() &&
            publishedDateRange.isNullOrBlank() &&
            businessAd.isNullOrBlank() &&
            optionParams.isEmpty() &&
            !includePhoto && !includeNewProducts
    }

    /**
     * Human-readable one-liner describing what the user has selected.
     * Priority: category → city → price → sort → date → seller.
     */
    val summaryLabel: String? get() {
        // Returns the first non-blank candidate in priority order, so a category name hides every
        // other selection, including a city or a price.
        if (isEmpty()) return null
        categoryName?.takeIf { it.isNotBlank() }?.let { return it }
        cityName?.takeIf { it.isNotBlank() }?.let { return it }
        // The price bounds are joined with an en dash: priceStart 100 and priceEnd 500 give "100 –
        // 500". With only one bound set, that bound is shown alone.
        listOfNotNull(
            priceStart?.takeIf { it.isNotBlank() },
            priceEnd?.takeIf { it.isNotBlank() }
        ).takeIf { it.isNotEmpty() }?.let { return it.joinToString(" – ") }
        sortLabel?.takeIf { it.isNotBlank() }?.let { return it }
        dateLabel?.takeIf { it.isNotBlank() }?.let { return it }
        sellerLabel?.takeIf { it.isNotBlank() }?.let { return it }
        // The flags yield fixed marker strings rather than display text. When only optionParams
        // are set, isEmpty is false but this getter still returns null.
        if (includePhoto) return "__photo_only__"
        if (includeNewProducts) return "__new_products_only__"
        return null
    }

    companion object {
        /**
         * Fixed stream version used by Java serialization for this class.
         */
        private const val serialVersionUID = 1L

        /** Returns a copy of [other] with city and sub-city cleared. */
        fun copyWithoutCity(other: OtherProductDetailedCriteria) = OtherProductDetailedCriteria(
            categoryId = other.categoryId,
            subCategoryId = other.subCategoryId,
            categoryName = other.categoryName,
            cityId = null,
            subCityIds = null,
            cityName = null,
            priceStart = other.priceStart,
            priceEnd = other.priceEnd,
            sort = other.sort,
            order = other.order,
            sortLabel = other.sortLabel,
            publishedDateRange = other.publishedDateRange,
            dateLabel = other.dateLabel,
            businessAd = other.businessAd,
            sellerLabel = other.sellerLabel,
            includePhoto = other.includePhoto,
            includeNewProducts = other.includeNewProducts,
            optionParams = other.optionParams
        )
    }
}
