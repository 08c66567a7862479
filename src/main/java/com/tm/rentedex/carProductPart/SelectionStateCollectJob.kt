package com.tm.rentedex.carProductPart

class SelectionStateCollectJob(private val fragment: CarProductPartFragment) {
    suspend fun run() {
        val searchViewModel = fragment.getSearchViewModel()
        // Same handler class as the category job, but with argument 1.
        searchViewModel.selectionState.collect(PartEventHandler(fragment, 1))
    }
}
