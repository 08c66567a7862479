/*
 * Category screen state, including the set of expanded category ids.
 */
package com.tm.rentedex.carProductPart

data class PartCategoryUiState(
    val items: List<PartCategoryItem>,
    val expandedIds: Set<String>,
    val isLoading: Boolean,
    val hasLoadedOnce: Boolean,
)
