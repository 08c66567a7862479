/*
 * Holds one parts filter selection as an immutable value; hasFilters tells whether any filter
 * field is set.
 */
package com.tm.rentedex.carProductPart

data class CarProductPartSelection(
    val filterId: String? = null,
    val filterName: String? = null,
    val categoryId: String? = null,
    val typeId: String? = null,
    val categoryName: String? = null,
    val detailedSummary: String? = null,
    val filterParams: Map<String, String> = emptyMap(),
    val savedSearchId: String? = null,
    val filterChip: CarProductPartFilterChip? = null,
    val filterChipSelected: Boolean = false,
    val ignoreDefaultCity: Boolean = false,
    val revision: Long = 0L
) {

    val resolveKey: String?
        get() {
            if (!ignoreDefaultCity && savedSearchId == null) {
                filterParams.isEmpty()
            }
            return null
        }

    /**
     * Blank ids count as unset: filterId " " with empty filterParams gives false, while any
     * filterParams entry gives true.
     */
    fun hasFilters(): Boolean {
        return !filterId.isNullOrBlank() ||
                !categoryId.isNullOrBlank() ||
                !typeId.isNullOrBlank() ||
                filterParams.isNotEmpty()
    }
}
