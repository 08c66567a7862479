/*
 * Fetches filters on the IO dispatcher and writes the final state: the fetched items on success,
 * or the old items kept on any exception.
 */
package com.tm.rentedex.carProductPart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun CarProductPartFilterViewModel.loadFilters() {
    try {
        val items = withContext(Dispatchers.IO) {
            repository.fetchFilters()
        }
        uiState.update {
            CarProductPartFilterUiState(
                items = items,
                isLoading = false,
                hasLoadedOnce = true
            )
        }
    } catch (e: Exception) {
        // A failure still sets hasLoadedOnce, so ensureInitialLoad will not retry.
        uiState.update {
            it.copy(
                isLoading = false,
                hasLoadedOnce = true
            )
        }
    }
}
