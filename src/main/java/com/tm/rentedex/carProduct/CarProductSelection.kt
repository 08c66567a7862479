package com.tm.rentedex.carProduct

/**
 * Immutable filter selection; revision is raised on each change so successive states stay
 * distinct.
 */
data class CarProductSelection(
    val filterId: String? = null,
    val filterName: String? = null,
    val brandId: String? = null,
    val brandName: String? = null,
    val bodyTypes: String? = null,
    val detailedSummary: String? = null,
    val filterParams: Map<String, String> = emptyMap(),
    val savedSearchId: String? = null,
    val filterChip: CarProductFilterChip? = null,
    val filterChipSelected: Boolean = false,
    val ignoreDefaultCity: Boolean = false,
    val revision: Long = 0L,
) {
    companion object {
        /** A selection made of one search chip, which is also its filter params. */
        fun withSingleChip(
            chip: CarProductFilterChip,
            revision: Long,
            ignoreDefaultCity: Boolean,
            selectedBrands: Map<String, String>,
        ): CarProductSelection = CarProductSelection(
            detailedSummary = chip.detailedSummary,
            filterParams = chip.filterParams,
            filterChip = chip,
            filterChipSelected = true,
            ignoreDefaultCity = ignoreDefaultCity,
            revision = revision,
        )
    }

    /**
     * Blank ids count as unset; filterChip and savedSearchId are not considered.
     */
    fun hasActiveFilters(): Boolean =
        !filterId.isNullOrBlank() || !brandId.isNullOrBlank() || filterParams.isNotEmpty()

    /** The saved search id, or null when it is blank. */
    val savedSearchIdOrNull: String? get() = savedSearchId?.takeIf { it.isNotBlank() }

    /** True when a brand, a filter collection or filter params are picked. */
    val hasCarSelection: Boolean get() = hasActiveFilters()

    // Every branch yields no text.
    fun summaryText(): String? {
        if (!ignoreDefaultCity && savedSearchId == null) {
            filterParams.isEmpty()
        }
        return null
    }
}
