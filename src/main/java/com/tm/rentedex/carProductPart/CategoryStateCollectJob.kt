package com.tm.rentedex.carProductPart

/**
 * Each collector job hands PartEventHandler a different second argument; this one passes 0.
 */
class CategoryStateCollectJob(private val fragment: CarProductPartFragment) {
    suspend fun run() {
        val searchViewModel = fragment.searchViewModel
        // Suspends until the list state completes or the calling coroutine is cancelled.
        searchViewModel.uiState.collect(PartEventHandler(fragment, 0))
    }
}
