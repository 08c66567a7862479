/*
 * Fetches filter items on the IO dispatcher and replaces the UI state with them. On any exception
 * the current items stay, but in both cases loading ends and hasLoadedOnce becomes true.
 */
package com.tm.rentedex.carProduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun CarProductViewModel.loadCities() {
    try {
        val filterItems = withContext(Dispatchers.IO) {
            FetchFiltersCoroutine(repository, false).fetch()
        }
        state.update {
            CarProductFilterUiState(
                items = filterItems,
                isLoading = false,
                hasLoadedOnce = true
            )
        }
    } catch (e: Exception) {
        state.update { current ->
            current.copy(
                isLoading = false,
                hasLoadedOnce = true
            )
        }
    }
}
