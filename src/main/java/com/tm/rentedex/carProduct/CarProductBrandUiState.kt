/*
 * Immutable state for the brand groups screen: the loaded groups, the keys of opened or revealed
 * groups, and load progress or error.
 */
package com.tm.rentedex.carProduct

import app.ui.ListLoadError

data class CarProductBrandUiState(
    val groups: List<CarProductBrandGroup> = emptyList(),
    val expandedGroups: Set<String> = emptySet(),
    val revealedGroups: Set<String> = emptySet(),
    val isLoading: Boolean = false,
    val hasLoadedOnce: Boolean = false,
    val loadError: ListLoadError? = null,
)
