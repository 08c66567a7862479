/*
 * Holds the filter list items plus a loading flag and a loaded-once flag.
 */
package com.tm.rentedex.carProduct

data class CarProductFilterUiState(
    val items: List<Any>,
    val isLoading: Boolean,
    val hasLoadedOnce: Boolean
)
