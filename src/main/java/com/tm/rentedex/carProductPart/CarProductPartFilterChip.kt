/*
 * Holds one part filter chip's ids, names and raw filter parameters, with every field optional and
 * parameters defaulting to an empty map.
 */
package com.tm.rentedex.carProductPart

data class CarProductPartFilterChip(
    val filterId: String? = null,
    val filterName: String? = null,
    val categoryId: String? = null,
    val typeId: String? = null,
    val categoryName: String? = null,
    val detailedSummary: String? = null,
    val filterParams: Map<String, String> = emptyMap()
) {
    /**
     * First non-blank of summary, filterName, categoryName; all blank or null gives null.
     */
    val displayName: String?
        get() = detailedSummary?.takeIf { it.isNotBlank() }
            ?: filterName?.takeIf { it.isNotBlank() }
            ?: categoryName?.takeIf { it.isNotBlank() }
}
