package com.tm.rentedex.otherProduct

/**
 * The chip of an applied search on the product list: a saved filter or the search form's
 * criteria, shown under [displayName].
 */
data class OtherProductFilterChip(
    val filterId: String? = null,
    val filterName: String? = null,
    val categoryId: String? = null,
    val subCategoryId: String? = null,
    val categoryName: String? = null,
    val detailedSummary: String? = null,
    val cityId: String? = null,
    val subCityIds: String? = null,
    val cityName: String? = null,
    val priceStart: String? = null,
    val priceEnd: String? = null,
    val sort: String? = null,
    val order: String? = null,
    val publishedDateRange: String? = null,
    val businessAd: String? = null,
    val includePhoto: Boolean = false,
    val includeNewProducts: Boolean = false,
    val optionParams: Map<String, String> = emptyMap(),
    val extraParams: Map<String, String> = emptyMap(),
) {
    /** The filter's own name, else the summary of its criteria, else its category; blank counts as none. */
    val displayName: String?
        get() = filterName?.takeIf { it.isNotBlank() }
            ?: detailedSummary?.takeIf { it.isNotBlank() }
            ?: categoryName?.takeIf { it.isNotBlank() }
}
