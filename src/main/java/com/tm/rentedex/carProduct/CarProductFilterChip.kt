/*
 * Holds one car filter chip's ids, names and params; displayTitle chooses the text to show.
 */
package com.tm.rentedex.carProduct

data class CarProductFilterChip(
    val filterId: String? = null,
    val filterName: String? = null,
    val brandId: String? = null,
    val brandName: String? = null,
    val bodyTypes: String? = null,
    val detailedSummary: String? = null,
    val filterParams: Map<String, String> = emptyMap()
) {
    fun displayTitle(): String? {
        // Returns the first non-blank of detailedSummary, filterName and brandName, so a blank
        // summary with a null filterName yields brandName; returns null when all three are null or
        // blank.
        return detailedSummary?.takeIf { it.isNotBlank() }
            ?: filterName?.takeIf { it.isNotBlank() }
            ?: brandName?.takeIf { it.isNotBlank() }
    }
}
