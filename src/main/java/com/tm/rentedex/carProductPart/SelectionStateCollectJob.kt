package com.tm.rentedex.carProductPart

class SelectionStateCollectJob(private val fragment: CarProductPartFragment) {
    suspend fun run() {
        val searchViewModel = fragment.searchViewModel
        // Same handler class as the category job, but with argument 1: the refresh errors.
        searchViewModel.refreshEvents.collect(PartEventHandler(fragment, 1))
    }
}
