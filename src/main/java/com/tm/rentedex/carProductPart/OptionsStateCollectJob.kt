package com.tm.rentedex.carProductPart

class OptionsStateCollectJob(private val fragment: CarProductPartFragment) {
    suspend fun run() {
        val detailViewModel = fragment.detailViewModel
        // Reads from the detail view model, unlike the category and selection jobs; handler
        // argument is 2: the text search's results state.
        detailViewModel.resultsStateFlow.collect(PartEventHandler(fragment, 2))
    }
}
