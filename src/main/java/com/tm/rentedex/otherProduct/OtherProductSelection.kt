/*
 * Holds every search filter and query parameter chosen for a listing as one immutable value,
 * together with derived flags that tell whether any filter is set. hasFilter and hasDetailedFilter
 * check the same blank-aware strings, maps and booleans. The difference is that hasDetailedFilter
 * leaves out filterId and categoryId, so a category alone counts as a filter but not as a detailed
 * one.
 */
package com.tm.rentedex.otherProduct

/**
 * Every field defaults to unset, so OtherProductSelection() is the empty selection, for which
 * hasFilter is false.
 */
data class OtherProductSelection(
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
    val savedSearchId: String? = null,
    val filterChip: OtherProductFilterChip? = null,
    val filterChipSelected: Boolean = false,
    val ignoreDefaultCity: Boolean = false,
    val revision: Long = 0L
) {
    // Always yields null; the detailed-filter check has no effect on the result.
    val selectedFilterName: String?
        get() {
            if (!ignoreDefaultCity && savedSearchId == null) {
                hasDetailedFilter
            }
            return null
        }

    /**
     * Blank strings count as unset, so priceStart = " " with all else default gives false, while
     * includePhoto = true alone gives true. order, filterName, categoryName, subCategoryId,
     * cityName, savedSearchId, filterChip, filterChipSelected, ignoreDefaultCity and revision
     * never affect the result.
     */
    val hasFilter: Boolean
        get() = !filterId.isNullOrBlank() ||
            !categoryId.isNullOrBlank() ||
            !detailedSummary.isNullOrBlank() ||
            !cityId.isNullOrBlank() ||
            !subCityIds.isNullOrBlank() ||
            !priceStart.isNullOrBlank() ||
            !priceEnd.isNullOrBlank() ||
            !sort.isNullOrBlank() ||
            !publishedDateRange.isNullOrBlank() ||
            !businessAd.isNullOrBlank() ||
            optionParams.isNotEmpty() ||
            extraParams.isNotEmpty() ||
            includePhoto ||
            includeNewProducts

    /**
     * Example: categoryId = "12" with nothing else set makes hasFilter true but this false.
     */
    val hasDetailedFilter: Boolean
        get() = !detailedSummary.isNullOrBlank() ||
            !cityId.isNullOrBlank() ||
            !subCityIds.isNullOrBlank() ||
            !priceStart.isNullOrBlank() ||
            !priceEnd.isNullOrBlank() ||
            !sort.isNullOrBlank() ||
            !publishedDateRange.isNullOrBlank() ||
            !businessAd.isNullOrBlank() ||
            optionParams.isNotEmpty() ||
            extraParams.isNotEmpty() ||
            includePhoto ||
            includeNewProducts
}
