/*
 * Immutable snapshot of the category list, expanded ids and loading flags.
 */
package com.tm.rentedex.otherProduct

data class OtherProductCategoryUiState(
    val items: List<OtherProductCategoryItem>,
    val expandedIds: Set<String>,
    val isLoading: Boolean,
    val hasLoadedOnce: Boolean
)
