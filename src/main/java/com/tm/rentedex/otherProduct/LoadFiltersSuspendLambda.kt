/*
 * Fetches the filter entries on the IO dispatcher and publishes the result into the view model's
 * filterState.
 */
package com.tm.rentedex.otherProduct

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadFiltersSuspendLambda(
    private val viewModel: OtherProductFilterViewModel
) {
    suspend fun invoke() {
        try {
            // ProductFiltersFetcher is the block run on the IO dispatcher, and its result replaces
            // the current items.
            val filters = withContext(Dispatchers.IO, ProductFiltersFetcher(viewModel.repository))
            viewModel.filterState.update {
                // hasLoadedOnce becomes true on success and on failure alike, so it marks that a
                // load has ended.
                it.copy(items = filters, isLoading = false, hasLoadedOnce = true)
            }
        } catch (e: Exception) {
            // Keep the current items and only mark loading as finished
            viewModel.filterState.update { it.copy(isLoading = false, hasLoadedOnce = true) }
        }
    }
}
