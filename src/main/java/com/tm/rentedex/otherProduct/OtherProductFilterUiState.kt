/*
 * A snapshot of the filter screen: its entries, whether a load is running, and whether any load
 * has ended yet.
 */
package com.tm.rentedex.otherProduct

data class OtherProductFilterUiState(
    val items: List<FilterListEntry>,
    val isLoading: Boolean,
    val hasLoadedOnce: Boolean
)
