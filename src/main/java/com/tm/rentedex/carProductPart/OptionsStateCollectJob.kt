package com.tm.rentedex.carProductPart

class OptionsStateCollectJob(private val fragment: CarProductPartFragment) {
    suspend fun run() {
        val detailViewModel = fragment.getDetailViewModel()
        // Reads from the detail view model, unlike the category and selection jobs; handler
        // argument is 2.
        detailViewModel.optionsValue.collect(PartEventHandler(fragment, 2))
    }
}
