/*
 * Immutable filter screen state: items, a loading flag and a first-load flag.
 */
package com.tm.rentedex.carProductPart

data class CarProductPartFilterUiState(
    val items: List<CarProductPartFilterItem>,
    val isLoading: Boolean,
    val hasLoadedOnce: Boolean,
)
